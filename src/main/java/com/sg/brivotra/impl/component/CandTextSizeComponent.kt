/*
 * Builds the settings screen for the candidate text size. The chosen size lives in a remembered
 * MutableIntState seeded from the cache; tapping an option only changes that state, which redraws
 * the preview at once. The state object itself, not its value, goes to a lifecycle observer
 * registered in a DisposableEffect. On ON_STOP the observer reads the latest choice, writes it to
 * the cache and then posts the change event; disposing the effect removes the observer.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.constants.EventBusConstants
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.zalroren.R

/** The candidate text sizes offered (sp), each with its label; 18 is the keyboard's default. */
private val candTextSizes = listOf("小" to 16, "标准" to 18, "大" to 20, "特大" to 22)

/**
 * The keyboard's candidate text size: a preview of the candidate bar at the chosen size and one
 * option per size. Like [HwThicknessComponent], the choice is saved to MineCacheUtils.candTextSize
 * when the page stops, then "event_cand_text_size" is posted so the keyboard reloads it.
 */
@Composable
fun CandTextSizeComponent() {
    // The cache is read once, when the screen is first composed; later cache changes do not reach
    // this screen while it is shown.
    val candTextSizeState = remember { mutableIntStateOf(MineCacheUtils.candTextSize) }
    // Assignments through this delegate write the same state object the observer holds.
    var candTextSize by candTextSizeState
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner disposes the old observer and registers a fresh
    // one.
    DisposableEffect(lifecycleOwner, DisposableEffectFactory(lifecycleOwner, candTextSizeState, 0) as DisposableEffectScope.() -> DisposableEffectResult)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 候选栏预览
        Row(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(colorResource(R.color.color_FF999999))
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed sample candidates are drawn at the chosen size in sp, so 22 shows them at
            // 22sp.
            listOf("你好", "您好", "你", "拟", "泥").forEach {
                Text(it, color = colorResource(R.color.color_FF000000), fontSize = candTextSize.sp)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            "候选字大小",
            Modifier.align(Alignment.Start),
            color = colorResource(R.color.color_FF000000),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // An option is marked when its size equals the state. A cached size outside this list,
            // such as 17, leaves no option marked until one is tapped.
            candTextSizes.forEach { (label, size) ->
                val selected = size == candTextSize
                // weight(1f) on each of the four boxes splits the row width equally after the 10dp
                // gaps.
                Box(
                    Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(
                            if (selected) Color(0xFFFFF3E0) else Color.White,
                            RoundedCornerShape(8.dp)
                        )
                        .border(
                            1.dp,
                            if (selected) Color(0xFFFF9800) else Color(0xFFE0E0E0),
                            RoundedCornerShape(8.dp)
                        )
                        .antiShakeClickable { candTextSize = size },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        label,
                        color = if (selected) Color(0xFFFF9800) else colorResource(R.color.color_FF000000),
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/** The body of CandTextSizeComponent's lifecycle effect (DisposableEffectFactory kind 0). */
fun candTextSizeLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    candTextSize: MutableIntState,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The observer gets the state object, so it reads the value at stop time rather than at
    // registration.
    val observer = LifecycleStateObserver(0, candTextSize)
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops a screen that has left composition from still saving
    // on later stops.
    return scope.onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

/** CandTextSizeComponent's lifecycle observer (LifecycleStateObserver kind 0). */
fun onCandTextSizeLifecycleEvent(candTextSize: MutableIntState, owner: LifecycleOwner, event: Lifecycle.Event) {
    // Every ON_STOP saves, even if nothing changed; other events are ignored.
    if (event == Lifecycle.Event.ON_STOP) {
        MineCacheUtils.candTextSize = candTextSize.intValue
        // Posted after the cache write, so a receiver that reloads from MineCacheUtils sees the
        // new size.
        LiveEventBus.get<Boolean>(EventBusConstants.EVENT_CAND_TEXT_SIZE).post(true)
    }
}
