/*
 * Builds the nine-key pinyin keyboard as five rows of KeyItem descriptions and passes them to
 * KeyboardGrid, together with a fixed pinyin symbol list and the current candidate strings. The
 * press-down and press-up callbacks are wrapped so that their first Boolean argument is always
 * false, while the long-press callback is handed over unchanged. A preview composable renders the
 * keyboard in a box 240 dp tall with callbacks that do nothing.
 */
package com.sg.dalsalix.component.keyboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * Holds no state of its own: every call rebuilds the row lists and forwards them, so the layout
 * drawn depends only on these literals and on candidateData.
 */
@Composable
fun Pinyin9KeyKeyboard(
    candidateData: List<String>? = null,
    pressDownListener: (isEnLong: Boolean, downOffset: Offset, keyRect: Rect, keyData: KeyItem) -> Unit,
    pressLongClick: (isUpperShow: Boolean, downOffset: Offset, keyRect: Rect, keyData: KeyItem) -> Unit,
    pressUpListener: (isEnLong: Boolean, isLongClick: Boolean, downOffset: Offset, keyData: KeyItem) -> Unit
) {
    // The top row has only two keys, each 1.5 wide: a list key and a SYMBOL key, neither of which
    // sets a value.
    val number = listOf(
        KeyItem(
            id = "1",
            drawableBgNormal = R.mipmap.py_nine_key_bg_list,
            width = 1.5f
        ),
        KeyItem(
            id = "2",
            drawableBgNormal = R.mipmap.py_nine_key_bg_symbol_normal,
            width = 1.5f,
            type = KeyItem.KeyType.SYMBOL
        ),
    )

    // The widths in this row add up to about 10 (1.5 + 3 × 2.3333333 + 1.5), and the next two rows
    // have the same split of three letter keys between two 1.5-wide side keys.
    val number3 = listOf(
        KeyItem(
            id = "3",
            value = 39,
            drawableBgNormal = R.mipmap.py_nine_key_bg_one,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                // This key's extra characters are full-width punctuation around the digit 1,
                // unlike the letter keys, which list letters.
                add("，")
                add("。")
                add("1")
                add("？")
                add("！")
            }
        ),
        KeyItem(
            id = "4",
            value = 50,
            drawableBgNormal = R.mipmap.py_nine_key_bg_two,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                // Each letter key lists its uppercase letters, then its digit, then the same
                // letters in lowercase, so the digit always sits between the two cases.
                add("A")
                add("B")
                add("C")
                add("2")
                add("a")
                add("b")
                add("c")
            }
        ),
        KeyItem(
            id = "5",
            value = 51,
            drawableBgNormal = R.mipmap.py_nine_key_bg_three,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("D")
                add("E")
                add("F")
                add("3")
                add("d")
                add("e")
                add("f")
            }
        ),
        KeyItem(
            id = "6",
            value = 134,
            drawableBgNormal = R.mipmap.py_nine_key_bg_delete,
            width = 1.5f,
            type = KeyItem.KeyType.DELETE
        ),
    )

    // This row ends in a RESET key that has no value, in place of the DELETE key that ends the row
    // above.
    val number4 = listOf(
        KeyItem(
            id = "7",
            value = 52,
            drawableBgNormal = R.mipmap.py_nine_key_bg_four,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("G")
                add("H")
                add("I")
                add("4")
                add("g")
                add("h")
                add("i")
            }
        ),
        KeyItem(
            id = "8",
            value = 53,
            drawableBgNormal = R.mipmap.py_nine_key_bg_five,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("J")
                add("K")
                add("L")
                add("5")
                add("j")
                add("k")
                add("l")
            }
        ),
        KeyItem(
            id = "9",
            value = 54,
            drawableBgNormal = R.mipmap.py_nine_key_bg_six,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("M")
                add("N")
                add("O")
                add("6")
                add("m")
                add("n")
                add("o")
            }
        ),
        KeyItem(
            id = "10",
            drawableBgNormal = R.mipmap.py_nine_key_bg_reset,
            width = 1.5f,
            type = KeyItem.KeyType.RESET
        ),
    )

    // The last key of this row is the only key with an outPutValue, "0", and it is the only one
    // typed FULL.
    val number5 = listOf(
        KeyItem(
            id = "11",
            value = 55,
            drawableBgNormal = R.mipmap.py_nine_key_bg_seven,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                // Keys 11 and 13 each carry four letters (P–S and W–Z), so their lists have nine
                // entries instead of seven.
                add("P")
                add("Q")
                add("R")
                add("S")
                add("7")
                add("p")
                add("q")
                add("r")
                add("s")
            }
        ),
        KeyItem(
            id = "12",
            value = 56,
            drawableBgNormal = R.mipmap.py_nine_key_bg_eight,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("T")
                add("U")
                add("V")
                add("8")
                add("t")
                add("u")
                add("v")
            }
        ),
        KeyItem(
            id = "13",
            value = 57,
            drawableBgNormal = R.mipmap.py_nine_key_bg_nine,
            width = 2.3333333f,
            moreText = mutableListOf<String>().apply {
                add("W")
                add("X")
                add("Y")
                add("Z")
                add("9")
                add("w")
                add("x")
                add("y")
                add("z")
            }
        ),
        KeyItem(
            id = "14",
            outPutValue = "0",
            value = 0,
            drawableBgNormal = R.mipmap.py_nine_key_bg_zero,
            width = 1.5f,
            type = KeyItem.KeyType.FULL
        ),
    )

    // The widths in the function row add up to 7.275 (1.5 + 3 + 1.5 + 1.275), with the SPACE key
    // twice as wide as its neighbours.
    val functionKeyboard = listOf(
        KeyItem(
            id = "15",
            drawableBgNormal = R.mipmap.py_nine_key_bg_number,
            type = KeyItem.KeyType.NUMBER,
            width = 1.5f
        ),
        KeyItem(
            id = "16",
            value = 133,
            drawableBgNormal = R.mipmap.py_nine_key_bg_space,
            type = KeyItem.KeyType.SPACE,
            width = 3f
        ),
        KeyItem(
            id = "17",
            drawableBgNormal = R.mipmap.py_nine_key_bg_zhen,
            type = KeyItem.KeyType.ZH_EN,
            width = 1.5f
        ),
        KeyItem(
            id = "18",
            drawableBgNormal = R.mipmap.py_nine_key_bg_enter,
            type = KeyItem.KeyType.ENTER,
            width = 1.275f
        )
    )
    // This list is passed to KeyboardGrid as the symbol set for the pinyin layout. It is separate
    // from the extra characters on key 3, although its first entries repeat some of them.
    val pySymbolList = mutableListOf<String>().apply {
        add("，")
        add("。")
        add("？")
        add("！")
        add("…")
        add("；")
        add("~")
        add(".")
        add("—")
        add("@")
    }

    // The arguments are positional, so their order must match KeyboardGrid's parameters. A null
    // candidateData becomes an empty list, and the rows are drawn top to bottom in the order
    // given.
    KeyboardGrid(
        KeyboardType.PINYIN_9_KEY,
        listOf(
            number,
            number3,
            number4,
            number5,
            functionKeyboard
        ),
        false,
        pySymbolList,
        candidateData ?: mutableListOf(),
        { downOffset, rect, keyItem ->
            pressDownListener(false, downOffset, rect, keyItem)
        },
        pressLongClick,
        { isLongClick, downOffset, keyItem ->
            pressUpListener(false, isLongClick, downOffset, keyItem)
        }
    )
}

/**
 * This preview omits candidateData, so it shows the keyboard with an empty candidate list.
 */
@Composable
@Preview
fun Pinyin9KeyKeyboardPreView() {
    // The fixed 240 dp height gives the grid a bounded area to fill in the preview.
    Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
        Pinyin9KeyKeyboard(
            pressDownListener = { _, _, _, _ -> },
            pressLongClick = { _, _, _, _ -> },
            pressUpListener = { _, _, _, _ -> }
        )
    }
}
