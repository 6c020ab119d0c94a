/*
 * Draws an arc slider in Compose and turns touches on it into integer progress values. Three
 * remembered states drive everything: the current value, and the canvas size and window offset
 * that onArcBarPositioned fills in through PlacedCoordinatesHandler. Radius, centre and thumb
 * position are all derived from that size. A touch goes through valueAt and moveTo, which update
 * current and report it with fromUser true; a new progress from outside resets current and reports
 * it with false. The thumb's window rect is reported again whenever the value, size or offset
 * changes.
 */
package com.sg.meldario.impl.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * An arc slider. Angles follow Compose (0° at 3 o'clock, clockwise): the arc runs from startAngle
 * over sweepAngle, 0 at its start and max at its end (the other way round when reverse). The thumb
 * image sits on the arc at the current value; dragging it (or, with jumpOnTap, touching anywhere)
 * moves the value to the touched angle, a touch in the gap below snapping to the nearer end.
 * onProgressChange gets every new value, fromUser true for touches and false when progress is
 * set from outside; onThumbRectChange gets the thumb's bounds in window coordinates.
 */
@Composable
fun ComposeArcSeekBar(
    progress: Int,
    max: Int,
    modifier: Modifier = Modifier,
    startAngle: Float = 160f,
    sweepAngle: Float = 220f,
    progressWidth: Dp = 20.dp,
    backgroundWidth: Dp = 20.dp,
    progressColors: List<Color>,
    backgroundColors: List<Color>,
    roundCap: Boolean = true,
    reverse: Boolean = false,
    showThumb: Boolean = true,
    enabled: Boolean = true,
    jumpOnTap: Boolean = false,
    @DrawableRes thumbResId: Int? = null,
    thumbSize: Dp = 40.dp,
    onProgressChange: (Int, Boolean) -> Unit = { _, _ -> },
    onThumbRectChange: (Rect) -> Unit = {},
) {
    // current stays within 0..max. Because remember has no key, a later progress reaches it only
    // through the LaunchedEffect below.
    var current by remember { mutableIntStateOf(progress.coerceIn(0, max)) }
    val sizeState = remember { mutableStateOf(IntSize.Zero) }
    val size by sizeState
    val windowOffsetState = remember { mutableStateOf(Offset.Zero) }
    val windowOffset by windowOffsetState
    // rememberUpdatedState lets the long-running pointerInput coroutine call the latest callback
    // without restarting gesture handling.
    val onChange by rememberUpdatedState(onProgressChange)
    val thumbPx = with(LocalDensity.current) { thumbSize.toPx() }
    val thumbPainter = thumbResId?.let { painterResource(it) }

    // This also runs on the first composition, so the callback receives the initial progress with
    // fromUser false.
    LaunchedEffect(progress) {
        current = progress.coerceIn(0, max)
        onChange(progress, false)
    }

    // Centre and radius leave half a thumb free on every side.
    fun radius() = min(size.width, size.height) / 2f - thumbPx / 2f
    fun center() = Offset(size.width / 2f, size.height / 2f)
    // With the defaults (start 160, sweep 220, max 100), value 50 gives 160 + 110 = 270°, the top
    // of the circle. When reverse is set, value 25 gives fraction 0.75 and an angle of 325°.
    fun angleOf(value: Int): Float {
        val fraction = if (max <= 0) 0f else value.toFloat() / max
        return startAngle + sweepAngle * (if (reverse) 1f - fraction else fraction)
    }
    fun thumbCenter(value: Int): Offset {
        val rad = Math.toRadians(angleOf(value).toDouble())
        return center() + Offset((radius() * cos(rad)).toFloat(), (radius() * sin(rad)).toFloat())
    }
    // A touch at 270° gives relative 110 and value 50. A touch at 60° gives relative 260, which
    // falls in the gap's end half (below 290), so the value is max. A touch at 90° gives relative
    // 290, which is not below 290, so the value is 0.
    fun valueAt(point: Offset): Int {
        val d = point - center()
        // atan2 returns -180..180 degrees; adding 360 and taking the modulo maps that into 0..360.
        val angle = (Math.toDegrees(atan2(d.y, d.x).toDouble()).toFloat() + 360f) % 360f
        // Kotlin's % keeps the sign of the dividend, so 360 is added before the second modulo to
        // keep the result non-negative.
        val relative = ((angle - startAngle) % 360f + 360f) % 360f
        val fraction = when {
            relative <= sweepAngle -> relative / sweepAngle
            // In the gap: the half nearer the end snaps to the end, the rest to the start.
            relative < sweepAngle + (360f - sweepAngle) / 2f -> 1f
            else -> 0f
        }
        return ((if (reverse) 1f - fraction else fraction) * max).roundToInt().coerceIn(0, max)
    }
    // Only a changed value is reported, so dragging within one step does not repeat the callback.
    fun moveTo(point: Offset) {
        val value = valueAt(point)
        if (value != current) {
            current = value
            onChange(value, true)
        }
    }

    LaunchedEffect(current, size, windowOffset) {
        // A zero size means the canvas has not been measured yet, so no rect is reported.
        if (size != IntSize.Zero) {
            val c = thumbCenter(current) + windowOffset
            onThumbRectChange(Rect(c, thumbPx / 2f))
        }
    }

    Canvas(
        modifier = modifier
            .onGloballyPositioned(PlacedCoordinatesHandler(sizeState, windowOffsetState, 0) as (LayoutCoordinates) -> Unit)
            .pointerInput(enabled, jumpOnTap, max) {
                // The handler restarts when enabled, jumpOnTap or max changes; while disabled it
                // installs no gesture handling.
                if (!enabled) return@pointerInput
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // The hit test is a circle of diameter thumbPx around the thumb's current
                    // centre.
                    val onThumb = hypot(
                        down.position.x - thumbCenter(current).x,
                        down.position.y - thumbCenter(current).y
                    ) <= thumbPx / 2f
                    // Without jumpOnTap, a touch off the thumb is left unconsumed for other
                    // handlers.
                    if (!onThumb && !jumpOnTap) return@awaitEachGesture
                    down.consume()
                    if (jumpOnTap) moveTo(down.position)
                    while (true) {
                        val event = awaitPointerEvent()
                        // The drag ends when this pointer lifts or drops out of the event.
                        val change = event.changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        change.consume()
                        moveTo(change.position)
                    }
                }
            }
    ) {
        val r = radius()
        // The radius is zero or negative when the canvas is no larger than the thumb; then nothing
        // is drawn.
        if (r <= 0f) return@Canvas
        val topLeft = center() - Offset(r, r)
        val arcSize = Size(r * 2, r * 2)
        val cap = if (roundCap) StrokeCap.Round else StrokeCap.Butt
        // A single colour is doubled because a gradient needs at least two colours. The horizontal
        // gradient spans the arc's bounding box.
        fun brush(colors: List<Color>) =
            if (colors.size == 1) Brush.linearGradient(listOf(colors[0], colors[0]))
            else Brush.horizontalGradient(colors, startX = topLeft.x, endX = topLeft.x + arcSize.width)
        drawArc(
            brush = brush(backgroundColors),
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = backgroundWidth.toPx(), cap = cap)
        )
        val fraction = if (max <= 0) 0f else current.toFloat() / max
        // With reverse set, the arc is drawn back from the end. For 25 of 100, it starts at 160 +
        // 220 × 0.75 = 325° and sweeps 55°, ending at 380°, which is 20°.
        drawArc(
            brush = brush(progressColors),
            startAngle = if (reverse) startAngle + sweepAngle * (1f - fraction) else startAngle,
            sweepAngle = sweepAngle * fraction,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = progressWidth.toPx(), cap = cap)
        )
        if (showThumb && thumbPainter != null) {
            val c = thumbCenter(current)
            // The painter draws from its top-left, so the offset is shifted by half the thumb size
            // to centre the thumb on the arc point.
            translate(c.x - thumbPx / 2f, c.y - thumbPx / 2f) {
                with(thumbPainter) { draw(Size(thumbPx, thumbPx)) }
            }
        }
    }
}

/**
 * The arc's onGloballyPositioned handler (PlacedCoordinatesHandler 0): its size and window offset.
 * Unit comes back as an object, the result of the handler's invoke.
 */
fun onArcBarPositioned(size: MutableState<IntSize>, windowOffset: MutableState<Offset>, coordinates: LayoutCoordinates): Any {
    // Writing these states triggers recomposition and the thumb-rect effect above.
    size.value = coordinates.size
    windowOffset.value = coordinates.positionInWindow()
    return Unit
}
