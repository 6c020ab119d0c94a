/*
 * Lays out a full-screen recording view: a volume animation centred above a thin gray divider, and
 * a 60dp tap area below it. The volume and duringCallBack values go straight to
 * VolumeDetectionAnimation. onFinished is wired to both the animation's finish and the bottom tap
 * area.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable

@Composable
fun RecordingComponent(
    volume: Float,
    duringCallBack: (Int) -> Unit,
    onFinished: (() -> Unit)? = null
) {
    Column (modifier = Modifier
        .fillMaxSize(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This spacer and the one below each take weight 1f, so they split the leftover height
        // equally and keep the animation vertically centred above the divider.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        // Because onFinished is also the animation's onFinish, the caller's handler can be
        // triggered from here or from the button.
        VolumeDetectionAnimation(
            volume = volume,
            duringCallBack = duringCallBack,
            onPaused = { },
            onFinish = onFinished
        )
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        // Divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Gray.copy(alpha = 0.5f))
        )

        // Complete button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .antiShakeClickable { onFinished?.invoke() },
            contentAlignment = Alignment.Center
        ) {
            // When onFinished is null, tapping the box does nothing because of the safe call.
            Text(
                text = "说完了",
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
