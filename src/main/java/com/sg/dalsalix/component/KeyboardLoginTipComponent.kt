/*
 * Draws a prompt asking the user to bind a phone number, with a close icon and a bind button whose
 * taps go to the two caller-supplied callbacks. The caller's modifier sizes the outer Box. A
 * background image stretched with FillBounds fills that Box, and a Column on top lays out the
 * close row, title, info pill and button from top to bottom. The component keeps no state of its
 * own, so every action is handed back to the caller.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.quanemex.R

@Composable
fun KeyboardLoginTipComponent(modifier: Modifier, closeCallBack: () -> Unit, loginCallBack: () -> Unit) {

    // Box stacks its children in order, so the background image is drawn first and the Column
    // paints over it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_kb_login),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted Spacer takes all free width, which pushes the close icon to the
                // right edge, 18dp in from it.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.mipmap.ic_keyboard_close_vip),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .antiShakeClickable(onClick = { closeCallBack() })
                )
            }
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // In this centred Box the title image and the Text after it overlap, both centred,
                // so the text sits on top of the image rather than below it.
                Image(
                    painter = painterResource(R.mipmap.bg_kb_login_title),
                    contentDescription = null, modifier = Modifier
                        .padding(top = 8.dp)
                )
                // The first part takes the Text's own black 25sp style. The second part is passed
                // a SpanStyle with the same colour and size but weight 800, so only its weight
                // differs.
                val messageText = buildAnnotatedString {
                    append("您还没有")
                    appendHighlight("绑定手机号～", SpanStyle(Color.Black,25.sp,FontWeight(800)))
                }
                Text(
                    text = messageText,
                    color = Color.Black,
                    fontSize = 25.sp
                )
            }
            // This spacer and the two below each have weight 1, so vertical space left after the
            // fixed-size children is split into three equal gaps. In a short container the gaps
            // shrink toward zero.
            Spacer(modifier = Modifier.weight(1f))

            // The horizontal padding comes before background, so the gradient pill is inset 41dp
            // on each side. The padding after background spaces the text inside the pill.
            Box(
                modifier = Modifier
                    .padding(horizontal = 41.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(colors = listOf(Color(0xFFFFBAFF), Color(0xFF5FDDE7))),
                        shape = RoundedCornerShape(17.dp)
                    )
                    .padding(vertical = 10.dp, horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "绑定手机号后账号永不丢失方便随意切换设备", color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight(500))
            }
            Spacer(modifier = Modifier.weight(1f))
            // The button is a fixed 292 by 55dp. Its 35dp corner radius is more than half the
            // height, so both ends are fully rounded.
            Box(
                modifier = Modifier
                    .size(292.dp, 55.dp)
                    .background(
                        color = Color(0xFF212121),
                        shape = RoundedCornerShape(35.dp)
                    )
                    .antiShakeClickable(onClick = { loginCallBack() })
                    .align(alignment = Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "立即绑定", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight(500))

            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
@Preview
fun KeyboardLoginTipComponentPreview() {
    // The preview gives a fixed 300dp height and a gradient backdrop, because the component fills
    // whatever size its modifier provides, and it passes no-op callbacks.
    val modifier = Modifier
        .fillMaxWidth()
        .height(300.dp)
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFF6C4FC), Color(0xFFADC4FF), Color(0xFF9291E7)
                )
            )
        )
    KeyboardLoginTipComponent(
        modifier = modifier.antiShakeClickable(onClick = {}),
        closeCallBack = {},
        loginCallBack = {}
    )
}
