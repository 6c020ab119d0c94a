package com.sg.dalsalix.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * 键盘按键。value is the key code sent to the input engine (or an index for list keys),
 * outPutValue the text committed directly (the key's text unless given), and moreText the
 * alternates offered on long press. width is the key's weight within its row.
 */
data class KeyItem(
    val id: String = "",
    val text: String? = null,
    val value: Int? = null,
    val outPutValue: String? = text,
    val moreText: List<String>? = null,
    val type: KeyType = KeyType.NORMAL,
    @DrawableRes val drawableBgNormal: Int? = null,
    val textColor: Color = Color.Unspecified,
    val textSize: TextUnit? = null,
    val width: Float = 1f,
) {
    enum class KeyType {
        /** 普通输入键, sends value to the engine */
        NORMAL,

        /** 直接上屏键, commits outPutValue */
        FULL,
        DELETE,
        SPACE,
        ENTER,
        SEND,
        SHIFT,
        ZH_EN,
        SYMBOL,
        NUMBER,
        BACK,
        SYMBOL_BACK,
        LENOVO_BACK,
        RESET,
        SETTING,
        RIGHTLIST,
        LENOVOITEM,
        ZI_CI,
        RETURN,
        PASTE,
        CLEAR,
        CLEAR_PASTE,
    }
}
