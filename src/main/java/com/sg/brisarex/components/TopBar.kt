/*
 * Draws a 65dp-high top bar with a white back button at the left and, only when title is not null,
 * a centered scrolling title. Taps on the button go through antiShakeClickable to the caller's
 * onBackClick.
 */
package com.sg.brisarex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun TopBar(title: String?, onBackClick: () -> Unit) {
    // Each child sets its own position with align, so contentAlignment only affects children that
    // set none.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(65.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 返回按钮
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .size(width = 58.dp, height = 42.dp)
                .background(Color(0xFFFFFFFF))
                .antiShakeClickable { onBackClick() },
            contentAlignment = Alignment.Center
        ) {
            // FillBounds stretches the arrow to its bounds without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_left),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        // 标题
        title?.let {
            // The 73dp padding on both sides equals the button's 15dp start offset plus its 58dp
            // width. This keeps the title clear of the button and still centered.
            MarqueeText(
                it, fontSize = 18.sp, color = Color(0xFF212121),
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 73.dp),
            )
        }
    }
}
