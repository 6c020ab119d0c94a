/*
 * Dims the whole screen with half-transparent black, draws a guide step around an optional
 * rectangle, and sends each tap to one of two callbacks depending on whether it lands inside that
 * rectangle. The outer composable tracks its own window position so it can turn each local tap
 * into window coordinates before testing it against rect. GuideHomeContent passes rect and the
 * hint text to BaseGuideStepContent.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.toPx
import com.sg.beldelix.Logger

@Composable
fun HomeGuideOverlayComponent(
    rect: Rect? = null,
    rectClickCallBack: () -> Unit,
    otherClickCallBack: () -> Unit,
) {
    // 记录Box的全局偏移
    var componentPosition by remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .onGloballyPositioned { layoutCoordinates ->
                componentPosition = layoutCoordinates.positionInWindow()
            }
            .pointerInput(key1 = rect, key2 = componentPosition) {
                detectTapGestures { offset ->
                    val newOffset = Offset(
                        x = componentPosition.x + offset.x,
                        y = componentPosition.y + offset.y,
                    )
                    // A null rect counts as outside, so every tap then goes to otherClickCallBack.
                    val inRect = rect?.contains(newOffset) ?: false
                    Logger.error(
                        "首页引导：点击坐标：$newOffset————rect：$rect————是否在rect区域内——$inRect"
                    )
                    if (inRect) {
                        rectClickCallBack.invoke()
                    } else {
                        otherClickCallBack.invoke()
                    }
                }
            },
    ) {
        GuideHomeContent(
            rect = rect,
        )
    }
}

@Composable
private fun GuideHomeContent(
    rect: Rect?,
) {
    // The same rect reaches BaseGuideStepContent, with a 4.dp corner radius passed through toPx.
    BaseGuideStepContent(
        outerRect = rect,
        cornerRadius = 4.dp.toPx(),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "点击此处可以为合成\n增加要素和词条",
                color = Color.White,
                lineHeight = 25.sp,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
