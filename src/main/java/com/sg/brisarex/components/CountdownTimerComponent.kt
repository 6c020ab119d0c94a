/*
 * Shows a countdown as hours, minutes and seconds in three boxes separated by colons, lowering it
 * once per second and calling a callback at zero. The main composable keeps its own copy of the
 * seconds, and a keyed effect lowers it, so each change re-runs the effect to schedule the next
 * tick. formatTime splits the count into three numbers, each padded to at least two digits and
 * handed to a unit that draws a box and an optional colon. Each box slides and fades its digits
 * vertically when its text changes, and one shared modifier gives every box its size, clip and
 * background.
 */
package com.sg.brisarex.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * 倒计时数字显示
 *
 * @param remainingSeconds 剩余秒数
 * @param onTimerEnd 倒计时结束回调
 * @param backgroundColor 时间框背景色
 * @param backgroundBrush 时间框背景渐变
 * @param numberColor 数字颜色
 * @param numberFontSize 数字字号
 * @param fontWeight 数字字重
 * @param separatorColor 分隔符(:) 颜色
 * @param separatorSpacing 分隔符左右透明间距
 * @param separatorFontSize 分隔符字号
 * @param boxSize 时间框大小（正方形）
 */
@Composable
fun CountdownTimerComponent(
    remainingSeconds: Long,
    onTimerEnd: () -> Unit = {},
    backgroundColor: Color? = null,
    backgroundBrush: Brush? = null,
    numberColor: Color = Color.White,
    numberFontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    separatorColor: Color = Color.White,
    separatorSpacing: Dp = 0.dp,
    separatorFontSize: TextUnit = 14.sp,
    boxSize: Dp = 24.dp
) {
    // Keyed on the parameter, so passing a new remainingSeconds throws away the local count and
    // restarts from the new value.
    var remainingSecondsState by remember(remainingSeconds) {
        mutableLongStateOf(remainingSeconds)
    }

    // The effect is keyed on the count it lowers, so each decrement cancels this run and starts a
    // new one, forming a one-second loop without an explicit while.
    LaunchedEffect(remainingSecondsState) {
        // At zero or below the count stops changing, so the effect is not re-run and onTimerEnd
        // fires once for that value.
        if (remainingSecondsState <= 0) {
            onTimerEnd()
        } else {
            delay(1000)
            remainingSecondsState -= 1
        }
    }

    // Re-created whenever the count changes, so the triple always matches the current second.
    val timeDisplay by remember(remainingSecondsState) {
        derivedStateOf { formatTime(remainingSecondsState) }
    }

    val timeBoxSize = boxSize
    // Built once per recomposition and shared by all three boxes so they look the same.
    val timeBoxModifier = createTimeBoxModifier(timeBoxSize, backgroundColor, backgroundBrush)

    // 时、分、秒三个单元
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The first two units pass true to draw a trailing colon, and the last passes false,
        // giving the "HH:MM:SS" layout.
        TimeDisplayUnit(
            timeDisplay.first.toString().padStart(2, '0'),
            timeBoxModifier,
            numberColor,
            numberFontSize,
            fontWeight,
            true,
            separatorColor,
            separatorFontSize,
            separatorSpacing
        )
        TimeDisplayUnit(
            timeDisplay.second.toString().padStart(2, '0'),
            timeBoxModifier,
            numberColor,
            numberFontSize,
            fontWeight,
            true,
            separatorColor,
            separatorFontSize,
            separatorSpacing
        )
        TimeDisplayUnit(
            timeDisplay.third.toString().padStart(2, '0'),
            timeBoxModifier,
            numberColor,
            numberFontSize,
            fontWeight,
            showSeparator = false,
            separatorColor,
            separatorFontSize,
            separatorSpacing
        )
    }
}

// 单个数字单元组件
@Composable
private fun TimeDisplayUnit(
    text: String, modifier: Modifier,
    color: Color, fontSize: TextUnit, fontWeight: FontWeight,
    showSeparator: Boolean = false,
    separatorColor: Color, separatorFontSize: TextUnit,
    separatorSpacing: Dp
) {
    // The colon and spacers are emitted as siblings of the box, so they sit directly inside the
    // caller's Row.
    TimeUnitBox(text, modifier, color, fontSize, fontWeight)
    // 分隔符
    if (showSeparator) {
        // 左边加空格
        if (separatorSpacing > 0.dp) {
            // Spacers are added only for positive spacing, so the default 0.dp adds nothing on
            // either side of the colon.
            Spacer(Modifier.width(separatorSpacing))
        }
        Text(
            text = ":",
            color = separatorColor,
            fontSize = separatorFontSize
        )
        // 右边加空格
        if (separatorSpacing > 0.dp) {
            Spacer(Modifier.width(separatorSpacing))
        }
    }
}

// 数字Box
@Composable
private fun TimeUnitBox(
    text: String, modifier: Modifier,
    color: Color, fontSize: TextUnit, fontWeight: FontWeight
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Only a box whose text changed animates: the new digits slide up from one full height
        // below while the old ones slide up and out.
        AnimatedContent(
            targetState = text, transitionSpec = {
                slideInVertically { it } + fadeIn(initialAlpha = 0f) togetherWith
                        slideOutVertically { -it } + fadeOut(targetAlpha = 0f)
            },
        ) { targetText ->
            Text(
                text = targetText,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        }
    }
}

// 将总秒数拆分为时、分、秒
fun formatTime(secondsTotal: Long): Triple<Int, Int, Int> {
    // Hours have no upper cap, and padStart only pads to a minimum width, so 360000 seconds gives
    // "100".
    val hours = (secondsTotal / 3600).toInt()
    // For example, 3725 gives 1 hour, 125 % 60... more precisely (3725 % 3600) / 60 = 2 minutes
    // and 3725 % 60 = 5 seconds, shown as "01:02:05".
    val minutes = ((secondsTotal % 3600) / 60).toInt()
    val seconds = (secondsTotal % 60).toInt()
    return Triple(hours, minutes, seconds)
}

/**
 * A solid colour takes precedence over a brush when both are given. Clipping comes before
 * background so the fill gets the 5.dp rounded corners. With neither given, the box only gets its
 * size.
 */
@Composable
private fun createTimeBoxModifier(boxSize: Dp, backgroundColor: Color?, backgroundBrush: Brush?) =
    when {
        backgroundColor != null -> Modifier
            .size(boxSize)
            .clip(RoundedCornerShape(5.dp))
            .background(backgroundColor)

        backgroundBrush != null -> Modifier
            .size(boxSize)
            .clip(RoundedCornerShape(5.dp))
            .background(backgroundBrush)

        else -> Modifier.size(boxSize)
    }
