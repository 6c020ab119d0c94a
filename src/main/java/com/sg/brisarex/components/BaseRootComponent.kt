package com.sg.brisarex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * 应用全局根容器。
 *
 * @param content 页面内容 Composable
 */
@Composable
fun BaseRootComponent(content: (@Composable () -> Unit)? = null) {
    // Vertical gradient from light blue at the top to white, behind every page.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFF2F7FF), Color(0xFFFFFFFF))))
            .statusBarsPadding(),  // Gradient extends into the status-bar area,
                                    // then padding pushes content below the bar
        contentAlignment = Alignment.TopStart,
    ) {
        // With null content only the gradient background is drawn.
        content?.invoke()
    }
}
