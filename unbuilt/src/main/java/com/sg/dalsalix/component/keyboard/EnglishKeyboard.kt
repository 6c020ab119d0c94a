package com.sg.dalsalix.component.keyboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * This builds the four-row English layout and owns the upper/lower case state. Press-down and
 * release listeners receive that state alongside the key.
 */
@Composable
fun EnglishKeyboard(
    pressDownListener: (
        isShiftKeyBoard: Boolean,
        position: Offset,
        rect: Rect,
        key: KeyItem,
    ) -> Unit,
    pressLongClick: (
        isShiftKeyBoard: Boolean,
        position: Offset,
        rect: Rect,
        key: KeyItem,
    ) -> Unit,
    pressUpListener: (
        isShiftKeyBoard: Boolean,
        isLongClick: Boolean,
        position: Offset,
        key: KeyItem,
    ) -> Unit,
) {
    // The case state starts as lower case and is local to this keyboard. Every row below reads it,
    // so a toggle recomposes and rebuilds all letter keys with new text and backgrounds.
    val isShiftKeyBoard = remember {
        mutableStateOf(value = false)
    }
    // Letter keys and the comma and full-stop keys share this type. Function keys set their own
    // type.
    val keyType = KeyItem.KeyType.FULL
    // Each letter key lists chars in the order upper case, secondary character, lower case. Its
    // text and background are chosen from the shift state at composition time.
    val first10 =
        listOf(
            KeyItem(
                code = "1",
                text = if (isShiftKeyBoard.value) "Q" else "q",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_q else R.mipmap.en_key_bg_normal_xiao_q,
                chars = mutableListOf("Q", "1", "q"),
                type = keyType,
            ), KeyItem(
                code = "2",
                text = if (isShiftKeyBoard.value) "W" else "w",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_w else R.mipmap.en_key_bg_normal_xiao_w,
                chars = mutableListOf("W", "2", "w"),
                type = keyType,
            ), KeyItem(
                code = "3",
                text = if (isShiftKeyBoard.value) "E" else "e",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_e else R.mipmap.en_key_bg_normal_xiao_e,
                chars = mutableListOf("E", "3", "e"),
                type = keyType,
            ), KeyItem(
                code = "4",
                text = if (isShiftKeyBoard.value) "R" else "r",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_r else R.mipmap.en_key_bg_normal_xiao_r,
                chars = mutableListOf("R", "4", "r"),
                type = keyType,
            ), KeyItem(
                code = "5",
                text = if (isShiftKeyBoard.value) "T" else "t",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_t else R.mipmap.en_key_bg_normal_xiao_t,
                chars = mutableListOf("T", "5", "t"),
                type = keyType,
            ), KeyItem(
                code = "6",
                text = if (isShiftKeyBoard.value) "Y" else "y",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_y else R.mipmap.en_key_bg_normal_xiao_y,
                chars = mutableListOf("Y", "6", "y"),
                type = keyType,
            ), KeyItem(
                code = "7",
                text = if (isShiftKeyBoard.value) "U" else "u",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_u else R.mipmap.en_key_bg_normal_xiao_u,
                chars = mutableListOf("U", "7", "u"),
                type = keyType,
            ), KeyItem(
                code = "8",
                text = if (isShiftKeyBoard.value) "I" else "i",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_i else R.mipmap.en_key_bg_normal_xiao_i,
                chars = mutableListOf("I", "8", "i"),
                type = keyType,
            ), KeyItem(
                code = "9",
                text = if (isShiftKeyBoard.value) "O" else "o",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_o else R.mipmap.en_key_bg_normal_xiao_o,
                chars = mutableListOf("O", "9", "o"),
                type = keyType,
            ), KeyItem(
                code = "10",
                text = if (isShiftKeyBoard.value) "P" else "p",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_p else R.mipmap.en_key_bg_normal_xiao_p,
                chars = mutableListOf("P", "0", "p"),
                type = keyType,
            )
        )
    // Nine letters plus a 0.5 placeholder at each end give 0.5 + 9 + 0.5 = 10 units. This matches
    // the ten keys of the first row and centres the shorter row.
    val second10 =
        listOf(
            KeyItem(
                "place",
                "",
                rowSpan = 0.5f,
            ),
            KeyItem(
                code = "11",
                text = if (isShiftKeyBoard.value) "A" else "a",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_a else R.mipmap.en_key_bg_normal_xiao_a,
                chars = mutableListOf("A", "~", "a"),
                type = keyType,
            ),
            KeyItem(
                code = "12",
                text = if (isShiftKeyBoard.value) "S" else "s",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_s else R.mipmap.en_key_bg_normal_xiao_s,
                chars = mutableListOf("S", "!", "s"),
                type = keyType,
            ),
            KeyItem(
                code = "13",
                text = if (isShiftKeyBoard.value) "D" else "d",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_d else R.mipmap.en_key_bg_normal_xiao_d,
                chars = mutableListOf("D", "@", "d"),
                type = keyType,
            ),
            KeyItem(
                code = "14",
                text = if (isShiftKeyBoard.value) "F" else "f",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_f else R.mipmap.en_key_bg_normal_xiao_f,
                chars = mutableListOf("F", "#", "f"),
                type = keyType,
            ),
            KeyItem(
                code = "15",
                text = if (isShiftKeyBoard.value) "G" else "g",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_g else R.mipmap.en_key_bg_normal_xiao_g,
                chars = mutableListOf("G", "%", "g"),
                type = keyType,
            ),
            KeyItem(
                code = "16",
                text = if (isShiftKeyBoard.value) "H" else "h",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_h else R.mipmap.en_key_bg_normal_xiao_h,
                chars = mutableListOf("H", "\"", "h"),
                type = keyType,
            ),
            KeyItem(
                code = "17",
                text = if (isShiftKeyBoard.value) "J" else "j",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_j else R.mipmap.en_key_bg_normal_xiao_j,
                chars = mutableListOf("J", "\"", "j"),
                type = keyType,
            ),
            KeyItem(
                code = "18",
                text = if (isShiftKeyBoard.value) "K" else "k",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_k else R.mipmap.en_key_bg_normal_xiao_k,
                chars = mutableListOf("K", "*", "k"),
                type = keyType,
            ),
            KeyItem(
                code = "19",
                text = if (isShiftKeyBoard.value) "L" else "l",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_l else R.mipmap.en_key_bg_normal_xiao_l,
                chars = mutableListOf("L", "?", "l"),
                type = keyType,
            ),
            KeyItem(
                "place",
                "",
                rowSpan = 0.5f,
            ),
        )
    // Shift at 1.5, seven letters at 1 and delete at 1.5 give 1.5 + 7 + 1.5 = 10 units, the same
    // width as the rows above.
    val third10 =
        listOf(
            KeyItem(
                code = "大小写",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da else R.mipmap.en_key_bg_normal_xiao_small,
                rowSpan = 1.5f,
                type = KeyItem.KeyType.SHIFT,
            ),
            KeyItem(
                code = "20",
                text = if (isShiftKeyBoard.value) "Z" else "z",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_z else R.mipmap.en_key_bg_normal_xiao_z,
                chars = mutableListOf("Z", "(", "z"),
                type = keyType,
            ),
            KeyItem(
                code = "21",
                text = if (isShiftKeyBoard.value) "X" else "x",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_x else R.mipmap.en_key_bg_normal_xiao_x,
                chars = mutableListOf("X", ")", "x"),
                type = keyType,
            ),
            KeyItem(
                code = "22",
                text = if (isShiftKeyBoard.value) "C" else "c",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_c else R.mipmap.en_key_bg_normal_xiao_c,
                chars = mutableListOf("C", "—", "c"),
                type = keyType,
            ),
            KeyItem(
                code = "23",
                text = if (isShiftKeyBoard.value) "V" else "v",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_v else R.mipmap.en_key_bg_normal_xiao_v,
                chars = mutableListOf("V", "_", "v"),
                type = keyType,
            ),
            KeyItem(
                code = "24",
                text = if (isShiftKeyBoard.value) "B" else "b",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_b else R.mipmap.en_key_bg_normal_xiao_b,
                chars = mutableListOf("B", ":", "b"),
                type = keyType,
            ),
            KeyItem(
                code = "25",
                text = if (isShiftKeyBoard.value) "N" else "n",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_n else R.mipmap.en_key_bg_normal_xiao_n,
                chars = mutableListOf("N", ";", "n"),
                type = keyType,
            ),
            KeyItem(
                code = "26",
                text = if (isShiftKeyBoard.value) "M" else "m",
                bgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_m else R.mipmap.en_key_bg_normal_xiao_m,
                chars = mutableListOf("M", "/", "m"),
                type = keyType,
            ),
            KeyItem(
                code = "delete",
                type = KeyItem.KeyType.DELETE,
                keyCode = 134,
                bgNormal = R.mipmap.en_key_bg_normal_delete,
                rowSpan = 1.5f,
            ),
        )
    // The spans add up to 1.5 + 1.2 + 1.0 + 2.6 + 1.0 + 1.2 + 1.5 = 10.0 units, so the bottom row
    // lines up with the others.
    val fourth10 =
        listOf(
            KeyItem(
                code = "27",
                type = KeyItem.KeyType.SYMBOL,
                bgNormal = R.mipmap.en_key_bg_symbol_normal,
                rowSpan = 1.5f,
            ),
            KeyItem(
                code = "切换到数字键盘",
                type = KeyItem.KeyType.NUMBER,
                bgNormal = R.mipmap.en_key_bg_num_normal,
                rowSpan = 1.2f,
            ),
            KeyItem(
                code = "29",
                type = keyType,
                bgNormal = R.mipmap.en_key_bg_dou_normal,
                text = ",",
                rowSpan = 1.0f,
            ),
            KeyItem(
                code = "30",
                type = KeyItem.KeyType.SPACE,
                bgNormal = R.mipmap.en_key_bg_space_normal,
                rowSpan = 2.6f,
                keyCode = 133,
            ),
            KeyItem(
                code = "31",
                type = keyType,
                bgNormal = R.mipmap.en_key_bg_ju_normal,
                text = ".",
                rowSpan = 1.0f,
            ),
            KeyItem(
                code = "29",
                type = KeyItem.KeyType.ZH_EN,
                bgNormal = R.mipmap.en_key_bg_enzh_normal,
                rowSpan = 1.2f,
            ),
            KeyItem(
                code = "30",
                type = KeyItem.KeyType.ENTER,
                bgNormal = R.mipmap.en_key_bg_enter_normal,
                rowSpan = 1.5f,
            ),
        )
    // Rows are listed top to bottom. Each row's spans sum to 10 units, so any change to a key's
    // width has to be balanced within its row.
    val keyboardArray = listOf(first10, second10, third10, fourth10)
    // The current shift flag is passed by value on each composition. KeyboardGrid cannot change
    // the case itself; it only reports releases back through pressUpCall.
    KeyboardGrid(
        KeyboardType.ENGLISH_KEYBOARD,
        keyboardArray,
        isShiftKeyBoard.value,
        pressDownCall = remember(pressDownListener) {
            { position: Offset, rect: Rect, keyItem: KeyItem ->
                pressDownListener(isShiftKeyBoard.value, position, rect, keyItem)
            }
        },
        pressLongClickCall = pressLongClick,
        pressUpCall = remember(pressUpListener) {
            { isLongClick: Boolean, position: Offset, keyItem: KeyItem ->
                // The shift key toggles between upper and lower case before the listener is told
                if (keyItem.type == KeyItem.KeyType.SHIFT) {
                    // This is the only write to the shift state. It flips on every release of the
                    // shift key, including a long press, and nothing resets it after a letter is
                    // typed, so case stays until shift is released again.
                    isShiftKeyBoard.value = !isShiftKeyBoard.value
                }
                // The flag passed here is read after the toggle, so a shift release reports the
                // new case: true right after switching to upper case.
                pressUpListener(isShiftKeyBoard.value, isLongClick, position, keyItem)
            }
        },
    )
}

@Composable
@Preview
fun EnglishKeyboardPreView() {
    // One no-op lambda serves as both the press-down and the long-press listener, because the two
    // have the same signature.
    val previewLambda: (
        isShiftKeyBoard: Boolean,
        position: Offset,
        rect: Rect,
        key: KeyItem,
    ) -> Unit = { _: Boolean, _: Offset, _: Rect, _: KeyItem -> }

    // The release listener takes an isLongClick flag in place of the Rect, so it needs its own
    // no-op.
    val lambda: (
        isShiftKeyBoard: Boolean,
        isLongClick: Boolean,
        position: Offset,
        key: KeyItem,
    ) -> Unit = { _: Boolean, _: Boolean, _: Offset, _: KeyItem -> }
    // The preview box is a fixed 240 dp tall and full width, to give the grid a bounded area to
    // lay out in.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The arguments are in parameter order: press-down, long-press, then release.
        EnglishKeyboard(previewLambda, previewLambda, lambda)
    }
}
