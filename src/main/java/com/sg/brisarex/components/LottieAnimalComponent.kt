/*
 * Loads a Lottie animation from the app's assets by file name, plays it and draws it. It also
 * reports the animation's width-to-height ratio and its playback progress through callbacks. The
 * composition loads asynchronously and is null at first, so the player, the effects and the
 * drawing all accept a missing composition until it arrives.
 */
package com.sg.brisarex.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimalComponent(
    jsonName: String,
    modifier: Modifier = Modifier,
    speed: Float = 1f,
    scale: ContentScale = ContentScale.FillBounds,
    iterations: Int = LottieConstants.IterateForever,
    autoPlay: Boolean = true,
    onAspectRatioAvailable: (Float) -> Unit = {},
    onProgressChanged: (Float) -> Unit = {},
) {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset(jsonName)
    )

    // State holds progress from 0 to 1; iterations defaults to looping forever and autoPlay false
    // keeps it paused.
    val state = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = autoPlay,
        iterations = iterations,
        speed = speed
    )

    // Keyed on the composition, this reruns only when that object changes; bounds of 400 by 200
    // report 2.0.
    LaunchedEffect(composition.value) {
        composition.value?.let {
            val w = it.bounds.width().toFloat()
            val h = it.bounds.height().toFloat()
            // A zero height falls back to a square ratio
            onAspectRatioAvailable(if (h == 0f) 1f else w / h)
        }
    }

    // Relaunches on every new progress value, so the callback fires each time playback moves.
    LaunchedEffect(state.value) {
        onProgressChanged(state.value)
    }

    // Passing progress as a lambda lets the frame read state when it draws.
    LottieAnimation(
        composition = composition.value,
        progress = { state.value },
        modifier = modifier,
        contentScale = scale
    )
}
