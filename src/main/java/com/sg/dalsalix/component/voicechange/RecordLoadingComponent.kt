/*
 * Shows a full-screen loading overlay: a box that fills its parent and centres an animation built
 * from the bundled asset "lottie/loading.json".
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.utils.antiShakeClickable

@Composable
fun RecordLoadingComponent() {
    // The overlay gets an empty click handler, so a tap on it starts no action of its own.
    Box(
        Modifier.fillMaxSize().antiShakeClickable{}, contentAlignment = Alignment.Center
    ) {
        // Width comes from the height at a 16:6 ratio, so a 300px-tall area gives an 800px-wide
        // animation.
        LottieAnimalComponent(
            jsonName = "lottie/loading.json",
            modifier = Modifier.fillMaxHeight().aspectRatio(16f / 6), )
    }
}
