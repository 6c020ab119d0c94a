/*
 * Renders a system chat tip as a card: the sender's avatar, then a white bubble with the message
 * text, a divider, one tappable row per suggestion, and a green action bar underneath. Data comes
 * in from a ChatMessage and goes out through three callbacks: tapping a suggestion sends its text
 * to copyCallBack, the first suggestion row reports its window bounds to copyRectCallBack, and
 * tapping the bar calls toUseClick. No state is held here, so the caller decides what each
 * callback does. A preview function builds a sample message with three suggestions.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.ChatMessage
import com.sg.zalroren.R

/**
 * Stateless card for one ChatMessage that reads avatarRes, message and suggestions; copying,
 * highlighting or navigation all happen in the caller's callbacks.
 */
@Composable
fun TrySystemTipComponent(
    chatMessage: ChatMessage,
    copyCallBack: (String) -> Unit,
    toUseClick: () -> Unit,
    copyRectCallBack: (Rect) -> Unit
) {

    // The end padding (44dp) is larger than the start padding (14dp), so the card leaves a wider
    // gap on the right while still spanning the remaining width.
    Row(
        modifier = Modifier.padding(
            start = 14.dp,
            end = 44.dp
        ).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(chatMessage.avatarRes),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(shape = CircleShape)
        )
        Spacer(
            modifier = Modifier.width(12.dp)
        )
        // Weight 1f gives the card all the width left after the 20dp avatar and the 12dp spacer.
        Column(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This upper section rounds only its top corners and the green bar rounds only its
            // bottom corners, so the two read as one card. Shadow is applied before background so
            // both follow the same shape.
            Column(
                modifier = Modifier.fillMaxWidth().shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                ).background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                ).padding(
                    top = 14.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = chatMessage.message,
                    modifier = Modifier.padding(
                        start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp
                    ),
                    color = colorResource(R.color.color_FF212121).copy(0.7f),
                    fontSize = 14.sp
                )
                // Padding comes before background, so the 1dp line is inset 16dp on each side and
                // sits 10dp below the message text.
                Spacer(
                    modifier = Modifier.padding(
                        start = 16.dp, top = 10.dp, end = 16.dp
                    ).fillMaxWidth().height(1.dp).background(Color(0xFFF7F7F8))
                )
                // With an empty suggestions list no rows are drawn and nothing reports bounds, so
                // the card shows only the message, the divider and the bar.
                chatMessage.suggestions.forEachIndexed { index, s ->
                    Column(
                        modifier = Modifier.fillMaxWidth().antiShakeClickable {
                            // The tapped suggestion's own text is passed on, not its index.
                            copyCallBack.invoke(s)
                        }.onGloballyPositioned { coordinates ->
                            // Only the first suggestion reports its bounds
                            if (index == 0)
                                // onGloballyPositioned runs again whenever layout or position
                                // changes, for example on scroll, so the caller may receive the
                                // rect many times; boundsInWindow gives coordinates relative to
                                // the window, not to this card.
                                copyRectCallBack.invoke(coordinates.boundsInWindow())
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp
                            ).fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = s, modifier = Modifier.weight(1f),
                                color = colorResource(R.color.color_FF212121),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The weighted text pushes the copy icon to the row's end, whatever
                            // the text length.
                            Image(
                                painter = painterResource(R.mipmap.ic_copy),
                                contentDescription = null,
                                modifier = Modifier
                            )
                        }
                        // Dividers go only between rows: with three suggestions, indices 0 and 1
                        // get a line under them and index 2 does not.
                        if (index != chatMessage.suggestions.size - 1) {
                            Spacer(
                                modifier = Modifier.padding(
                                    start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp
                                ).fillMaxWidth().height(1.dp).background(Color(0xFFF7F7F8))
                            )
                        }

                    }

                }
            }

            // Fixed 48dp bar whose whole area is the click target, not just the icon or label. It
            // is shown even when there are no suggestions.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp).shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                ).background(
                    color = Color(0xFF48C879),
                    shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                ).antiShakeClickable {
                    toUseClick.invoke()
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and label are centered together horizontally, with 15dp between them.
                Image(
                    painter = painterResource(R.mipmap.ic_wx_use_icon),
                    contentDescription = null
                )
                Spacer(
                    modifier = Modifier.width(15.dp)
                )
                Text(
                    text = "去微信使用",
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Preview with a three-suggestion message, so the divider rule and the copy icons can be checked
 * in the IDE.
 */
@Composable
@Preview
fun TrySystemTipComponentPreview() {
    val message = ChatMessage(
        id = "1",
        isUser = false,
        avatarRes = R.mipmap.ic_launcher,
        message = "点击任意对话去粘贴，选择喜欢的方式去使用吧～",
        suggestions = listOf(
            "我有点累了",
            "我求洗澡了",
            "嗯嗯"
        )
    )

    // The callbacks are empty, so taps do nothing in the preview.
    TrySystemTipComponent(
        chatMessage = message,
        copyCallBack = { _ ->
        },
        toUseClick = {

        },
        copyRectCallBack = {

        }
    )
}
