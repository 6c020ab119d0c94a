/*
 * Shows a list of strings as a vertically auto-scrolling ticker. The list is repeated 1000 times,
 * and the lazy column starts at its midpoint. A coroutine then moves the scroll state by one pixel
 * about every 16 ms. White gradient strips drawn over the top and bottom edges fade lines in and
 * out.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * 类似通知栏效果
 * @param textList 要滚动显示的文本列表
 * @param modifier 外层容器的 Modifier
 * @param textSize 文字大小，单位 sp
 * @param textColor 文字颜色
 * @param duration 当前未使用
 */
@Composable
fun VerticalScrollText(
    textList: List<String>,
    modifier: Modifier = Modifier,
    textSize: Int = 12,
    textColor: Color = Color.Black,
    duration: Long = 3000,
) {
    // 重复拼接列表并从中间开始，模拟无限滚动
    val list = remember(textList) { buildList { repeat(1000) { addAll(textList) } } }
    // The midpoint is 500 times textList.size, so scrolling always starts on the first text. For
    // example, four texts give 4000 items, and index 2000 holds the first text.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = list.size / 2)
    // Keyed on textList, so passing a new list cancels this loop and starts a fresh one. The loop
    // also stops when the composable leaves composition.
    LaunchedEffect(textList) {
        delay(16)
        while (true) {
            // The step is one pixel, not dp, so with the 16 ms delays the speed is about 60 pixels
            // per second, whatever the screen density.
            listState.scrollBy(1F)
            delay(16)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
            itemsIndexed(list) { _, item ->
                Text(
                    text = item,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = textSize.sp
                )
            }
        }
        // Runs from opaque white down to transparent, so text fades out as it scrolls under the
        // top edge.
        val brush = Brush.verticalGradient(listOf(Color.White, Color.White, Color.Transparent))
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(10.dp)
                .background(brush = brush)
        )
        // Mirrors the top strip, so text fades in as it enters from the bottom edge.
        val bottomBrush = Brush.verticalGradient(listOf(Color.Transparent, Color.White, Color.White))
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(10.dp)
                .background(brush = bottomBrush)
        )
    }
}

@Preview(showBackground = true, widthDp = 300, heightDp = 50)
@Composable
private fun VerticalScrollTextPreview() {
    VerticalScrollText(
        listOf("第一条通知内容","第二条通知内容","第三条通知内容","第四条通知内容"),
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        textSize = 14,
        textColor = Color.Black,
        duration = 2000
    )
}
