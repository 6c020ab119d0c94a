/*
 * Renders a single line of text in a hard-coded color at 15sp SemiBold.
 */
package com.sg.meldario.impl.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
internal fun renderTryRootText() {
    // A lineHeight equal to fontSize adds no extra leading, and maxLines = 1 with Ellipsis cuts
    // longer text at the end instead of wrapping.
    Text(
        text = "",
        color = Color(0xFF6855FF),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 15.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
