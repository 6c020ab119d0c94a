/*
 * Lays out a full-width VIP prompt: a close icon at the top right, a headline and a dark
 * pill-shaped open button. Three weighted spacers split the height left after the fixed parts
 * equally. This keeps the gaps above the headline, between it and the button, and below the button
 * equal at any panel height. It holds no state; both taps go straight to the callbacks.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R

/**
 * Panel over the keyboard asking a non-VIP user to open VIP: the close icon calls
 * vipCloseCallBack, the button vipOpenCallBack.
 */
@Composable
fun KeyboardVipComponent(modifier: Modifier, vipCloseCallBack: () -> Unit, vipOpenCallBack: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(10.dp))
        // The weighted spacer takes the free width and pushes the close icon to the right edge,
        // 18dp in from it.
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.mipmap.ic_keyboard_close_vip),
                contentDescription = "关闭",
                modifier = Modifier
                    .padding(end = 18.dp)
                    .antiShakeClickable(onClick = { vipCloseCallBack() })
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // FontWeight(800) is an extra-bold weight on the 100 to 900 scale.
        Text(text = "该功能为会员专享", color = Color.Black, fontSize = 25.sp, fontWeight = FontWeight(800))
        Spacer(modifier = Modifier.weight(1f))
        // Fixed at 292 by 55dp. The 35dp corner radius is more than half the height, so Compose
        // clamps it and the ends are fully round.
        Box(
            modifier = Modifier
                .size(292.dp, 55.dp)
                .background(color = Color(0xFF212121), shape = RoundedCornerShape(35.dp))
                .antiShakeClickable(onClick = { vipOpenCallBack() }),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.text_vip_open_now), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight(500))
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
