package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.toDp
import com.sg.brisarex.utils.toPx
import com.sg.zalroren.R

/**
 * The try page's six-step guide over the keyboard: 1 the suggestion to copy (copyRect), 2 the
 * keyboard's paste area (pasteRect), 3 the persona button (clickRect), 4 its send button
 * (sendRect), 5 the input field (contentEtRect), 6 the keyboard's other functions (otherRect).
 * A tap inside the step's rect runs stepClickCallBack, then nextCallBack with the step; a tap
 * elsewhere does nothing. A step whose rect is not known yet moves on with any tap.
 */
@Composable
fun GuideOverlayComponent(
    currentStep: Int,
    copyRect: Rect?,
    pasteRect: Rect?,
    clickRect: Rect?,
    sendRect: Rect?,
    contentEtRect: Rect?,
    otherRect: Rect?,
    stepClickCallBack: () -> Unit,
    nextCallBack: (Int) -> Unit,
) {
    val stepRect = when (currentStep) {
        1 -> copyRect
        2 -> pasteRect
        3 -> clickRect
        4 -> sendRect
        5 -> contentEtRect
        else -> otherRect
    }
    // The rects come in window coordinates; taps are local to this box, so its position is added.
    val componentX = remember { mutableStateOf(0f) }
    val componentY = remember { mutableStateOf(0f) }
    val componentPosition = Offset(componentX.value, componentY.value)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .onGloballyPositioned(PlacedCoordinatesHandler(componentX, componentY, 1) as (LayoutCoordinates) -> Unit)
            .pointerInput(currentStep, stepRect, componentPosition) {
                detectTapGestures { offset ->
                    val inWindow = componentPosition + offset
                    if (stepRect == null || stepRect.contains(inWindow)) {
                        stepClickCallBack()
                        nextCallBack(currentStep)
                    }
                }
            }
    ) {
        BaseGuideStepContent(outerRect = stepRect, cornerRadius = 10.dp.toPx()) { rect ->
            when (currentStep) {
                1 -> renderGuideOne(rect)
                2 -> renderGuideTwo(rect)
                3 -> renderGuideThree(rect)
                4 -> renderGuideFour(rect)
                5 -> renderGuideFive(rect)
                else -> renderGuideSix(rect)
            }
        }
    }
}

/**
 * The overlay's onGloballyPositioned handler (PlacedCoordinatesHandler 1): its window position.
 * Unit comes back as an object, the result of the handler's invoke.
 */
fun onGuideTargetPositioned(x: MutableState<Float>, y: MutableState<Float>, coordinates: LayoutCoordinates): Any {
    val position = coordinates.positionInWindow()
    x.value = position.x
    y.value = position.y
    return Unit
}

/**
 * The arrow and caption sit below guideRect, starting at its left edge; the hand points at it
 * from above.
 */
@Composable
internal fun renderGuideSix(guideRect: Rect) {
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_six),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (guideRect.left.toDp()).coerceAtLeast(0.dp),
                top = (guideRect.bottom.toDp()).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_six),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (guideRect.left.toDp()).coerceAtLeast(0.dp),
                top = (102.dp + (guideRect.bottom.toDp())).coerceAtLeast(0.dp),
            )
            .size(width = 206f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_down),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (guideRect.left.toDp()).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 60.dp).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )
}
