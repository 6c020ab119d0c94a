/*
 * Shows a dimmed overlay with a centered spinner and caption while visible is true, and composes
 * nothing when it is false. The caller's modifier sets the overlay's area, which defaults to the
 * full screen, and the background is painted over that area before the content is centered inside
 * it.
 */
package com.sg.brisarex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadingComponent(
    modifier: Modifier = Modifier.fillMaxSize(),
    visible: Boolean,
    backgroundColor: Color = Color.Black.copy(alpha = 0.5f),
    indicatorColor: Color = Color.White,
    text: String = ""
) {
    if (visible) {
        // The background comes before wrapContentSize, so the dim colour fills the whole modifier
        // area while only the spinner column is shrunk and centered.
        Box(
            modifier = modifier
                .background(backgroundColor)
                .wrapContentSize(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = indicatorColor
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The caption stays white whatever indicatorColor is. An empty text still
                // composes, so the 8 dp spacer stays under the spinner.
                Text(
                    text = text,
                    color = Color.White
                )
            }
        }
    }
}
