/*
 * Renders one chat reply as a white rounded card holding the message text and a fixed notice, with
 * a small round avatar to its right. Everything shown comes from the ChatMessage argument except
 * the notice, which is the same for every message. A preview function renders it with a hard-coded
 * sample message.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.meldario.api.bean.ChatMessage
import com.sg.zalroren.R

/**
 * The 44dp start inset is larger than the 14dp end inset, so the card begins further from the left
 * edge than the avatar sits from the right edge.
 */
@Composable
fun TryUserComponent(chatMessage: ChatMessage) {
    Row(
        modifier = Modifier
            .padding(start = 44.dp, end = 14.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the card all the row width left after the 12dp spacer and the 20dp
        // avatar. Because background comes before padding, the white rounded shape includes the
        // 16dp and 14dp inner padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(
                    color = androidx.compose.ui.graphics.Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The message text has no line limit, so the card grows in height with the message.
            Text(
                text = chatMessage.message,
                color = colorResource(R.color.color_FF212121),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(14.dp))
            // This fixed notice is drawn under every message in the same colour at 70% alpha.
            Text(
                text = "内容均由AI生成，仅供参考",
                color = colorResource(R.color.color_FF212121).copy(alpha = 0.7f),
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // avatarRes must be a drawable or mipmap resource id that painterResource can load. The
        // image is clipped to a 20dp circle and is top-aligned with the card.
        Image(
            painter = painterResource(chatMessage.avatarRes),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
        )
    }
}

/**
 * Renders the component in the IDE preview using a fixed sample message.
 */
@Composable
@Preview
fun TryUserComponentPreview() {
    TryUserComponent(
        ChatMessage(
            "2",
            true,
            R.mipmap.ic_close,
            "刚在想你会不会找我呢，结果手机就亮了。说起来，你这么问，是不是也在想我呀？",
            null,
            false
        )
    )
}
