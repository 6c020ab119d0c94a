/*
 * Draws a 60-second recording indicator: 32 bars in two mirrored halves around a seconds counter,
 * which move while positive volume keeps arriving. A tick coroutine advances elapsed time every
 * 100 ms, reports each new second through duringCallBack and calls onFinish at 60 s. Positive
 * volume starts a loop that rewrites the bar height states about every 10 ms, and each is eased by
 * an 80 ms tween before the Canvas draws it. After 200 ms without positive volume, the bars reset
 * to 0.1 and onPaused runs.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random

@Composable
fun VolumeDetectionAnimation(
    volume: Float,
    duringCallBack: (timing: Int) -> Unit,
    onPaused: () -> Unit = {},
    onFinish: (() -> Unit)? = null
) {
    // Keyed on volume, so a new state holding the argument is created only when the argument
    // differs from the previous one. The animation loop writes 0 into it after one frame, and the
    // watcher below treats that 0 as silence.
    val currentVolume = remember(volume) {
        mutableStateOf(volume)
    }

    val barCount = 32
    // 计时器状态
    val totalDuration = 60 * 1000 // 60秒
    val intervalTime = 100 // 每100毫秒更新一次
    // 存储最近60秒的音量数据
    val recentVolumes = remember{ MutableList(totalDuration / intervalTime) { 0f } } // 60秒，每100毫秒一个点

    var elapsedTime by remember {
        mutableStateOf(0L)
    }

    // Whole seconds, capped at 60; for example, 12 300 ms gives 12. The effect below and the
    // counter text therefore change only once per second.
    val elapsedSeconds = remember {
        derivedStateOf {
            (elapsedTime / (1000)).coerceAtMost(totalDuration / (1000L)).toInt()
        }
    }

    LaunchedEffect(elapsedSeconds.value) {
        duringCallBack(elapsedSeconds.value.toInt())
    }

    // Runs once for as long as this composable stays composed. elapsedTime counts 100 ms ticks
    // after each delay rather than reading a clock, so it reaches 60 000 after 600 ticks; the loop
    // then breaks and onFinish is invoked.
    LaunchedEffect(Unit) {
        elapsedTime = 0
        // 启动计时器
        if (elapsedTime < totalDuration) {
            while (true){
                delay(intervalTime.toLong())
                elapsedTime += intervalTime.toLong()
                // 每次更新时将当前音量添加到数组中
                val index = (elapsedTime / intervalTime).toInt() - 1
                // The first tick (100 ms) writes slot 0 and the 600th tick (60 000 ms) writes slot
                // 599, the last index of the 600-slot list.
                if (index in recentVolumes.indices) {
                    recentVolumes[index] = currentVolume.value
                }
                if (elapsedTime >= totalDuration){
                    break
                }
            }
        }
        onFinish?.invoke()
    }

    //水波条高度
    val heights = remember {
        List(barCount) { mutableFloatStateOf(0.1f) }
    }

    val animatedHeights = heights.mapIndexed { index, state ->
        val targetHeight by rememberUpdatedState(state.floatValue)
        animateFloatAsState(
            targetValue = targetHeight,
            animationSpec = tween(durationMillis = 80),
            label = "wave_height_$index"
        )
    }

    // Fixed random phases in the range 0 to 10 keep the bars' sine waves out of step.
    val offsets = remember { List(barCount) { Random.nextFloat() * 10f } }
    val timer = remember { mutableFloatStateOf(0f) }
    
    // 动画状态管理
    val isAnimating = remember { mutableStateOf(false) }
    val lastVoiceActivityTime = remember { mutableLongStateOf(0L) }

    // 监听音量变化
    LaunchedEffect(currentVolume.value) {
        val currentTime = System.currentTimeMillis()
        
        // A new positive value restarts this effect and cancels any pending 200 ms wait, so the
        // animation keeps running while input keeps changing. A zero value starts the wait, and
        // the animation stops if the last positive value came at least 200 ms earlier.
        if (currentVolume.value > 0f) {
            // 有音量输入，更新最后活动时间
            lastVoiceActivityTime.longValue = currentTime
            // 如果当前没有动画在运行，启动动画
            if (!isAnimating.value) {
                isAnimating.value = true
            }
        } else {
            // 没有音量输入，但动画状态保持，将在200ms后停止
            delay(200)
            // 如果超过200ms没有音量输入，停止动画
            if (System.currentTimeMillis() - lastVoiceActivityTime.longValue >= 200) {
                isAnimating.value = false
            }
        }
    }

    // 动画引擎 - 基于音量强度的动画
    LaunchedEffect(isAnimating.value) {
        // Setting isAnimating to false restarts this effect: the running coroutine is cancelled at
        // its delay, and the new one skips the loop and goes straight to the reset below.
        while (isAnimating.value) {
            timer.floatValue += 0.15f
            if (timer.floatValue > (2 * PI).toFloat()) {
                timer.floatValue = 0f
            }

            // 根据音量强度调整动画参数
            val volumeIntensity = max(currentVolume.value, 0.2f)
            
            heights.forEachIndexed { i, h ->
                val distFromCenter = i % 16
                // Keyed on i % 16, so the 1.3 boost goes to bars 0, 1, 16 and 17, and every other
                // bar gets 0.6.
                val centerBoost = if (distFromCenter in 0..1) 1.3f else 0.6f
                val wave1 = sin(offsets[i] + timer.floatValue) * 0.6f + 0.6f
                
                val rawHeight = centerBoost * (getAmplitudeScale(i) * wave1)
                
                // The ceiling is 0.3 of maxHeight at volume 0.2 or less and 0.5 at volume 1. Bar
                // 16 peaks at 1.3 × 0.5 × 1.2 = 0.78 before the cap, so it is clipped to 0.5 at
                // full volume.
                h.floatValue = rawHeight.coerceAtMost((30f * volumeIntensity + 30f) / 120f)
            }
            
            // 重置音量，让动画基于时间继续
            if (currentVolume.value > 0f) {
                // Only the frame computed right after a positive value uses it; later frames fall
                // back to intensity 0.2, which gives a 0.3 ceiling, until a new value arrives.
                currentVolume.value = 0f
            }
            
            delay(10)
        }
        
        // 动画停止后，最终将所有条的高度重置为初始值
        if (!isAnimating.value) {
            // 重置所有条的高度为初始值
            heights.forEach { it.floatValue = 0.1f }
            timer.floatValue = 0f
            // Also runs on first composition, because isAnimating starts false and this effect
            // then skips the loop.
            onPaused()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(240.dp, 120.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {

            Canvas(modifier = Modifier.fillMaxSize()) {
                val w = size.width
                val midY = size.height / 2f

                val barWidth = 2.dp.toPx()
                val maxHeight = 70.dp.toPx()
                // 中心镂空间距（dp），两侧各 12.5.dp
                val centerGapDp = 25.dp
                val centerGapPx = centerGapDp.toPx()
                // 右半区：从 w/2 + centerGap/2 到 最右侧
                val rightStartX = (w + centerGapPx) / 2f
                // 计算每个半区的柱体可用宽度与步长（左右一致）
                val barStep = (w - centerGapPx) / 2f / 17 // 16个柱 + 两侧预留1个步长

                // For the 240 dp box, barStep = (240 − 25) / 2 / 17 ≈ 6.32 dp, so the left bars
                // sit from about 6.3 to 101.2 dp, one step clear of the gap edge at 107.5 dp. A
                // height of 0.5 draws a 35 dp line centred on midY.
                for (i in 0 until 16) {
                    val x1 = (i + 1) * barStep
                    val y1 = midY - (animatedHeights[i].value * maxHeight / 2)
                    val y2 = midY + (animatedHeights[i].value * maxHeight / 2)
                    drawLine(
                        color = Color(0xFFA171FF).copy(alpha = 0.9f),
                        start = Offset(x1, y1),
                        end = Offset(x1, y2),
                        strokeWidth = barWidth,
                        cap = StrokeCap.Round
                    )
                }

                // The right bars start at 132.5 dp and use heights 16 to 31, so index 16 is the
                // bar next to the gap.
                for (i in 0 until 16) {
                    val x2 = (i + 1) * barStep + rightStartX
                    val y3 = midY - (animatedHeights[i + 16].value * maxHeight / 2)
                    val y4 = midY + (animatedHeights[i + 16].value * maxHeight / 2)
                    drawLine(
                        color = Color(0xFFA171FF).copy(alpha = 0.9f),
                        start = Offset(x2, y3),
                        end = Offset(x2, y4),
                        strokeWidth = barWidth,
                        cap = StrokeCap.Round
                    )
                }
            }

            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(25.dp, 15.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFA171FF)),
                contentAlignment = Alignment.Center
            ) {
                // 计数器文本
                Text(
                    text = "${elapsedSeconds.value}",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

private fun getAmplitudeScale(i: Int): Float {
    // Distance from the centre gap: 0 for bars 15 and 16, and 15 for the outer bars 0 and 31. The
    // scale peaks at 0.9 four or five bars out and falls to 0.2 from ten out.
    val dist = if (i < 16) 15 - i else i - 16
    return when (dist) {
        0, 1 -> 0.5f  // 第1个和第2个时高度レベルを0.5検出
        2, 3 -> 0.7f  // 第3个和第4个时高度レベルを0.7検出
        4, 5 -> 0.9f  // 第5个和第6个时高度レベルを0.9検出
        6, 7 -> 0.5f  // 第7个和第8个时高度レベルを0.5検出
        8, 9 -> 0.3f  // 第9个和第10个时高度レベルを0.3検出
        else -> 0.2f  // 其余为0.2
    }
}
