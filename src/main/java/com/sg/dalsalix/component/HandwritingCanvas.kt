/*
 * Collects touch strokes on a Canvas, draws them live, and encodes the finished ones as a short
 * array. Finished strokes and the stroke in progress are kept in separate state lists. The pointer
 * handler fills them, the draw block reads them, and a LaunchedEffect clears them after a pause.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Writing area of the handwriting keyboard. The first stroke of a character calls onToggle(true);
 * every finished stroke hands all strokes so far to onStrokes as x, y pairs, each stroke closed by
 * (-1, 0) and the whole ink by (-1, -1). One second after the last stroke the ink is cleared and
 * onToggle(false) is called.
 */
@Composable
fun HandwritingCanvas(
    modifier: Modifier,
    strokeWidth: Int,
    onToggle: (Boolean) -> Unit,
    onStrokes: (ShortArray) -> Unit,
) {
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    val current = remember { mutableStateListOf<Offset>() }
    var penDown by remember { mutableStateOf(false) }

    // Keyed on stroke count and pen state. A new touch or stroke restarts the effect and cancels a
    // pending delay, so the one-second wait counts from the last pen-up.
    LaunchedEffect(strokes.size, penDown) {
        if (!penDown && strokes.isNotEmpty()) {
            delay(1000)
            // Emptying strokes makes the next touch call onToggle(true) again.
            strokes.clear()
            onToggle(false)
        }
    }

    Canvas(
        modifier = modifier.pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown()
                if (strokes.isEmpty()) onToggle(true)
                penDown = true
                current.clear()
                current.add(down.position)
                while (true) {
                    val event = awaitPointerEvent()
                    // If the tracked pointer is gone from the event, the stroke ends without that
                    // event.
                    val change = event.changes.firstOrNull { it.id == down.id } ?: break
                    current.add(change.position)
                    change.consume()
                    // The release position was added above, so the last point belongs to the
                    // stroke.
                    if (!change.pressed) break
                }
                // Copied because current is cleared and reused for the next stroke.
                strokes.add(current.toList())
                current.clear()
                penDown = false
                onStrokes(toInk(strokes))
            }
        }
    ) {
        // strokeWidth is in dp. The stroke in progress is drawn along with the finished ones.
        val width = strokeWidth.dp.toPx()
        (strokes + listOf(current.toList())).forEach { points ->
            if (points.isEmpty()) return@forEach
            val path = Path().apply {
                moveTo(points[0].x, points[0].y)
                points.drop(1).forEach { lineTo(it.x, it.y) }
            }
            drawPath(path, Color.Black, style = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
    }
}

/**
 * One stroke (10,20),(12,25) becomes [10,20,12,25,-1,0,-1,-1]; coordinates are truncated to whole
 * pixels.
 */
private fun toInk(strokes: List<List<Offset>>): ShortArray {
    val ink = ArrayList<Short>()
    strokes.forEach { points ->
        points.forEach {
            ink.add(it.x.toInt().toShort())
            ink.add(it.y.toInt().toShort())
        }
        ink.add(-1)
        ink.add(0)
    }
    ink.add(-1)
    ink.add(-1)
    return ink.toShortArray()
}
