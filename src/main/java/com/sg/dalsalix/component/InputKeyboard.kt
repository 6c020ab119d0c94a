/*
 * Shows one keyboard layout, chosen by currentKeyboardType, inside a Box aligned to its top start
 * corner. The caller's press-down, long-press and press-up callbacks pass straight through to
 * whichever layout is drawn, so key events from every layout reach the same three handlers. Inputs
 * specific to one layout travel only to that layout. A preview renders the 26-key pinyin layout
 * with empty handlers.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import com.sg.dalsalix.component.keyboard.EnglishKeyboard
import com.sg.dalsalix.component.keyboard.HalfHandwritingKeyboard
import com.sg.dalsalix.component.keyboard.NumberKeyboard
import com.sg.dalsalix.component.keyboard.Pinyin26KeyKeyboard
import com.sg.dalsalix.component.keyboard.Pinyin9KeyKeyboard
import com.sg.dalsalix.component.keyboard.SkKeyboard
import com.sg.dalsalix.component.keyboard.SymbolKeyboard
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * The modifier is applied only to the outer Box, so the size and placement the caller sets bound
 * the whole keyboard; keys and text default to null and are handed on unchanged.
 */
@Composable
fun InputKeyboard(
    modifier: Modifier = Modifier,
    strokeWidth: Int,
    currentKeyboardType: KeyboardType,
    keys: List<String>? = null,
    text: String? = null,
    pressDownListener:(isUpper: Boolean, imagePositionInRoot: Offset, size: Rect, item: KeyItem)->Unit,
    pressLongClick:(isUpper: Boolean, imagePositionInRoot: Offset, size: Rect, item: KeyItem)->Unit,
    pressUpListener:(isUpper: Boolean, upOrCancel: Boolean, imagePositionInRoot: Offset, item: KeyItem)->Unit,
    onToggle: (isEntering: Boolean) -> Unit = {},
    onStrokes: (ShortArray) -> Unit = {},
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A type not listed below takes the empty else branch, which leaves the Box with no
        // content.
        when (currentKeyboardType) {
            KeyboardType.PINYIN_26_KEY -> {
                // Only the 26-key pinyin layout receives text, and only the 9-key layout receives
                // keys.
                Pinyin26KeyKeyboard(text,pressDownListener,pressLongClick,pressUpListener)
            }
            KeyboardType.PINYIN_9_KEY -> {
                Pinyin9KeyKeyboard(keys,pressDownListener,pressLongClick,pressUpListener)
            }
            KeyboardType.ENGLISH_KEYBOARD -> {
                EnglishKeyboard(pressDownListener,pressLongClick,pressUpListener)
            }
            KeyboardType.NUMBER_KEYBOARD -> {
                NumberKeyboard(pressDownListener,pressLongClick,pressUpListener)
            }
            KeyboardType.SYMBOL_KEYBOARD -> {
                // The symbol layout is the only one that is also given the keyboard type itself.
                SymbolKeyboard(currentKeyboardType,pressDownListener,pressLongClick,pressUpListener)
            }
            KeyboardType.HALF_HANDWRITING_KEYBOARD -> {
                // strokeWidth, onToggle and onStrokes reach only this layout; other layouts never
                // see them.
                HalfHandwritingKeyboard(
                    strokeWidth,
                    pressDownListener,
                    pressLongClick,
                    pressUpListener,
                    onToggle = onToggle,
                    onStrokes = onStrokes,
                )
            }
            KeyboardType.SK_KEYBOARD -> {
                SkKeyboard(pressDownListener, pressLongClick, pressUpListener)
            }
            else-> {

            }
        }
    }
}
@Composable
@Preview
fun InputKeyboardPre(){
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ){
        // The aspect ratio sets the height to the width divided by 4.029851, so a preview 1080
        // pixels wide is about 268 pixels tall; the stroke width of 8 goes unused here because
        // only the handwriting layout reads it.
        InputKeyboard(Modifier.fillMaxWidth().aspectRatio(4.029851f),8,KeyboardType.PINYIN_26_KEY,pressDownListener = { _, _, _, _ ->

        }, pressLongClick = {_, _, _, _ ->

        }, pressUpListener = {_, _, _, _ ->

        })
    }
}
