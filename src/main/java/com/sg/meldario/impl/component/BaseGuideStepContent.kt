/*
 * Draws a guide overlay by erasing rounded-rectangle holes from full-screen canvases, one for an
 * outer target and an optional one for an inner target. Both rects are first moved up by offsetY.
 * The moved outer rect is then handed to the content lambda so callers can place hints next to the
 * hole. Nothing is drawn when outerRect is null.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * @OuterRect 外部位置矩形
 * @innerRect 内部距离位置
 * @offsetY 偏移值
 */
@Composable
fun BaseGuideStepContent(
    outerRect: Rect?,
    innerRect: Rect? = null,
    cornerRadius: Float,
    offsetY: Float = 0f,
    content: (@Composable (Rect) -> Unit)? = null
) {
    // Shift the rects up by offsetY
    outerRect ?: return
    // For example, top 300 and bottom 400 with offsetY 50 become 250 and 350, while left and right
    // are unchanged.
    val adjustedTargetRect =
        Rect(outerRect.left, outerRect.top - offsetY, outerRect.right, outerRect.bottom - offsetY)
    val innerAdjustedTargetRect = innerRect?.let {
        Rect(it.left, it.top - offsetY, it.right, it.bottom - offsetY)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawSpotlightHole(adjustedTargetRect, cornerRadius, this)
        }

        // The inner hole gets its own canvas and the same cornerRadius as the outer one.
        innerAdjustedTargetRect?.let { rect ->
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawSpotlightHoleInner(rect, cornerRadius, this)
            }
        }

        content?.invoke(adjustedTargetRect)
    }
}

private fun drawSpotlightHole(
    targetRect: Rect,
    cornerRadius: Float,
    drawScope: DrawScope,
) {
    // BlendMode.Clear makes the covered pixels transparent, so the transparent color adds nothing;
    // the width and height come from right minus left and bottom minus top.
    drawScope.drawRoundRect(
        color = Color.Transparent,
        topLeft = Offset(targetRect.left, targetRect.top),
        size = Size(
            targetRect.right - targetRect.left,
            targetRect.bottom - targetRect.top
        ),
        cornerRadius = CornerRadius(cornerRadius),
        blendMode = BlendMode.Clear
    )
}

private fun drawSpotlightHoleInner(
    targetRect: Rect,
    cornerRadius: Float,
    drawScope: DrawScope,
) {
    drawScope.drawRoundRect(
        color = Color.Transparent,
        topLeft = Offset(targetRect.left, targetRect.top),
        size = Size(
            targetRect.right - targetRect.left,
            targetRect.bottom - targetRect.top
        ),
        cornerRadius = CornerRadius(cornerRadius),
        blendMode = BlendMode.Clear
    )
}
