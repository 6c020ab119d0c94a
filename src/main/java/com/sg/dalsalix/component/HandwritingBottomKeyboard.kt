/*
 * Lays out one row of keys left to right, each a KeyButton sized by its width weight, passing
 * press-down and long-click callbacks through unchanged and adapting the caller's four-argument
 * release callback to KeyButton's three arguments.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.dalsalix.model.KeyItem

@Composable
fun ColumnScope.HandwritingBottomKeyboard(
    modifier: Modifier,
    keyRows: List<KeyItem>,
    pressDownListener: (Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (Boolean, Boolean, Offset, KeyItem) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Keys appear in list order; an empty list leaves the row empty.
        for (key in keyRows) {
            // Weight splits the row width in proportion to each key's width, so widths 1, 1 and 2
            // give a quarter, a quarter and a half.
            val keyModifier = Modifier
                .fillMaxHeight()
                .weight(key.width)

            // The release wrapper is remembered per pressUpListener, so recompositions reuse it
            // until the listener changes, and it always sends false as the first flag.
            KeyButton(
                keyItem = key,
                modifier = keyModifier,
                pressDownListener = pressDownListener,
                pressLongClick = pressLongClick,
                pressUpListener = remember(pressUpListener) {
                    { handed: Boolean, position: Offset, item: KeyItem ->
                        pressUpListener(false, handed, position, item)
                    }
                }
            )
        }
    }
}
