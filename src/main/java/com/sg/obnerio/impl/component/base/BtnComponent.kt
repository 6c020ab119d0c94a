/*
 * Draws one text label centered inside a box whose size, styling and behavior come only from the
 * caller's modifier.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

@Composable
fun BtnComponent(
    modifier: Modifier,
    text: String?,
    color: Color,
    fontSize: TextUnit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text ?: "",
            color = color,
            fontSize = fontSize
        )
    }
}
