/*
 * Renders a settings panel with three labeled on/off switches, for vibration, sound effect and
 * animation, stacked in a column with spacing between them. Each switch keeps its own remembered
 * state, which starts from the matching parameter. A tap flips that state and then reports the new
 * value through the switch's callback. The remember calls take no keys, so the parameters only set
 * the starting position. Later recompositions with different values do not move the switches.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.brisarex.components.BaseItemComponent
import com.sg.zalroren.R

/**
 * 声音设置组件
 */
@Composable
fun SoundComponent(
    // 震动是否开启
    isVibrationOn: Boolean = false,
    // 声音效果是否开启
    isSoundEffectOn: Boolean = false,
    // 动画效果是否开启
    isLottieOn: Boolean = false,
    // 震动回调
    onVibrationChange: (Boolean) -> Unit = {},
    // 声音效果回调
    onSoundEffectChange: (Boolean) -> Unit = {},
    // 动画效果回调
    onLottieChange: (Boolean) -> Unit = {}
) {
    // 震动开关状态
    val vibrationState = remember { mutableStateOf(isVibrationOn) }
    // 声音效果开关状态
    val soundEffectState = remember { mutableStateOf(isSoundEffectOn) }
    // 动画效果开关状态
    val lottieState = remember { mutableStateOf(isLottieOn) }
    // Fills the available space and places items from the top-left. The 14 dp spacer below gives
    // the top gap, and 10 dp spacers separate the rows.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部空间
        Spacer(modifier = Modifier.height(14.dp))

        // 震动设置项
        BaseItemComponent(stringResource(id = R.string.text_vibration)) {
            // The local state is written before the callback runs. This way the switch shows its
            // new position even if the caller does nothing with the value, as with the default
            // empty lambda.
            Switch(
                checked = vibrationState.value,
                onCheckedChange = { value ->
                    vibrationState.value = value
                    onVibrationChange(value)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF6EB8FF),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFB2BCC6),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }

        // 项目间距
        Spacer(modifier = Modifier.height(10.dp))

        // 声音效果设置项
        BaseItemComponent(stringResource(id = R.string.text_sound_effect)) {
            // Follows the vibration row's pattern: tapping an off switch sets soundEffectState to
            // true and then passes true to onSoundEffectChange. Its checked and unchecked colors
            // are the same as the other two rows.
            Switch(
                checked = soundEffectState.value,
                onCheckedChange = { value ->
                    soundEffectState.value = value
                    onSoundEffectChange(value)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF6EB8FF),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFB2BCC6),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }

        // 项目间距
        Spacer(modifier = Modifier.height(10.dp))

        // 动画开关
        BaseItemComponent(stringResource(id = R.string.text_lottie_effect)) {
            // Drives the animation setting from lottieState. A tap updates that state first and
            // then calls onLottieChange with the same value.
            Switch(
                checked = lottieState.value,
                onCheckedChange = { value ->
                    lottieState.value = value
                    onLottieChange(value)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF6EB8FF),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFB2BCC6),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }
    }
}

/**
 * 预览函数
 */
@Preview
@Composable
private fun SoundComponentPreview() {
    // isLottieOn and onLottieChange are left out here, so the preview shows the animation switch
    // off with a no-op callback. Vibration starts on and sound effect starts off.
    SoundComponent(
        isVibrationOn = true,
        isSoundEffectOn = false,
        onVibrationChange = {},
        onSoundEffectChange = {},
    )
}
