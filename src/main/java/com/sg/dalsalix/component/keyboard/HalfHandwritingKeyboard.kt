/*
 * Composes the half-screen handwriting layout from HandwritingCanvas and
 * HandwritingBottomKeyboard. It forwards the canvas callbacks unchanged and adapts the key
 * callbacks. The key list is built on every composition.
 */
package com.sg.dalsalix.component.keyboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.dalsalix.component.HandwritingBottomKeyboard
import com.sg.dalsalix.component.HandwritingCanvas
import com.sg.dalsalix.model.KeyItem
import com.sg.quanemex.R

/**
 * Half-screen handwriting: the writing area above one row of keys. Strokes go to onStrokes, the
 * start and end of a character to onToggle; the keys report with isUpper false.
 */
@Composable
fun HalfHandwritingKeyboard(
    strokeWidth: Int,
    pressDownListener: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (Boolean, Boolean, Offset, KeyItem) -> Unit,
    onToggle: (Boolean) -> Unit,
    onStrokes: (ShortArray) -> Unit,
) {
    // Seven keys in one row; space and enter carry widths 2.5 and 1.5, and the others KeyItem's
    // default width.
    val keys = listOf(
        KeyItem("setting", drawableBgNormal = R.mipmap.half_hand_setting_normal, type = KeyItem.KeyType.SETTING),
        KeyItem("symbol", drawableBgNormal = R.mipmap.half_hand_symbol_normal, type = KeyItem.KeyType.SYMBOL),
        KeyItem("number", drawableBgNormal = R.mipmap.half_hand_number_normal, type = KeyItem.KeyType.NUMBER),
        KeyItem("space", value = 133, drawableBgNormal = R.mipmap.half_hand_space_normal, type = KeyItem.KeyType.SPACE, width = 2.5f),
        KeyItem("zh_en", drawableBgNormal = R.mipmap.half_hand_zhen_normal, type = KeyItem.KeyType.ZH_EN),
        KeyItem("delete", value = 134, drawableBgNormal = R.mipmap.half_hand_delete_normal, type = KeyItem.KeyType.DELETE),
        KeyItem("enter", drawableBgNormal = R.mipmap.half_hand_enter_normal, type = KeyItem.KeyType.ENTER, width = 1.5f),
    )
    // The weights give the canvas three quarters of the height and the keys one quarter: 240dp
    // becomes 180dp and 60dp.
    Column(modifier = Modifier.fillMaxSize()) {
        // The canvas gets strokeWidth as given, in dp.
        HandwritingCanvas(
            modifier = Modifier.fillMaxWidth().weight(3f),
            strokeWidth = strokeWidth,
            onToggle = onToggle,
            onStrokes = onStrokes,
        )
        // The bottom keyboard's press-down callback has no flag, so false is filled in here. Long
        // click and release are passed through as they are.
        HandwritingBottomKeyboard(
            modifier = Modifier.fillMaxWidth().weight(1f),
            keyRows = keys,
            pressDownListener = { offset, rect, key -> pressDownListener(false, offset, rect, key) },
            pressLongClick = pressLongClick,
            pressUpListener = pressUpListener,
        )
    }
}
