package com.sg.brisarex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Page dots of a pager: one per page, the current one wider and in the selected colour.
 */
@Composable
fun PageIndicatorComponent(
    pagerCount: Int,
    currentPage: Int,
    selectedPage: Color,
    unselectedPage: Color,
    selectedWidth: Dp = 16.dp,
    unselectedWidth: Dp = 8.dp,
    dotHeight: Dp = 4.dp,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        repeat(pagerCount) { page ->
            Box(
                modifier = Modifier
                    .size(if (page == currentPage) selectedWidth else unselectedWidth, dotHeight)
                    .background(if (page == currentPage) selectedPage else unselectedPage, RoundedCornerShape(2.dp))
            )
        }
    }
}
