/*
 * Draws a 48dp white header row for an analysis screen with a back arrow, a fixed heading, an
 * optional scrolling title, and a trailing slot that holds either a loading spinner or a detail
 * toggle link. The component keeps no state of its own, so the toggle label changes only when the
 * caller passes a new isExpanded.
 */
package com.sg.dalsalix.component.replay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.components.MarqueeText
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R

@Composable
fun AnalysisTitleComponent(
    title: String? = null,
    isLoading: Boolean = false,
    showDetail: Boolean = false,
    isExpanded: Boolean = false,
    onDetailClick: (() -> Unit)? = null,
    backToReplayCallBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .size(30.dp)
                .antiShakeClickable { backToReplayCallBack() },
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The colon is added only for a non-null, non-empty title; an empty title gets no colon,
        // yet the block below still adds the spacers and an empty MarqueeText.
        Text(
            text = "情感分析" + if ((title ?: "").isNotEmpty()) ":" else "",
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        if (title != null) {
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) lets the title take all remaining width, which pushes the spinner or
            // toggle to the right edge; with a null title nothing fills that space, so they sit
            // right after the heading.
            MarqueeText(
                text = title,
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f),
            )
            Spacer(modifier = Modifier.width(5.dp))
        }

        // Loading wins over showDetail, so the toggle stays hidden while isLoading is true even if
        // showDetail is also true.
        if (isLoading) {
            LoadingComponent(
                Modifier.size(20.dp),
                true,
                Color.Transparent,
                Color.Red,
                ""
            )
        } else if (showDetail) {
            // With a null onDetailClick the link still shows but a tap does nothing.
            Text(
                text = if (isExpanded) "收起" else "深度分析",
                color = Color(0xFF3B82F6),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.antiShakeClickable { onDetailClick?.invoke() }
            )
        }
        // This trailing gap matches the arrow's 10dp start padding.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
