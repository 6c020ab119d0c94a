/*
 * Shows a full-screen guide panel with two steps and, once on entering composition, stops speech
 * and voice playback before handing the selected item's record path to a callback. The callback
 * only runs when the item has an app id, an access value and text. RecordSendComponent stacks a
 * stretched background image under a title and the two guide steps. Each step is an image with a
 * caption and a numbered badge over it. Each badge fades in and slides into place after a short
 * delay, with a small triangle drawn in the same fill color as its circle.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.TTSUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.quanemex.R
import com.sg.meldario.api.bean.VoiceItemBean
import kotlinx.coroutines.delay

/**
 * Badge for step one: an 18dp circle with a downward triangle below it; it starts 20dp above its
 * place and transparent.
 */
@Composable
fun FlagOneComponent(text: String, modifier: Modifier) {
    var visible by remember {
        mutableStateOf(false)
    }

    val offsetY by animateFloatAsState(
        targetValue = if (visible) 0f else -20f, animationSpec = tween(600), label = "offsetY"
    )
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f, animationSpec = tween(600), label = "alpha"
    )

    // Unit as the key runs this only once per entry into composition, so the fade starts 300 ms
    // after first display and ends about 900 ms in.
    LaunchedEffect(Unit) {
        delay(300)
        visible = true
    }

    Box(modifier = modifier
        .offset(0.dp, offsetY.dp)
        .alpha(alpha),
        contentAlignment = Alignment.TopStart) {
        // The Box is 18dp wide, set by the circle, so TopCenter places this 10dp canvas under the
        // circle's middle; the 16dp top padding puts it at 16 to 22dp, overlapping the circle's
        // bottom 2dp.
        Canvas(
            modifier = Modifier
                .padding(top = 16.dp)
                .size(10.dp, 6.dp)
                .align(Alignment.TopCenter), onDraw = { drawFlagOneCanvas(this) }
        )
        Box(
            modifier = Modifier
                .size(18.dp)
                .background(Color(0xFFFAC583), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
            )
        }

    }
}


/**
 * Fills a triangle whose base runs along the top edge and whose tip is at the bottom center, so it
 * points down from the circle.
 */
private fun drawFlagOneCanvas(scope: DrawScope) {
    Path().apply {
        moveTo(scope.size.width / 2, scope.size.height)
        lineTo(0f, 0f)
        lineTo(scope.size.width, 0f)
        close()
    }.let {
        scope.drawPath(it, Color(0xFFFAC583))
    }
}

/**
 * Badge for step two: an upward triangle above the circle; it starts 20dp below its place and
 * transparent.
 */
@Composable
fun FlagTwoComponent(text: String, modifier: Modifier) {
    var visible by remember {
        mutableStateOf(false)
    }

    val offsetY by animateFloatAsState(
        targetValue = if (visible) 0f else 20f, animationSpec = tween(600), label = "offsetY"
    )
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f, animationSpec = tween(600), label = "alpha"
    )

    LaunchedEffect(Unit) {
        delay(300)
        visible = true
    }

    Box(modifier = modifier
        .offset(0.dp, offsetY.dp)
        .alpha(alpha),
        contentAlignment = Alignment.TopStart) {
        // The triangle takes 0 to 6dp, and the circle below is pushed down 5dp, so the two overlap
        // by 1dp.
        Canvas(
            modifier = Modifier
                .size(10.dp, 6.dp)
                .align(Alignment.TopCenter), onDraw = { drawFlagTwoCanvas(this) }
        )
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .size(18.dp)
                .background(Color(0xFFFAC583), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
            )
        }

    }
}


/**
 * Fills a triangle with its tip at the top center and its base along the bottom edge, so it points
 * up toward the circle's top.
 */
private fun drawFlagTwoCanvas(scope: DrawScope) {
    Path().apply {
        // This first line starts at the path's origin and encloses no area; the moveTo after it
        // begins the filled triangle.
        lineTo(scope.size.width / 2, 0f)
        moveTo(0f, scope.size.height)
        lineTo(scope.size.width, scope.size.height)
        lineTo(scope.size.width / 2, 0f)
        close()
    }.let {
        scope.drawPath(it, Color(0xFFFAC583))
    }
}


@Composable
fun GuideStepOne() {

    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "点击语音图标",
                color = Color.White, fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Image(
                painter = painterResource(id = R.mipmap.ic_record_guide_step_one),
                contentDescription = null
            )
        }

        // Drawn after the Column, so it sits on top of the caption's top-left corner, 3dp in and
        // 13dp down.
        FlagOneComponent(text = "1", Modifier.padding(start = 3.dp, top = 13.dp))


    }
}

@Composable
fun GuideStepTwo() {
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_record_guide_step_two),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "按住后会自动播放变声器",
                modifier = Modifier.padding(start = 60.dp),
                color = Color.White, fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Overlays the image at 40dp in and 23dp down, drawn over the Column because it comes
        // later in the Box.
        FlagTwoComponent(text = "2", Modifier.padding(start = 40.dp, top = 23.dp))

    }
}


/**
 * selectedVoiceItemBean is only read inside the once-only effect, so a later change to it does not
 * call preparedCallBack again.
 */
@Composable
fun RecordSendComponent(selectedVoiceItemBean: VoiceItemBean?,  preparedCallBack: (String?) -> Unit) {

    // Stops any speech and voice playback before the path is passed on.
    LaunchedEffect(Unit){
        TTSUtils.stopEngine()
        VoiceUtils.stop()

        val appId = selectedVoiceItemBean?.appId
        val accessToken = selectedVoiceItemBean?.s
        val text = selectedVoiceItemBean?.text

        // recordPath is not part of this check, so the callback may still get null.
        // selectedVoiceItemBean is non-null here because appId was read from it through a safe
        // call.
        if (appId != null && text != null && accessToken != null){
            preparedCallBack(selectedVoiceItemBean.recordPath)
        }

    }


    // The background image is stretched to fill the screen with no aspect ratio kept, and the
    // Column of title and steps is drawn over it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Image(
            painter = painterResource(id = R.mipmap.bg_record_send), contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(21.dp))
            Text(
                text = "仅需2步发送变声",
                color = Color.White, fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(30.dp))
            GuideStepOne()
            Spacer(modifier = Modifier.height(30.dp))
            GuideStepTwo()
        }

    }


}
