/*
 * Wraps a KeyboardListener as the press-down function type that InputKeyboard expects, forwarding
 * all four arguments unchanged and in order to pressDownListener.
 */
package com.sg.dalsalix.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.model.KeyItem

internal class PressDownAdapter(private val receiver: KeyboardListener) : (
    Boolean,
    Offset,
    Rect,
    KeyItem
) -> Unit {

    override fun invoke(p1: Boolean, p2: Offset, p3: Rect, p4: KeyItem) {
        receiver.pressDownListener(p1, p2, p3, p4)
    }
}
