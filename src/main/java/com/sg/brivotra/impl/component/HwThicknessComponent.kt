/*
 * Shows a slider that picks a whole-number thickness from 1 to 16, previews it as the font weight
 * of a large letter, and writes it to MineCacheUtils when the lifecycle stops. The composable
 * keeps one MutableIntState, seeded from the cache, that both the slider and the preview read and
 * write. The same state object is handed to the lifecycle effect, whose observer reads it on
 * ON_STOP, stores it and posts true on the "event_hw_thickness" bus. hwThicknessLifecycleEffect
 * adds that observer when the effect starts and removes it when the effect is disposed.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.zalroren.R
import kotlin.math.roundToInt

/**
 * The remembered state survives recomposition but is seeded from the cache only on first
 * composition, so cache changes made elsewhere do not reach it while it stays composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HwThicknessComponent() {
    /**
     * 笔画粗细
     */
    val hwThicknessState = remember { mutableIntStateOf(MineCacheUtils.hwThickness) }
    // Delegating keeps hwThicknessState as the single holder, so slider writes through this
    // property land in the same object the lifecycle observer later reads.
    var hwThickness by hwThicknessState
    /**
     * 监听生命周期，在页面消失时存储当前笔画粗细
     */
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the effect is disposed and rebuilt, moving the observer, only
    // when the owner changes and not on each slider move.
    DisposableEffect(lifecycleOwner, DisposableEffectFactory(lifecycleOwner, hwThicknessState, 1) as DisposableEffectScope.() -> DisposableEffectResult)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 字体预览区
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(colorResource(R.color.color_FF999999)),
                contentAlignment = Alignment.Center
            ) {
                // The weight is thickness times 50, so the range 1 to 16 maps to weights 50 to
                // 800; for example, a thickness of 8 gives weight 400.
                Text(
                    text = "I",
                    color = colorResource(R.color.color_FF000000),
                    fontSize = 100.sp,
                    fontWeight = FontWeight(hwThickness * 50),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                "笔画粗细",
                Modifier.align(Alignment.Start),
                color = colorResource(R.color.color_FF000000),
                fontSize = 18.sp
            )
            // The slider's weight(1f) lets it take all the width left between the two end labels.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("细", color = colorResource(R.color.color_FF000000), fontSize = 16.sp)
                // The value is saved only on ON_STOP, not on each drag. roundToInt() takes the
                // nearest stop, so the saved value stays a whole number from 1 to 16.
                Slider(
                    value = hwThickness.toFloat(),
                    onValueChange = { hwThickness = it.roundToInt() },
                    valueRange = 1f..16f,
                    steps = 14,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp),
                    colors = SliderDefaults.colors(
                        thumbColor = Color.Transparent,
                        activeTrackColor = Color(0xFFFF9800),    //滑动过区域颜色
                        activeTickColor = Color.Transparent,
                        inactiveTrackColor = Color(0xFFE0E0E0),   // 未滑动过区域颜色
                        inactiveTickColor = Color.Transparent,
                    ),
                    thumb = {
                        Box(
                            Modifier
                                .size(20.dp)
                                .background(Color(0xFFFF9800), CircleShape)
                        )
                    }
                )
                Text("粗", color = colorResource(R.color.color_FF000000), fontSize = 16.sp)
            }
        }
    }
}

/** The body of HwThicknessComponent's lifecycle effect (DisposableEffectFactory kind 1). */
fun hwThicknessLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    hwThickness: MutableIntState,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The observer receives the state object rather than its current int, which is what lets a
    // later read see slider changes.
    val event = LifecycleStateObserver(1, hwThickness)
    lifecycleOwner.lifecycle.addObserver(event)
    // Removing the observer on dispose stops a composition that has left the screen from still
    // saving on later ON_STOP events.
    return scope.onDispose {
        lifecycleOwner.lifecycle.removeObserver(event)
    }
}

/** HwThicknessComponent's lifecycle observer (LifecycleStateObserver kind 1). */
fun onHwThicknessLifecycleEvent(hwThickness: MutableIntState, owner: LifecycleOwner, event: Lifecycle.Event) {
    // Every other lifecycle event is ignored, so nothing is stored while the page stays started.
    if (event == Lifecycle.Event.ON_STOP) {
        // The state is read when the event fires, not when the observer is created, so the
        // latest slider value is saved.
        MineCacheUtils.hwThickness = hwThickness.intValue
        // True is posted after the cache write on each ON_STOP, even when the value did not change
        // since the last save.
        LiveEventBus.get<Boolean>("event_hw_thickness").post(true)
    }
}

/**
 * Renders the real component, so the preview's slider starts from whatever
 * MineCacheUtils.hwThickness returns.
 */
@Preview
@Composable
private fun HwThicknessComponentPreview() {
    HwThicknessComponent()
}
