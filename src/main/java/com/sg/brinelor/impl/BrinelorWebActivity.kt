/*
 * Shows a web page under a top bar, with a thin load-progress line between them. Compose state
 * holds the shown title and the progress value, and callbacks from the web view component update
 * both. A page title replaces the bar text only when no title was set on the activity. Back walks
 * the web view's history first and closes the activity once there is nothing to go back to.
 */
package com.sg.brinelor.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.components.WebViewComponent
import com.sg.zalroren.R

class BrinelorWebActivity : BaseActivity() {

    var title: String? = null

    var url: String? = null

    @Composable
    override fun ActivityRootComponent() {
        // Shadows the title field, which is read once as the starting value, so later changes to
        // the field are not shown.
        val title = remember { mutableStateOf(this@BrinelorWebActivity.title) }
        // Progress as a whole percentage, written by changeAction below.
        val loadProgress = remember { mutableStateOf(0) }
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(title.value) { finish() }
            // The lambda reads the state at draw time, turning a percentage into a fraction, e.g.
            // 45 gives 0.45.
            LinearProgressIndicator(
                progress = remember<() -> Float> { { loadProgress.value * 1.0f / 100 } },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (loadProgress.value == 100) 0.dp else 1.dp)
                    .background(color = colorResource(R.color.color_00000000)),
                color = colorResource(R.color.color_FF15BA52)
            )
            // The weight lets the page fill all the height left under the bar and the progress
            // line.
            WebViewComponent(
                context,
                modifier = Modifier.fillMaxWidth().weight(1f),
                url = url ?: "",
                backAction = { view ->
                    if (view != null && view.canGoBack()) {
                        view.goBack()
                    } else {
                        finish()
                    }
                },
                changeAction = {
                    loadProgress.value = it
                },
                titleAction = {
                    // The page title is only shown when no title was passed in
                    if (this@BrinelorWebActivity.title.isNullOrEmpty()) {
                        title.value = it
                    }
                }
            )
        }
    }
}
