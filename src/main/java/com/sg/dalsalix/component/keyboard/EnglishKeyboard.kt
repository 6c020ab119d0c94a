/*
 * Builds a four-row English QWERTY layout as lists of KeyItem and renders it through KeyboardGrid,
 * keeping an upper/lower-case flag in remembered Compose state. Every composition reads that flag
 * to pick each letter key's text and background, so flipping it recomposes the function and
 * rebuilds all rows in the other case. Touch events come back from KeyboardGrid. Press-down and
 * release are wrapped so that the caller's listeners also receive the shift flag, and long clicks
 * are forwarded unchanged. A release on the shift key flips the flag before the caller's release
 * listener runs, so that listener sees the new case.
 */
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
 * Public entry point for the English layout. The three callbacks share the grid's position, rect
 * and key arguments, but each one also receives the shift flag. pressDownListener and
 * pressUpListener get that flag from this function's own state. pressLongClick is handed to
 * KeyboardGrid as is, so whatever shift value it receives comes from KeyboardGrid.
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
    // Initial case is lower. Because the state object is remembered, it lives across
    // recompositions and is the single value both the row builders and the release wrapper read.
    // Reading .value during composition subscribes this function, which is what makes a toggle
    // redraw the keys.
    val isShiftKeyBoard = remember {
        mutableStateOf(value = false)
    }
    // Shared by every letter key and by the comma and period keys, so all of them report the same
    // type to KeyboardGrid and to the listeners. Keys with special behaviour (shift, delete,
    // symbol, number, space, language switch, enter) set their own type instead.
    val keyType = KeyItem.KeyType.FULL
    // Each letter key lists moreText in the order upper case, secondary character, lower case. Its
    // text and background are chosen from the shift state at composition time.
    val first10 =
        listOf(
            KeyItem(
                id = "1",
                text = if (isShiftKeyBoard.value) "Q" else "q",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_q else R.mipmap.en_key_bg_normal_xiao_q,
                moreText = mutableListOf("Q", "1", "q"),
                type = keyType,
            ), KeyItem(
                id = "2",
                text = if (isShiftKeyBoard.value) "W" else "w",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_w else R.mipmap.en_key_bg_normal_xiao_w,
                moreText = mutableListOf("W", "2", "w"),
                type = keyType,
            ), KeyItem(
                id = "3",
                text = if (isShiftKeyBoard.value) "E" else "e",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_e else R.mipmap.en_key_bg_normal_xiao_e,
                moreText = mutableListOf("E", "3", "e"),
                type = keyType,
            ), KeyItem(
                id = "4",
                text = if (isShiftKeyBoard.value) "R" else "r",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_r else R.mipmap.en_key_bg_normal_xiao_r,
                moreText = mutableListOf("R", "4", "r"),
                type = keyType,
            ), KeyItem(
                id = "5",
                text = if (isShiftKeyBoard.value) "T" else "t",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_t else R.mipmap.en_key_bg_normal_xiao_t,
                moreText = mutableListOf("T", "5", "t"),
                type = keyType,
            ), KeyItem(
                id = "6",
                text = if (isShiftKeyBoard.value) "Y" else "y",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_y else R.mipmap.en_key_bg_normal_xiao_y,
                moreText = mutableListOf("Y", "6", "y"),
                type = keyType,
            ), KeyItem(
                id = "7",
                text = if (isShiftKeyBoard.value) "U" else "u",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_u else R.mipmap.en_key_bg_normal_xiao_u,
                moreText = mutableListOf("U", "7", "u"),
                type = keyType,
            ), KeyItem(
                id = "8",
                text = if (isShiftKeyBoard.value) "I" else "i",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_i else R.mipmap.en_key_bg_normal_xiao_i,
                moreText = mutableListOf("I", "8", "i"),
                type = keyType,
            ), KeyItem(
                id = "9",
                text = if (isShiftKeyBoard.value) "O" else "o",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_o else R.mipmap.en_key_bg_normal_xiao_o,
                moreText = mutableListOf("O", "9", "o"),
                type = keyType,
            ), KeyItem(
                id = "10",
                text = if (isShiftKeyBoard.value) "P" else "p",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_p else R.mipmap.en_key_bg_normal_xiao_p,
                moreText = mutableListOf("P", "0", "p"),
                type = keyType,
            )
        )
    // Second row has nine letter keys framed by two placeholder items with id "place" and width
    // 0.5f. They carry no type, background or moreText, so together they take up one width unit
    // and split it evenly between the two ends of the row. The letters' moreText keeps the same
    // upper, secondary, lower order as the first row, with punctuation as the middle entry.
    val second10 =
        listOf(
            KeyItem(
                "place",
                "",
                width = 0.5f,
            ),
            KeyItem(
                id = "11",
                text = if (isShiftKeyBoard.value) "A" else "a",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_a else R.mipmap.en_key_bg_normal_xiao_a,
                moreText = mutableListOf("A", "~", "a"),
                type = keyType,
            ),
            KeyItem(
                id = "12",
                text = if (isShiftKeyBoard.value) "S" else "s",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_s else R.mipmap.en_key_bg_normal_xiao_s,
                moreText = mutableListOf("S", "!", "s"),
                type = keyType,
            ),
            KeyItem(
                id = "13",
                text = if (isShiftKeyBoard.value) "D" else "d",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_d else R.mipmap.en_key_bg_normal_xiao_d,
                moreText = mutableListOf("D", "@", "d"),
                type = keyType,
            ),
            KeyItem(
                id = "14",
                text = if (isShiftKeyBoard.value) "F" else "f",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_f else R.mipmap.en_key_bg_normal_xiao_f,
                moreText = mutableListOf("F", "#", "f"),
                type = keyType,
            ),
            KeyItem(
                id = "15",
                text = if (isShiftKeyBoard.value) "G" else "g",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_g else R.mipmap.en_key_bg_normal_xiao_g,
                moreText = mutableListOf("G", "%", "g"),
                type = keyType,
            ),
            KeyItem(
                id = "16",
                text = if (isShiftKeyBoard.value) "H" else "h",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_h else R.mipmap.en_key_bg_normal_xiao_h,
                moreText = mutableListOf("H", "\"", "h"),
                type = keyType,
            ),
            KeyItem(
                id = "17",
                text = if (isShiftKeyBoard.value) "J" else "j",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_j else R.mipmap.en_key_bg_normal_xiao_j,
                moreText = mutableListOf("J", "\"", "j"),
                type = keyType,
            ),
            KeyItem(
                id = "18",
                text = if (isShiftKeyBoard.value) "K" else "k",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_k else R.mipmap.en_key_bg_normal_xiao_k,
                moreText = mutableListOf("K", "*", "k"),
                type = keyType,
            ),
            KeyItem(
                id = "19",
                text = if (isShiftKeyBoard.value) "L" else "l",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_l else R.mipmap.en_key_bg_normal_xiao_l,
                moreText = mutableListOf("L", "?", "l"),
                type = keyType,
            ),
            KeyItem(
                "place",
                "",
                width = 0.5f,
            ),
        )
    // Third row starts with the shift key, which has no text and only a background that follows
    // the flag. Its KeyType.SHIFT is the value the release wrapper below checks to flip the case.
    // Seven letter keys follow, and the row ends with a delete key that always uses the same
    // background whatever the case. Both end keys are 1.5f wide.
    val third10 =
        listOf(
            KeyItem(
                id = "大小写",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da else R.mipmap.en_key_bg_normal_xiao_small,
                width = 1.5f,
                type = KeyItem.KeyType.SHIFT,
            ),
            KeyItem(
                id = "20",
                text = if (isShiftKeyBoard.value) "Z" else "z",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_z else R.mipmap.en_key_bg_normal_xiao_z,
                moreText = mutableListOf("Z", "(", "z"),
                type = keyType,
            ),
            KeyItem(
                id = "21",
                text = if (isShiftKeyBoard.value) "X" else "x",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_x else R.mipmap.en_key_bg_normal_xiao_x,
                moreText = mutableListOf("X", ")", "x"),
                type = keyType,
            ),
            KeyItem(
                id = "22",
                text = if (isShiftKeyBoard.value) "C" else "c",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_c else R.mipmap.en_key_bg_normal_xiao_c,
                moreText = mutableListOf("C", "—", "c"),
                type = keyType,
            ),
            KeyItem(
                id = "23",
                text = if (isShiftKeyBoard.value) "V" else "v",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_v else R.mipmap.en_key_bg_normal_xiao_v,
                moreText = mutableListOf("V", "_", "v"),
                type = keyType,
            ),
            KeyItem(
                id = "24",
                text = if (isShiftKeyBoard.value) "B" else "b",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_b else R.mipmap.en_key_bg_normal_xiao_b,
                moreText = mutableListOf("B", ":", "b"),
                type = keyType,
            ),
            KeyItem(
                id = "25",
                text = if (isShiftKeyBoard.value) "N" else "n",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_n else R.mipmap.en_key_bg_normal_xiao_n,
                moreText = mutableListOf("N", ";", "n"),
                type = keyType,
            ),
            KeyItem(
                id = "26",
                text = if (isShiftKeyBoard.value) "M" else "m",
                drawableBgNormal = if (isShiftKeyBoard.value) R.mipmap.en_key_bg_normal_da_m else R.mipmap.en_key_bg_normal_xiao_m,
                moreText = mutableListOf("M", "/", "m"),
                type = keyType,
            ),
            KeyItem(
                id = "delete",
                type = KeyItem.KeyType.DELETE,
                value = 134,
                drawableBgNormal = R.mipmap.en_key_bg_normal_delete,
                width = 1.5f,
            ),
        )
    // Function-key row whose explicit widths add up to 10.0: 1.5 + 1.2 + 1.0 + 2.6 + 1.0 + 1.2 +
    // 1.5. None of these keys reads the shift flag, so this row looks the same in both cases. The
    // comma and period are typed like letter keys but carry a single fixed text and no moreText
    // list.
    val fourth10 =
        listOf(
            KeyItem(
                id = "27",
                type = KeyItem.KeyType.SYMBOL,
                drawableBgNormal = R.mipmap.en_key_bg_symbol_normal,
                width = 1.5f,
            ),
            KeyItem(
                id = "切换到数字键盘",
                type = KeyItem.KeyType.NUMBER,
                drawableBgNormal = R.mipmap.en_key_bg_num_normal,
                width = 1.2f,
            ),
            KeyItem(
                id = "29",
                type = keyType,
                drawableBgNormal = R.mipmap.en_key_bg_dou_normal,
                text = ",",
                width = 1.0f,
            ),
            KeyItem(
                id = "30",
                type = KeyItem.KeyType.SPACE,
                drawableBgNormal = R.mipmap.en_key_bg_space_normal,
                width = 2.6f,
                value = 133,
            ),
            KeyItem(
                id = "31",
                type = keyType,
                drawableBgNormal = R.mipmap.en_key_bg_ju_normal,
                text = ".",
                width = 1.0f,
            ),
            KeyItem(
                id = "29",
                type = KeyItem.KeyType.ZH_EN,
                drawableBgNormal = R.mipmap.en_key_bg_enzh_normal,
                width = 1.2f,
            ),
            KeyItem(
                id = "30",
                type = KeyItem.KeyType.ENTER,
                drawableBgNormal = R.mipmap.en_key_bg_enter_normal,
                width = 1.5f,
            ),
        )
    // Rows are listed top to bottom in the order KeyboardGrid receives them. They are plain lists
    // rebuilt on every composition rather than remembered, so a shift toggle produces fresh
    // KeyItem instances with the new text and backgrounds.
    val keyboardArray = listOf(first10, second10, third10, fourth10)
    // The current shift flag is passed by value on each composition. KeyboardGrid cannot change
    // the case itself; it only reports releases back through pressUpListener.
    KeyboardGrid(
        KeyboardType.ENGLISH_KEYBOARD,
        keyboardArray,
        isShiftKeyBoard.value,
        pressDownListener = remember(pressDownListener) {
            { position: Offset, rect: Rect, keyItem: KeyItem ->
                pressDownListener(isShiftKeyBoard.value, position, rect, keyItem)
            }
        },
        pressLongClick = pressLongClick,
        pressUpListener = remember(pressUpListener) {
            { isLongClick: Boolean, position: Offset, keyItem: KeyItem ->
                // The shift key toggles between upper and lower case before the listener is told
                if (keyItem.type == KeyItem.KeyType.SHIFT) {
                    // The flip runs for any release of a SHIFT key, whether or not it was a long
                    // click. Writing the state schedules a recomposition that rebuilds the rows in
                    // the other case. For example, a release on shift while lower case is shown
                    // sets the flag to true, the next composition shows "Q" and uses the
                    // upper-case background for key id "1", and KeyboardGrid receives true.
                    isShiftKeyBoard.value = !isShiftKeyBoard.value
                }
                // The flag is read after the possible flip, so for a shift release the listener
                // gets the case that is about to be shown, not the one that was showing. For any
                // other key the value is unchanged. The remember key is the caller's listener, so
                // this wrapper is recreated only when a different pressUpListener is passed. It
                // still sees live state because it holds the remembered state object rather than a
                // copied Boolean.
                pressUpListener(isShiftKeyBoard.value, isLongClick, position, keyItem)
            }
        },
    )
}

/**
 * Design-time preview that renders the keyboard with callbacks that ignore all input, so touches
 * have no effect beyond the internal shift toggle.
 */
@Composable
@Preview
fun EnglishKeyboardPreView() {
    // One no-op lambda can serve both pressDownListener and pressLongClick because the two
    // parameters have the same signature: shift flag, position, rect and key.
    val previewLambda: (
        isShiftKeyBoard: Boolean,
        position: Offset,
        rect: Rect,
        key: KeyItem,
    ) -> Unit = { _: Boolean, _: Offset, _: Rect, _: KeyItem -> }

    // No-op release callback with the release signature, which takes isLongClick in place of a
    // Rect.
    val lambda: (
        isShiftKeyBoard: Boolean,
        isLongClick: Boolean,
        position: Offset,
        key: KeyItem,
    ) -> Unit = { _: Boolean, _: Boolean, _: Offset, _: KeyItem -> }
    // Fixed 240dp height and full width give the grid a bounded area to lay out its four rows in
    // the preview, anchored at the top start corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Arguments are positional in declaration order: press-down, long click, then release.
        EnglishKeyboard(previewLambda, previewLambda, lambda)
    }
}
