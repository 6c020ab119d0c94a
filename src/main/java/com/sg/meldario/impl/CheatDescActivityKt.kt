/*
 * Draws a scrollable screen of chat-style message groups: CheatDescRootComponent lays out a top
 * bar and a lazy list, and hands each inner list of CheatItemBean to CheatDescItemComponent, which
 * renders it as one rounded grey card of bubbles. Each bubble's side, colour and avatar are chosen
 * from the bean's type and the currGender value. Clicks on "mySelf" bubbles are passed up
 * unchanged through itemClickCallBack; closing goes through closeCallBack to the top bar.
 */
package com.sg.meldario.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.TopBar
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.CheatItemBean
import com.sg.zalroren.R

/**
 * Renders one group as a padded card whose rows are spaced 15dp apart; the padding before the
 * background acts as an outer margin, and the padding after it insets the bubbles.
 */
@Composable
fun CheatDescItemComponent(
    list: List<CheatItemBean>? = null,
    itemClickCallBack: (CheatItemBean) -> Unit,
    currGender: Int
) {
    // A null group draws nothing, not even the empty card; an empty list still draws the card.
    if (list == null) return
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(Color.Gray.copy(0.1f), RoundedCornerShape(10.dp))
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // Only a type of exactly "mySelf" gets the right-hand, clickable layout; every other type,
        // including null, falls through to the left-hand one.
        list.forEach { bean ->
            if (bean.type == "mySelf") {
                // Arrangement.End pushes the bubble and avatar to the right edge, and
                // antiShakeClickable makes the whole row the tap target.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth()
                        .antiShakeClickable(
                            onClick = {
                                itemClickCallBack(bean)
                            }
                        )
                        .align(Alignment.End),

                    horizontalArrangement = Arrangement.End,

                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight(1f, false) lets the bubble shrink to its text but never grow past the
                    // space left beside the avatar. The 40dp start padding keeps long messages
                    // from reaching the opposite edge.
                    Text(
                        text = bean.content,
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(start = 40.dp)
                            .background(Color(0xFF25D3D1), RoundedCornerShape(10.dp))
                            .padding(start = 10.dp, end = 10.dp, top = 8.dp, bottom = 8.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.width(8.dp))

                    // With currGender 2 this side shows the female avatar, and with any other
                    // value, such as 1 or 0, it shows the male one.
                    val resId = when (currGender) {
                        2 -> {
                            painterResource(R.mipmap.ic_head_female_pic)
                        }

                        else -> {
                            painterResource(R.mipmap.ic_head_male_pic)
                        }
                    }
                    Image(
                        painter = resId,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            } else {

                // Other rows are left-aligned and take no click handler, so tapping them does
                // nothing.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The mapping is the mirror of the "mySelf" branch, so the two sides always
                    // show opposite avatars; with currGender 2 this side shows the male one.
                    val resId = when (currGender) {
                        2 -> {
                            painterResource(R.mipmap.ic_head_male_pic)
                        }

                        else -> {
                            painterResource(R.mipmap.ic_head_female_pic)
                        }
                    }
                    Image(
                        painter = resId,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(Modifier.width(8.dp))
                    // The end padding mirrors the 40dp gap on the other side, and the text colour
                    // comes from a resource rather than white.
                    Text(
                        text = bean.content,
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(end = 40.dp)
                            .background(Color(0xFFF6C4FC), RoundedCornerShape(10.dp))
                            .padding(start = 10.dp, end = 10.dp, top = 8.dp, bottom = 8.dp),
                        color = colorResource(R.color.color_FF212121),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,

                        )

                }
            }
        }

    }
}

/**
 * Builds the full-screen layout: a light vertical gradient with status bar padding, then the top
 * bar, then the groups.
 */
@Composable
fun CheatDescRootComponent(
    title: String? = null,
    list: List<List<CheatItemBean>>? = null,
    itemClickCallBack: (CheatItemBean) -> Unit,
    currGender: Int,
    closeCallBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFF2F7FF), Color.White)
                )
            )
            .statusBarsPadding()
    ) {
        TopBar(title, closeCallBack)

        // With a null list, only the top bar and the bottom spacer are shown.
        list?.let {
            // Weight(1f) gives the list all the height left between the top bar and the 30dp
            // spacer, so it scrolls instead of pushing the spacer off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = rememberLazyListState(),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Items are keyed by index only, so each inner list becomes one card, spaced 20dp
                // from the next.
                items(it.size) { index ->
                    CheatDescItemComponent(it[index], itemClickCallBack, currGender)
                }
            }

        }
        // Keeps a fixed 30dp gap below the list.
        Spacer(Modifier.fillMaxWidth().height(30.dp))
    }
}

/**
 * Previews with DataUtils.xiangQinKaiChang, currGender 2 and no-op callbacks, so the own-side
 * bubbles show the female avatar.
 */
@Preview
@Composable
fun CheatDescRootComponentPreview() {
    CheatDescRootComponent(
        "测试测试",
        list = DataUtils.xiangQinKaiChang,
        {

        },
        2,
        {

        }
    )
}
