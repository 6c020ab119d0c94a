package com.sg.dalsalix.model

/**
 * 键盘类型。The constant names are stored in MMKV and read back with valueOf, so they must not be
 * renamed.
 */
enum class KeyboardType {
    /** 帮回复键盘 */
    HELP_REPLY_KEYBOARD,

    /** 拼音26键 */
    PINYIN_26_KEY,

    /** 拼音9键 */
    PINYIN_9_KEY,

    /** 英文键盘 */
    ENGLISH_KEYBOARD,

    /** 半屏手写 */
    HALF_HANDWRITING_KEYBOARD,

    /** 笔画键盘 */
    SK_KEYBOARD,

    /** 符号键盘 */
    SYMBOL_KEYBOARD,

    /** 数字键盘 */
    NUMBER_KEYBOARD,

    /** 键盘选择 */
    CHOOSE_KEYBOARD,

    /** 心动键盘 */
    XINDONG_KEYBOARD,

    /** 变声键盘 */
    CHANGE_VOICE_KEYBOARD,

    /** 皮肤键盘 */
    SKIN_KEYBOARD,
}
