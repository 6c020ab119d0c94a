package com.sg.synerel.api

/**
 * Where the VIP page was opened from. Stored as an Int by saveIntoVipType; NONE (0) is also what
 * is read back when nothing was saved. Each value is distinct.
 */
object IntoVipType {
    /**
     * 未知来源
     */
    const val NONE = 0

    /**
     * 会员引导页
     */
    const val GUIDE = 1

    /**
     * 主页会员进入
     */
    const val HOME = 2

    /**
     * 个人中心会员进入
     */
    const val USERCENTER = 3

    /**
     * 会员挽留弹窗进入
     */
    const val DETAINMENT = 4

    /**
     * 主页推荐
     */
    const val TUIJIE = 5

    /**
     * 键盘变声
     */
    const val KB_VOICE_CHANGE = 6

    /**
     * 键盘话术
     */
    const val KB_AI_CHAT = 7

    /**
     * 键盘对方分析
     */
    const val KB_AI_CHAT_ANALYSIS = 8
}
