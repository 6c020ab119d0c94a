/*
 * Draws an intimacy gauge as a heart that fills with animated, waving liquid up to a percentage,
 * with a crystal frame image laid over it. HdHeartComponent holds the fill percentage as state
 * seeded from intimacy. When showText is true, vertical drags change that value, and the final
 * value is reported only when a drag ends. Two endless phase animations and a short tween of the
 * percentage feed HeartLiquidFill on every frame. HeartLiquidFill clips to the outline from
 * buildHeartClipPath and draws a gradient liquid body plus a translucent crest band.
 */
package com.sg.meldario.impl.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.meldario.impl.DataUtils
import com.sg.zalroren.R

import kotlin.math.PI
import kotlin.math.sin

/**
 * 亲密值仪表盘 — 爱心水晶容器 + 多层波浪 + 液面高光
 *
 * @param intimacy            当前亲密值（0 ~ 100）
 * @param showText            是否显示文字并允许拖拽调整
 * @param onFillPercentChanged 拖拽释放后回调最终百分比
 */
@Composable
fun HdHeartComponent(
    intimacy: Int = 25,
    showText: Boolean = true,
    onFillPercentChanged: (Float) -> Unit = {},
) {
    // remember has no key, so the state is seeded from intimacy only once; a later intimacy
    // argument does not reset a level the user has dragged.
    val fillPercent = remember { mutableFloatStateOf(intimacy.toFloat()) }

    // Keyed on the fill value, so the label is rebuilt as it changes, joining the pair's first and
    // second with a full-width colon; toInt truncates, so 42.7 is looked up as 42.
    val intimacyText =
        remember(fillPercent.floatValue) { mutableStateOf(DataUtils.getIntimacyDesc(fillPercent.floatValue.toInt()).first+"："+DataUtils.getIntimacyDesc(fillPercent.floatValue.toInt()).second) }

    // 多相位波浪偏移，让液面更有层次感
    val infiniteTransition = rememberInfiniteTransition(label = "wave")
    // The phase sweeps 0 to 2π in 2500 ms and restarts, and since sine repeats every 2π the jump
    // back to 0 leaves the wave unbroken.
    val wavePhase by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = (2f * PI).toFloat(),
        animationSpec = infiniteRepeatable(tween(2500, easing = LinearEasing), RepeatMode.Restart),
        label = "wavePhase",
    )
    // This phase runs backwards, 2π to 0, over 3200 ms, so the second wave drifts the other way at
    // another speed and the two layers slide against each other.
    val wavePhase2 by infiniteTransition.animateFloat(
        initialValue = (2f * PI).toFloat(), targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(3200, easing = LinearEasing), RepeatMode.Restart),
        label = "wavePhase2",
    )

    // Both the number text and the liquid level read this value, not fillPercent, so each drag
    // step is eased over 50 ms instead of jumping.
    val animatedPercent by animateFloatAsState(
        targetValue = fillPercent.floatValue,
        animationSpec = tween(50, easing = LinearEasing),
        label = "animatedPercent",
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showText) {
            Text(
                text = intimacyText.value,
                color = Color.Black,
                fontSize = 20.sp,
            )
            Spacer(Modifier.height(20.dp))
            // toInt truncates, so an animated 99.6 shows as 99%.
            Text(
                text = "${animatedPercent.toInt()}%",
                color = Color.Black,
                fontSize = 72.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-2).sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(20.dp))
        }
        // Takes 85% of the column width, with the height set to the width divided by 1.1257764;
        // the heart path fractions are laid onto this box.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .aspectRatio(1.1257764f)
                .then(
                    if(showText){
                        // Keyed on Unit, so the gesture handler is not restarted on recomposition;
                        // it keeps working because it reads and writes the same remembered state
                        // object.
                        Modifier.pointerInput(Unit) {
                            // Dragging up gives a negative dragAmount and raises the level, at 5
                            // px per point: a 50 px upward drag from 25 gives 35. The result is
                            // clamped to 0..100, and the callback fires only on drag end, not on
                            // cancel.
                            detectVerticalDragGestures(
                                onDragEnd = { onFillPercentChanged(fillPercent.floatValue) },
                                onVerticalDrag = { _, dragAmount ->
                                    fillPercent.floatValue =
                                        (fillPercent.floatValue + (-dragAmount / 5f)).coerceIn(0f, 100f)
                                },
                            )
                        }
                    }else{
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The liquid is drawn first and the image second, so the frame covers the liquid's
            // edges.
            HeartLiquidFill(
                fraction = animatedPercent / 100f,
                phase = wavePhase,
                phase2 = wavePhase2,
                modifier = Modifier.fillMaxSize(),
            )
            Image(
                painter = painterResource(id = R.mipmap.hd_bg_heart_crystal),
                contentDescription = "水晶爱心边框",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Vertical gradient stops, from the first colour at the top to the last at the bottom.
 */
private val HeartLiquidColors = listOf(
    Color(0xFFD42858),
    Color(0xFFE03060),
    Color(0xFFEE4872),
    Color(0xFFF96B8A),
    Color(0xFFFF8FAB),
    Color(0xFFFFB0C4),
)

/**
 * 爱心液面：多层正弦波 + 波峰白色高光 + 密度渐变
 */
@Composable
fun HeartLiquidFill(
    fraction: Float,
    phase: Float,
    phase2: Float,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height

        // 爱心裁切路径
        val heartPath = buildHeartClipPath(w, h)

        // Everything drawn inside is cut to the heart outline.
        clipPath(heartPath, ClipOp.Intersect) {
            // The level moves within 2%..98% of the height, and minWave doubles as the wave
            // amplitude.
            val minWave = h * 0.02f
            val maxWave = h * 0.98f
            val usableH = maxWave - minWave

            // At 0.99 or more the whole box is filled with no wave; at 0.01 or less nothing is
            // drawn, so the heart shows empty.
            when {
                fraction >= 0.99f -> {
                    drawRect(brush = Brush.verticalGradient(HeartLiquidColors))
                }
                fraction > 0.01f -> {
                    // With h = 400: minWave 8, maxWave 392, usableH 384; fraction 0.5 gives
                    // liquidY = 392 − 192 = 200.
                    val liquidY = maxWave - fraction * usableH
                    val waveAmp = minWave
                    val wl1 = w * 0.55f  // 主波长
                    val wl2 = w * 0.38f  // 次波长

                    val wavePath = Path().apply {
                        moveTo(0f, liquidY)
                        var x = 0f
                        while (x <= w) {
                            val angle1 = 2f * PI.toFloat() * x / wl1 + phase
                            val angle2 = 2f * PI.toFloat() * x / wl2 + phase2
                            // The two sines each have amplitude waveAmp, so the surface swings up
                            // to twice waveAmp (16 px at h = 400) around liquidY.
                            val y = liquidY + waveAmp * sin(angle1) + waveAmp * sin(angle2)
                            lineTo(x, y)
                            // Sampled every 1.5 px; the last sample may fall short of w, and the
                            // following lineTo(w, h) covers that gap.
                            x += 1.5f
                        }
                        // Dropping to the bottom corners and closing makes the area under the
                        // surface a filled region. Its gradient runs from liquidY to maxWave, so
                        // the full palette stays visible at any level.
                        lineTo(w, h); lineTo(0f, h); close()
                    }

                    // 主液体填充
                    drawPath(
                        path = wavePath,
                        brush = Brush.verticalGradient(
                            HeartLiquidColors,
                            startY = liquidY,
                            endY = maxWave,
                        )
                    )

                    // 波峰白色高光线
                    val foamPath = Path().apply {
                        // The top edge follows only the main wave, at 80% amplitude, 0.2% of h
                        // above the surface. The return pass runs right to left 1.2% of h below
                        // it, so closing gives a band 1.4% of h thick (5.6 px at h = 400).
                        moveTo(0f, liquidY)
                        var x = 0f
                        while (x <= w) {
                            val angle = 2f * PI.toFloat() * x / wl1 + phase
                            val y = liquidY - h * 0.002f + waveAmp * 0.8f * sin(angle)
                            lineTo(x, y)
                            x += 1.5f
                        }
                        var x2 = w
                        while (x2 >= 0f) {
                            val angle = 2f * PI.toFloat() * x2 / wl1 + phase
                            val y = liquidY + h * 0.012f + waveAmp * 0.8f * sin(angle)
                            lineTo(x2, y)
                            x2 -= 1.5f
                        }
                        close()
                    }
                    // 25% white over the liquid, read as a highlight.
                    drawPath(path = foamPath, color = Color.White.copy(0.25f))

                }
            }
        }
    }
}

/**
 * Builds the heart outline in fractions of the box. It starts at the bottom tip (50%, 95%) and
 * goes up the right lobe to the centre notch at 20% height, using three cubic curves. The left
 * lobe is traced back down with the mirrored control points. The lobes reach from 3% to 97% of the
 * width and up to about 5% of the height.
 */
private fun buildHeartClipPath(w: Float, h: Float): Path = Path().apply {
    val cx = w * 0.5f
    moveTo(cx, h * 0.95f)
    cubicTo(w * 0.62f, h * 0.85f, w * 0.90f, h * 0.70f, w * 0.97f, h * 0.46f)
    cubicTo(w * 1.00f, h * 0.28f, w * 0.90f, h * 0.08f, w * 0.73f, h * 0.06f)
    cubicTo(w * 0.63f, h * 0.05f, w * 0.55f, h * 0.12f, cx, h * 0.20f)
    cubicTo(w * 0.45f, h * 0.12f, w * 0.37f, h * 0.05f, w * 0.27f, h * 0.06f)
    cubicTo(w * 0.10f, h * 0.08f, w * 0.00f, h * 0.28f, w * 0.03f, h * 0.46f)
    cubicTo(w * 0.10f, h * 0.70f, w * 0.38f, h * 0.85f, cx, h * 0.95f)
    close()
}
