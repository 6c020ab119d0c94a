package com.sg.dalsalix.component.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

@Composable
fun SkKeyboard(
    pressDownListener: (isUp: Boolean, pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem) -> Unit,
    pressLongClick: (isUp: Boolean, pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem) -> Unit,
    pressUpListener: (isUp: Boolean, isGestureClick: Boolean, pressOffset: Offset, key: KeyItem) -> Unit
) {
    val row1 = listOf(
        // 第一排
        KeyItem("1", backgroundRes = R.mipmap.sk_key_bg_list_normal, widthWeight = 1.5f),
        KeyItem("2", backgroundRes = R.mipmap.sk_key_bg_symbol_normal, keyType = KeyItem.KeyType.SYMBOL, widthWeight = 1.5f)
    )
    // 4f / 1.7142857f is about 2.333, so the three digit keys add up to about 7.0. With the 1.5
    // delete key, this row totals about 8.5, the same as rows three and four.
    val row2 = listOf(
        // 第二排
        KeyItem("3", keyCode = '1'.code, backgroundRes = R.mipmap.sk_key_bg_one_normal, referenceStr = mutableListOf("1"), widthWeight = 4f / 1.7142857f),
        KeyItem("4", keyCode = '2'.code, backgroundRes = R.mipmap.sk_key_bg_two_normal, referenceStr = mutableListOf("2"), widthWeight = 4f / 1.7142857f),
        KeyItem("5", keyCode = '3'.code, backgroundRes = R.mipmap.sk_key_bg_three_normal, referenceStr = mutableListOf("3"), widthWeight = 4f / 1.7142857f),
        KeyItem("6", keyCode = 134, backgroundRes = R.mipmap.sk_key_bg_delete_normal, keyType = KeyItem.KeyType.DELETE, widthWeight = 1.5f))
    val row3 = listOf(
        // 第三排
        KeyItem("7", keyCode = '4'.code, backgroundRes = R.mipmap.sk_key_bg_four_normal, referenceStr = mutableListOf("4"), widthWeight = 4f / 1.7142857f),
        KeyItem("8", keyCode = '5'.code, backgroundRes = R.mipmap.sk_key_bg_five_normal, referenceStr = mutableListOf("5"), widthWeight = 4f / 1.7142857f),
        KeyItem("9", keyCode = 63, backgroundRes = R.mipmap.sk_key_bg_six_normal, referenceStr = mutableListOf("6"), widthWeight = 4f / 1.7142857f),
        KeyItem("10", backgroundRes = R.mipmap.sk_key_bg_reset_normal, keyType =KeyItem.KeyType.RESET, widthWeight = 1.5f))

    // Unlike the digit keys above, the FULL keys here carry commitText. The colon and semicolon
    // keys list their punctuation before the digit in referenceStr.
    val row4 = listOf(
        // 第四排
        KeyItem("11", keyCode = 39, backgroundRes = R.mipmap.sk_key_bg_seven_normal, referenceStr = mutableListOf("7"), widthWeight = 4f / 1.7142857f),
        KeyItem("：", commitText = "：", keyType = KeyItem.KeyType.FULL,
            backgroundRes = R.mipmap.sk_key_bg_eight_normal, referenceStr = mutableListOf("：","8"), widthWeight = 4f / 1.7142857f),
        KeyItem("；", commitText = "；", keyType = KeyItem.KeyType.FULL,
            backgroundRes = R.mipmap.sk_key_bg_nine_normal, referenceStr = mutableListOf("；","9"), widthWeight = 4f / 1.7142857f),
        KeyItem("14", keyCode = 0, commitText = "0", keyType = KeyItem.KeyType.FULL,
            backgroundRes = R.mipmap.sk_key_bg_zero_normal,  widthWeight = 1.5f))
    // The enter weight is 2.55 / 2 = 1.275, so this row totals 7.275, less than the 8.5 of rows
    // two to four.
    val row5 = listOf(
        // 第五排
        KeyItem("15", backgroundRes = R.mipmap.sk_key_bg_number_normal, keyType = KeyItem.KeyType.NUMBER, widthWeight = 1.5f),
        KeyItem("16", keyCode = 133, backgroundRes = R.mipmap.sk_key_bg_space_normal,
            keyType = KeyItem.KeyType.SPACE, widthWeight = 3f),
        KeyItem("17", backgroundRes = R.mipmap.sk_key_bg_zhen_normal, keyType = KeyItem.KeyType.ZH_EN, widthWeight = 1.5f),
        KeyItem("18", backgroundRes = R.mipmap.sk_key_bg_enter_normal, keyType = KeyItem.KeyType.ENTER, widthWeight = 2.55f / 2)
    )

    val keyList = listOf(
        row1,
        row2,
        row3,
        row4,
        row5
    )

    // These ten strings go to KeyboardGrid as the grid-level referenceStr, separate from each
    // key's own referenceStr.
    val referS: MutableList<String> = mutableListOf("，","。","？","！","…","；","~",".","—","@")
    // The press-down and press-up callbacks are wrapped so that isUp is always passed as false,
    // while pressLongClick is passed through unchanged.
    KeyboardGrid(keyboardType = KeyboardType.SK_KEYBOARD, keys = keyList,
        referenceStr = referS,
        pressDownListener = { pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem ->
            pressDownListener(false, pressOffset, keyRectByWindow, key)
        },
        pressLongClick = pressLongClick,
        pressUpListener = { isGestureClick: Boolean, pressOffset: Offset, key: KeyItem ->
            pressUpListener(false, isGestureClick, pressOffset, key)
        }
        )
}
