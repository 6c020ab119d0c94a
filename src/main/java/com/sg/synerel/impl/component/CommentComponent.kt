/*
 * Shows members' comments one at a time in a card that slides upward by itself. The composable
 * keeps a shuffled working copy of the fixed comment list in snapshot state and lets the pager
 * size itself from that copy. Beside the pager it runs two effects: one hands the copy, the source
 * list and a shared refresh flag to observeCurrentPage, and the other advances the page on a timer
 * through scrollToPage. Users cannot swipe, so the timer is the only thing that moves the strip.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.synerel.impl.bean.CommentDataBean
import com.sg.zalroren.R
import kotlinx.coroutines.delay

/** Members' comments the strip cycles through. */
private val vipComments = listOf(
    CommentDataBean(R.mipmap.ic_head_female_pic, "开了会员之后帮回不限次数，聊天再也不冷场了", "小鹿乱撞", "3天前"),
    CommentDataBean(R.mipmap.ic_head_male_pic, "变声功能很好玩，和朋友开黑的时候笑翻了", "不吃香菜", "1周前"),
    CommentDataBean(R.mipmap.ic_head_pic, "专属人设太贴心了，回复的语气和我很像", "晚风", "5天前"),
    CommentDataBean(R.mipmap.ic_head_female_pic, "亲密度解锁以后推荐的话术更合适了", "橘子汽水", "2天前"),
    CommentDataBean(R.mipmap.ic_head_male_pic, "键盘用着顺手，会员之后没有次数限制", "阿杰", "昨天"),
    CommentDataBean(R.mipmap.ic_head_pic, "分析对方语气这个功能很实用，推荐开通", "一颗柠檬", "4天前"),
)

/**
 * 会员评价: a vertical pager that moves on by one comment every three seconds and appends another
 * shuffled round of comments when it nears the end, so it never runs out.
 */
@Composable
fun CommentComponent(modifier: Modifier = Modifier) {
    // A snapshot state list is used instead of a plain list so that entries added later recompose
    // the pager. remember keeps the first shuffle across recompositions, so the starting order
    // changes only when the composable leaves and re-enters the composition.
    val displayList = remember { mutableStateListOf<CommentDataBean>().apply { addAll(vipComments.shuffled()) } }
    // This flag is shared with observeCurrentPage and kept across recompositions; nothing in this
    // composable reads it directly.
    val needsRefresh = remember { mutableStateOf(false) }
    // The page count is a lambda that is read on demand, so it follows displayList.size as the
    // list grows; with the six comments it starts at 6 pages.
    val pagerState = rememberPagerState { displayList.size }

    // Both effects are keyed on the same pagerState, so each starts once, and both are cancelled
    // together when the composable leaves the composition.
    LaunchedEffect(pagerState) {
        observeCurrentPage(pagerState, displayList, vipComments, needsRefresh)
    }
    LaunchedEffect(pagerState) {
        while (true) {
            delay(3000)
            // The target is one past the page on screen. From page 5 of a six-page list this asks
            // for page 6, which exists only if the list has grown by then.
            scrollToPage(pagerState, pagerState.currentPage + 1)
        }
    }

    // Each page fills the pager's height, so the caller's modifier sets the card height. The
    // horizontal 14dp here sits outside the card's own 14dp inner padding.
    VerticalPager(
        state = pagerState,
        modifier = modifier.padding(horizontal = 14.dp),
        userScrollEnabled = false
    ) { page ->
        val item = displayList[page]
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F6F7), RoundedCornerShape(16.dp))
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A comment without an avatar drops both the image and its spacer, so the text column
            // starts at the card's inner padding.
            item.headIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(44.dp).clip(CircleShape)
                )
                Spacer(Modifier.width(10.dp))
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The nickname takes the row width left after the date and is cut to one line,
                    // so a long name cannot push the date out of the row.
                    Text(
                        text = item.nickName ?: "",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF212121),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                    Text(text = item.dateStr ?: "", color = Color(0xFF999999), fontSize = 12.sp)
                }
                Box(modifier = Modifier.padding(top = 6.dp)) {
                    Text(
                        text = item.comment ?: "",
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
