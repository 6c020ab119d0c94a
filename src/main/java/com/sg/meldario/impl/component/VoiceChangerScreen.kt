/*
 * Lays out a voice changer page in Compose over a light-blue-to-white vertical gradient: a top
 * banner image that forwards taps to videoCourseClick, then VoiceChangeComponent. The screen holds
 * no state of its own. The nullable classic and voice lists and the two data callbacks pass
 * through to VoiceChangeComponent unchanged, so all user actions leave through the lambdas. A
 * preview renders it with sample data.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.bottomShadow
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.zalroren.R

/**
 * getVoiceDataList and initDataCallBack are never invoked here; they are only handed on to
 * VoiceChangeComponent.
 */
@Composable
fun VoiceChangerScreen(
    classicList: List<VoiceClassicItemBean>?,
    voiceList: List<VoiceItemBean>?,
    videoCourseClick: () -> Unit,
    getVoiceDataList: (data: VoiceClassicItemBean) -> Unit,
    initDataCallBack: () -> Unit,
) {
    //幕布
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFF2F7FF),
                        Color(0xFFFFFFFF)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // aspectRatio(430/247f) divides an Int by a Float, giving about 1.741, so a 430dp wide
        // screen gets a 247dp tall banner. Only the bottom corners are rounded, at 20dp, before
        // bottomShadow is applied. antiShakeClickable wraps videoCourseClick.
        Image(
            painter = painterResource(id = R.mipmap.bg_voice_change_top),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(430/247f)
                .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
                .bottomShadow(
                    Color.Black.copy(0.15f),
                    20.dp,
                    blurRadius = 4.dp,
                    offsetY = 20.dp
                )
                .antiShakeClickable { videoCourseClick() },
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.height(30.dp))
        VoiceChangeComponent(classicList, voiceList, getVoiceDataList, initDataCallBack = initDataCallBack)


        // Together with the next spacer this leaves 90dp of empty space below the component.
        Spacer(Modifier.height(10.dp))
        Spacer(Modifier.height(80.dp))


    }
}

@Composable
@Preview
fun VoiceChangerScreenPreView() {
    // The sample classics fill every constructor argument shown. The voice items use only
    // defaults.
    val classicList = mutableListOf(
        VoiceClassicItemBean(classicId = "音色分类id1", classicName = "分类名称1"  , characteristic = "描述1", moment = 100, ),
        VoiceClassicItemBean(classicId = "音色分类id2", classicName = "分类名称2"  , characteristic = "描述2", moment = 100, ),
        VoiceClassicItemBean(classicId = "音色分类id3", classicName = "分类名称3"  , characteristic = "描述3", moment = 100, ),
    )

    val voiceList = mutableListOf(
        VoiceItemBean(),
        VoiceItemBean(),
        VoiceItemBean(),
        VoiceItemBean(),
        VoiceItemBean(),
        VoiceItemBean(),
        VoiceItemBean()
    )

    // The three callbacks are no-ops, so taps in the preview do nothing.
    VoiceChangerScreen(classicList, voiceList, {}, {}, {})
}
