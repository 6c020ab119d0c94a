/*
 * Names each clickable entry of the profile and settings screens with a Chinese label; clickName
 * lacks val, so callers cannot read it, and ordinals follow declaration order.
 */
package com.sg.meldario.api.bean

enum class ProfileClickType(clickName: String) {
    CLICK_POSITION_MINE("个人信息"),
    CLICK_POSITION_NOTIFY("通知"),
    CLICK_POSITION_SETTING("设置"),
    CLICK_POSITION_SOUND("音效"),
    CLICK_POSITION_REPORT("举报"),
    CLICK_POSITION_VERSION("版本"),
    CLICK_POSITION_ABOUT("关于"),
    CLICK_POSITION_PRIVATE("隐私"),
    CLICK_POSITION_VIP("会员"),
    CLICK_POSITION_CUSTOMER("客服"),

    /**
     * 键盘手写笔画粗细
     */
    CLICK_POSITION_HW_THICKNESS("键盘手写笔画粗细"),

    /**
     * 键盘候选字体大小
     */
    CLICK_POSITION_KB_CANDTEXT_SIZE("键盘候选字体大小"),
}
