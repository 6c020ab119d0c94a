/*
 * Lists, as enum constants, the kinds of taps on the home screen, such as voice switching,
 * keyboard settings, skin and VIP entry.
 */
package com.sg.meldario.impl.component

enum class HDHomeClickType {
    /**
     * IME体验版点击
     */
    IME_EXPERIENCE_CLICK,
    /**
     * 点击一次性购买
     */
    ONCE_PAY_CLICK,
    /**
     * 我的课程
     */
    USER_COURSE_CLICK,
    /**
     * 声音切换
     */
    VOICE_CHANGE_CLICK,
    /**
     * 我的头像、名字
     */
    MY_INFO_CLICK,
    /**
     * 对方头像、名字
     */
    OPPOSITE_INFO_CLICK,
    /**
     * 键盘设置点击
     */
    KB_SETTING_CLICK,
    /**
     * 配置皮肤点击
     */
    KB_SKIN_CLICK,

    /**
     * vip点击
     */
    VIP_CLICK
}
