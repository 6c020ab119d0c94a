/*
 * Builds a fixed five-row key layout for the SK keyboard type and passes it to KeyboardGrid, which
 * draws the keys and handles touches. Each row is a plain list of KeyItem, rebuilt every time the
 * composable runs because nothing is remembered, and the rows are wrapped in one list of rows.
 * Press events reach the caller through three callbacks. Two of them are adapted from
 * KeyboardGrid's shorter signatures, and the third is passed straight through.
 */
package com.sg.dalsalix.component.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * The down and long-press callbacks share one parameter shape, so a caller can route both to one
 * handler. For the down and up callbacks, the isUp value is filled in here instead of coming from
 * KeyboardGrid.
 */
@Composable
fun SkKeyboard(
    pressDownListener: (isUp: Boolean, pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem) -> Unit,
    pressLongClick: (isUp: Boolean, pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem) -> Unit,
    pressUpListener: (isUp: Boolean, isGestureClick: Boolean, pressOffset: Offset, key: KeyItem) -> Unit
) {
    // Two keys of width 1.5 each, so this row sums to 3 width units against 8.5 in the next row.
    val row1 = listOf(
        // 第一排
        KeyItem("1", drawableBgNormal = R.mipmap.sk_key_bg_list_normal, width = 1.5f),
        KeyItem("2", drawableBgNormal = R.mipmap.sk_key_bg_symbol_normal, type = KeyItem.KeyType.SYMBOL, width = 1.5f)
    )
    // Each digit key is 4f / 1.7142857f wide, about 2.333, so three of them plus the 1.5 delete
    // key give 8.5. The value of each of these keys is its character code; for example, '1'.code
    // is 49.
    val row2 = listOf(
        // 第二排
        KeyItem("3", value = '1'.code, drawableBgNormal = R.mipmap.sk_key_bg_one_normal, moreText = mutableListOf("1"), width = 4f / 1.7142857f),
        KeyItem("4", value = '2'.code, drawableBgNormal = R.mipmap.sk_key_bg_two_normal, moreText = mutableListOf("2"), width = 4f / 1.7142857f),
        KeyItem("5", value = '3'.code, drawableBgNormal = R.mipmap.sk_key_bg_three_normal, moreText = mutableListOf("3"), width = 4f / 1.7142857f),
        KeyItem("6", value = 134, drawableBgNormal = R.mipmap.sk_key_bg_delete_normal, type = KeyItem.KeyType.DELETE, width = 1.5f))
    val row3 = listOf(
        // 第三排
        KeyItem("7", value = '4'.code, drawableBgNormal = R.mipmap.sk_key_bg_four_normal, moreText = mutableListOf("4"), width = 4f / 1.7142857f),
        KeyItem("8", value = '5'.code, drawableBgNormal = R.mipmap.sk_key_bg_five_normal, moreText = mutableListOf("5"), width = 4f / 1.7142857f),
        KeyItem("9", value = 63, drawableBgNormal = R.mipmap.sk_key_bg_six_normal, moreText = mutableListOf("6"), width = 4f / 1.7142857f),
        KeyItem("10", drawableBgNormal = R.mipmap.sk_key_bg_reset_normal, type =KeyItem.KeyType.RESET, width = 1.5f))

    // Unlike the digit keys above, the FULL keys here carry outPutValue. The colon and semicolon
    // keys list their punctuation before the digit in moreText.
    val row4 = listOf(
        // 第四排
        KeyItem("11", value = 39, drawableBgNormal = R.mipmap.sk_key_bg_seven_normal, moreText = mutableListOf("7"), width = 4f / 1.7142857f),
        KeyItem("：", outPutValue = "：", type = KeyItem.KeyType.FULL,
            drawableBgNormal = R.mipmap.sk_key_bg_eight_normal, moreText = mutableListOf("：","8"), width = 4f / 1.7142857f),
        KeyItem("；", outPutValue = "；", type = KeyItem.KeyType.FULL,
            drawableBgNormal = R.mipmap.sk_key_bg_nine_normal, moreText = mutableListOf("；","9"), width = 4f / 1.7142857f),
        KeyItem("14", value = 0, outPutValue = "0", type = KeyItem.KeyType.FULL,
            drawableBgNormal = R.mipmap.sk_key_bg_zero_normal,  width = 1.5f))
    // The widths add to 1.5 + 3 + 1.5 + 1.275 = 7.275, because the enter key's 2.55f / 2 is 1.275.
    val row5 = listOf(
        // 第五排
        KeyItem("15", drawableBgNormal = R.mipmap.sk_key_bg_number_normal, type = KeyItem.KeyType.NUMBER, width = 1.5f),
        KeyItem("16", value = 133, drawableBgNormal = R.mipmap.sk_key_bg_space_normal,
            type = KeyItem.KeyType.SPACE, width = 3f),
        KeyItem("17", drawableBgNormal = R.mipmap.sk_key_bg_zhen_normal, type = KeyItem.KeyType.ZH_EN, width = 1.5f),
        KeyItem("18", drawableBgNormal = R.mipmap.sk_key_bg_enter_normal, type = KeyItem.KeyType.ENTER, width = 2.55f / 2)
    )

    // KeyboardGrid receives the rows in this order, with row1 first.
    val keyList = listOf(
        row1,
        row2,
        row3,
        row4,
        row5
    )

    // These ten strings go to KeyboardGrid as the grid-level symbolList, separate from each
    // key's own moreText.
    val referS: MutableList<String> = mutableListOf("，","。","？","！","…","；","~",".","—","@")
    // Both wrappers pass false as isUp for every event. pressLongClick already matches
    // KeyboardGrid's type, so its isUp value arrives from KeyboardGrid unchanged.
    KeyboardGrid(keyboardType = KeyboardType.SK_KEYBOARD, keyRows = keyList,
        symbolList = referS,
        pressDownListener = { pressOffset: Offset, keyRectByWindow: Rect, key: KeyItem ->
            pressDownListener(false, pressOffset, keyRectByWindow, key)
        },
        pressLongClick = pressLongClick,
        pressUpListener = { isGestureClick: Boolean, pressOffset: Offset, key: KeyItem ->
            pressUpListener(false, isGestureClick, pressOffset, key)
        }
        )
}
