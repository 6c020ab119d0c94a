/*
 * Builds a 26-key pinyin keyboard as four rows of KeyItem and hands them to KeyboardGrid for
 * layout and touch handling. A single remembered Boolean holds the upper/lower case state. That
 * state decides each letter key's value, its type and the background of the case key. Press-down
 * and press-up events from the grid go through local wrappers that prepend the current case before
 * calling the caller's listeners. The press-up wrapper also flips the case when a SHIFT key is
 * released, and that state change makes the composable rebuild the rows.
 */
package com.sg.dalsalix.component.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * Caller-supplied callbacks receive the current case flag as their first argument for down and up
 * events. pressDownListener also gets the touch Offset, the key's Rect and the KeyItem.
 * pressUpListener gets a second Boolean taken straight from KeyboardGrid, plus the Offset and the
 * KeyItem. pressLongClick is forwarded to KeyboardGrid unchanged, so its first Boolean comes from
 * the grid and not from this composable.
 */
@Composable
fun Pinyin26KeyKeyboard(
    imeName: String?,
    pressDownListener: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (Boolean, Boolean, Offset, KeyItem) -> Unit
) {

    // Starts in lowercase. Because the value is held with remember, it survives recomposition but
    // resets to false if this composable leaves the composition and comes back. Writing it is what
    // makes the key rows rebuild with the other case.
    var isUppercase by remember { mutableStateOf(false) }

    // The 1.5 weight is shared by the case key, the delete key, the SYMBOL key and the ENTER key.
    // Changing it alters the width of row 3 and row 4 together.
    val functionKeyWidth= 1.5f
    // The 1.0 weight is used only by the comma and full-stop FULL keys in the bottom row.
    val functionKeyWidth_ = 1.0f
    // The 1.2 weight is used by the NUMBER key and the ZH_EN key. The space key takes the 2.6 left
    // over so the bottom row still adds up to 10.
    val functionKeyWidth__ = 1.2f
    // Rebuilt on every recomposition so each letter key's code and type follow isUppercase. Widths
    // are relative weights; counting each letter key as 1, every row sums to 10: row 2 is 0.5 + 9
    // + 0.5, row 3 is 1.5 + 7 + 1.5, row 4 is 1.5 + 1.2 + 1.0 + 2.6 + 1.0 + 1.2 + 1.5. Letter keys
    // list moreText as uppercase, a digit or symbol, then lowercase.
    val keyboard = listOf(
        listOf(
            KeyItem("Q",
                value = if (isUppercase) 'Q'.code else 'q'.code,
                text = "Q",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("Q", "1", "q"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_q
            ),
            KeyItem("W",
                value = if (isUppercase) 'W'.code else 'w'.code,
                text = "W",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("W", "2", "w"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_w
            ),
            KeyItem("E",
                value = if (isUppercase) 'E'.code else 'e'.code,
                text = "E",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("E", "3", "e"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_e
            ),
            KeyItem("R",
                value = if (isUppercase) 'R'.code else 'r'.code,
                text = "R",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("R", "4", "r"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_r
            ),
            KeyItem("T",
                value = if (isUppercase) 'T'.code else 't'.code,
                text = "T",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("T", "5", "t"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_t
            ),
            KeyItem("Y",
                value = if (isUppercase) 'Y'.code else 'y'.code,
                text = "Y",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("Y", "6", "y"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_y
            ),
            KeyItem("U",
                value = if (isUppercase) 'U'.code else 'u'.code,
                text = "U",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("U", "7", "u"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_u
            ),
            KeyItem("I",
                value = if (isUppercase) 'I'.code else 'i'.code,
                text = "I",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("I", "8", "i"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_i
            ),
            KeyItem("O",
                value = if (isUppercase) 'O'.code else 'o'.code,
                text = "O",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("O", "9", "o"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_o
            ),
            KeyItem("P",
                value = if (isUppercase) 'P'.code else 'p'.code,
                text = "P",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("P", "0", "p"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_p
            )
        ),
        listOf(
            KeyItem("place", "", width = 0.5f),
            KeyItem("A",
                value = if (isUppercase) 'A'.code else 'a'.code,
                text = "A",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("A", "~", "a"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_a
            ),
            KeyItem("S",
                value = if (isUppercase) 'S'.code else 's'.code,
                text = "S",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("S", "!", "s"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_s
            ),
            KeyItem("D",
                value = if (isUppercase) 'D'.code else 'd'.code,
                text = "D",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("D", "@", "d"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_d
            ),
            KeyItem("F",
                value = if (isUppercase) 'F'.code else 'f'.code,
                text = "F",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("F", "#", "f"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_f
            ),
            KeyItem("G",
                value = if (isUppercase) 'G'.code else 'g'.code,
                text = "G",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("G", "%", "g"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_g
            ),
            KeyItem("H",
                value = if (isUppercase) 'H'.code else 'h'.code,
                text = "H",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("H", "\"", "h"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_h
            ),
            KeyItem("J",
                value = if (isUppercase) 'J'.code else 'j'.code,
                text = "J",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("J", "\"", "j"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_j
            ),
            KeyItem("K",
                value = if (isUppercase) 'K'.code else 'k'.code,
                text = "K",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("K", "*", "k"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_k
            ),
            KeyItem("L",
                value = if (isUppercase) 'L'.code else 'l'.code,
                text = "L",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("L", "?", "l"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_l
            ),
            KeyItem("place", "", width = 0.5f)
        ),

        listOf(
            KeyItem("大小写", width = functionKeyWidth, type = if(imeName != null && imeName.isEmpty()) KeyItem.KeyType.SHIFT else KeyItem.KeyType.NORMAL,
                value = if(imeName != null && imeName.isEmpty()) null else 39,
                drawableBgNormal = if(isUppercase){
                    // The case key's picture follows isUppercase: uppercase picks the big mipmap.
                    // This only changes after isUppercase has been flipped through the SHIFT
                    // handling in upListener.
                    R.mipmap.py_two_six_key_bg_normal_big
                } else {
                    // The small mipmap is shown in the initial lowercase state. It is also shown
                    // whenever the case key is NORMAL, because in that case nothing in this
                    // composable flips isUppercase. That happens when imeName is null or
                    // non-empty: the key then carries value 39 instead of SHIFT, and the letters
                    // stay lowercase.
                    R.mipmap.py_two_six_key_bg_normal_small
                }
            ),
            KeyItem("Z",
                value = if (isUppercase) 'Z'.code else 'z'.code,
                text = "Z",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("Z", "(", "z"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_z
            ),
            KeyItem("X",
                value = if (isUppercase) 'X'.code else 'x'.code,
                text = "X",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("X", ")", "x"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_x
            ),
            KeyItem("C",
                value = if (isUppercase) 'C'.code else 'c'.code,
                text = "C",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("C", "—", "c"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_c
            ),
            KeyItem("V",
                value = if (isUppercase) 'V'.code else 'v'.code,
                text = "V",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("V", "_", "v"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_v
            ),
            KeyItem("B",
                value = if (isUppercase) 'B'.code else 'b'.code,
                text = "B",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("B", ":", "b"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_b
            ),
            KeyItem("N",
                value = if (isUppercase) 'N'.code else 'n'.code,
                text = "N",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("N", ";", "n"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_n
            ),
            KeyItem("M",
                value = if (isUppercase) 'M'.code else 'm'.code,
                text = "M",
                type = if (isUppercase) KeyItem.KeyType.FULL else KeyItem.KeyType.NORMAL,
                moreText = mutableListOf("M", "/", "m"),
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_m
            ),
            KeyItem("删除",
                value = 134,
                width = functionKeyWidth,
                type = KeyItem.KeyType.DELETE,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_delete
            ),
        ),

        listOf(
            KeyItem("27",
                width = functionKeyWidth,
                type = KeyItem.KeyType.SYMBOL,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_symbol_normal_two_six
            ),
            KeyItem("28",
                width = functionKeyWidth__,
                type = KeyItem.KeyType.NUMBER,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_num_normal
            ),
            KeyItem("29",
                text = "，",
                width = functionKeyWidth_,
                type = KeyItem.KeyType.FULL,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_dou
            ),
            KeyItem("30",
                value = 133,
                width = 2.6f,
                type = KeyItem.KeyType.SPACE,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_space_normal
            ),
            KeyItem("31",
                text = "。",
                width = functionKeyWidth_,
                type = KeyItem.KeyType.FULL,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_ju
            ),
            KeyItem("29",
                width = functionKeyWidth__,
                type = KeyItem.KeyType.ZH_EN,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_normal_zh_en
            ),
            KeyItem("30",
                width = functionKeyWidth,
                type = KeyItem.KeyType.ENTER,
                drawableBgNormal = R.mipmap.py_two_six_key_bg_enter_normal
            )
        )
    )

    // The wrapper is remembered per pressDownListener instance, so KeyboardGrid gets the same
    // lambda across recompositions until the caller passes a new listener. The wrapper does not go
    // stale on case changes, because reading isUppercase inside it reads the remembered state
    // object at call time, not a captured copy.
    val downListener = remember(pressDownListener) {
        { x: Offset, y: Rect, z: KeyItem ->
            pressDownListener(isUppercase, x, y, z)
        }
    }

    // This wrapper is remembered against pressUpListener only, like downListener. The toggle below
    // still writes the single remembered state, so a rebuilt lambda and an old one both act on the
    // same case flag.
    val upListener = remember(pressUpListener) {
        { x: Boolean, y: Offset, z: KeyItem ->
            // the shift key toggles the case before the listener is told
            if(z.type == KeyItem.KeyType.SHIFT){
                // Flipping the state invalidates this composable, and the next composition
                // rebuilds every letter key from the new value. For example, going from false to
                // true changes Q's value from 'q'.code (113) to 'Q'.code (81) and its type from
                // NORMAL to FULL. Each SHIFT release flips the case once, so two releases return
                // it to where it started.
                isUppercase = !isUppercase
            }
            // The listener is always given the case after any toggle. Releasing SHIFT while in
            // lowercase therefore reports true. Any other key reports the case it was typed in. If
            // the toggle were moved after this call, callers would see the old case on every SHIFT
            // release.
            pressUpListener(isUppercase, x, y, z)
        }
    }

    // The grid gets the rows rebuilt in this composition and the current case as flag. Down and up
    // events go through the case-adding wrappers, while long clicks go straight to the caller's
    // callback. KeyboardType.PINYIN_26_KEY is fixed here regardless of imeName.
    KeyboardGrid(
        keyboardType = KeyboardType.PINYIN_26_KEY,
        keyRows = keyboard,
        flag = isUppercase,
        pressDownListener = downListener,
        pressLongClick = pressLongClick,
        pressUpListener = upListener
    )


}
