/*
 * Shows a white full-screen column with a top bar and, when a video address is set, a video player
 * beneath it. The root composable reads the videoUrl and videoTitle fields directly; as plain
 * properties rather than Compose state, changes made after composition do not redraw the screen.
 */
package com.sg.brinelor.impl

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.components.VideoPlayerComponent

class BrinelorVideoActivity : BaseActivity() {

    var videoUrl: String? = null

    var videoTitle: String? = null

    @Composable
    override fun ActivityRootComponent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title shows as empty text, and the bar's action closes the activity.
            TopBar(videoTitle ?: "") { finish() }
            // With no address, only the top bar is drawn.
            videoUrl?.let {
                VideoPlayerComponent(it, true, Modifier)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
