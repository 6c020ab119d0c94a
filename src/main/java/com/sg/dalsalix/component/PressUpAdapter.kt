/*
 * Wraps a KeyboardListener as the press-up function type, passing the upper flag, the up-or-cancel
 * flag, the position and the key unchanged to pressUpListener.
 */
package com.sg.dalsalix.component

import androidx.compose.ui.geometry.Offset
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.model.KeyItem

internal class PressUpAdapter(private val receiver: KeyboardListener) : (
    Boolean,
    Boolean,
    Offset,
    KeyItem
) -> Unit {

    override fun invoke(p1: Boolean, p2: Boolean, p3: Offset, p4: KeyItem) {
        receiver.pressUpListener(p1, p2, p3, p4)
    }
}
