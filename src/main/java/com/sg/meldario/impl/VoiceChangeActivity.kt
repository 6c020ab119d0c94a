/*
 * Shows a voice-change screen built in Compose from three view model flows: the category data, the
 * voice data and a loading flag. Both data values go to VoiceChangeComponent together with two
 * callbacks. Through these callbacks the component asks the view model to load the category list
 * or to load voices for a chosen item. A back arrow closes the screen, and VoiceUtils.stop() runs
 * whenever the activity stops.
 */
package com.sg.meldario.impl

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.impl.component.VoiceChangeComponent
import com.sg.meldario.impl.vm.VoiceChangeViewModel
import com.sg.zalroren.R

class VoiceChangeActivity : BaseActivity() {

    /**
     * viewModels() ties the view model to this activity, so it outlives configuration changes, and
     * both callbacks reach this same instance.
     */
    val viewModel: VoiceChangeViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        // collectAsState recomposes this function whenever a flow emits, so the component gets new
        // lists without a manual refresh.
        val localClassicDataFlow =
            viewModel.voiceClassicInfo.collectAsState().value

        val localDataFlow =
            viewModel.voiceInfo.collectAsState().value

        var isLoading = viewModel
            .isLoading
            .collectAsState().value

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFF7F7F9)),
            contentAlignment = Alignment.TopStart
        ) {
            // The height is the width divided by 1.6996, so a 360dp wide screen gives about 212dp,
            // and FillBounds stretches the image to exactly that box.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6996047f),
                painter = painterResource(id = R.mipmap.hd_voicechange_topbg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // On a 360dp screen the 123dp top padding puts the column over the lower part of the
            // roughly 212dp header image.
            Column(
                modifier = Modifier
                    .padding(top = 123.dp, bottom = 15.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    modifier = Modifier.padding(start = 20.dp),
                    painter = painterResource(id = R.mipmap.hd_voicechange_icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(57.dp))

                VoiceChangeComponent(
                    localClassicDataFlow,
                    localDataFlow,
                    ::onClassicItemSelected,
                    ::loadClassicList
                )
            }

            // Declared after the Column, so it draws above the column inside the Box.
            Image(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 10.dp, top = 35.dp)
                    .size(26.dp)
                    .antiShakeClickable(
                        onClick = ::onBackClicked
                    ),
                painter = painterResource(id = R.mipmap.ic_arrow_left),
                contentDescription = null
            )
            // As the last child it draws over everything else, in the same top-start corner.
            if (isLoading) {
                LoadingComponent(
                    Modifier
                        .size(20.dp),
                    true,
                    Color.Transparent,
                    Color.Red,
                    ""
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Runs on every stop, including when the back arrow finishes the activity or the app goes
        // to the background.
        VoiceUtils.stop()
    }

    // fetch item list by c
    private fun onClassicItemSelected(bean: VoiceClassicItemBean?) {
        // A null item, or an item whose c is null, requests nothing; otherwise c goes to
        // getVoiceList.
        if (bean == null) {
            return
        }

        viewModel.getVoiceList(bean.c ?: return)
    }

    // fetch voice classic list
    private fun loadClassicList() {
        viewModel.getVoiceClassicList()
    }

    private fun onBackClicked() {
        finish()
    }
}
