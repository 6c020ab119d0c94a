/*
 * Shows the strings in a vertical wheel built on a LazyColumn with snap fling, whose top and
 * bottom padding let every item reach the middle row. The centred row is worked out from the first
 * visible index plus its pixel offset, moving to the next item once more than half a row has
 * scrolled past. Each row redoes that sum to set its fade, size, tilt and colour, and two lines
 * frame the middle row. One effect reports the index through onValueChange when scrolling stops.
 * Another scrolls to the initial index and raises a shared flag so the first effect skips that
 * scroll.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * 滚轮选择器组件
 *
 * @param modifier 修饰符
 * @param items 选项列表
 * @param initialIndex 初始选中索引
 * @param visibleItemCount 可见项数量
 * @param itemHeight 每项高度
 * @param textStyle 文本样式
 * @param selectedColor 选中项颜色
 * @param unselectedColor 未选中项颜色
 * @param showDivider 是否显示分隔线
 * @param dividerColor 分隔线颜色
 * @param onValueChange 选中项变化回调
 */
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    items: List<String>,
    initialIndex: Int = 0,
    visibleItemCount: Int = 5,
    itemHeight: Dp = 40.dp,
    textStyle: TextStyle,
    selectedColor: Color ,
    unselectedColor: Color,
    showDivider: Boolean = true,
    dividerColor: Color = selectedColor.copy(alpha = 0.3f),
    onValueChange: (Int) -> Unit
) {
    // 确保可见项数量为奇数
    val actualVisibleItemCount = if (visibleItemCount % 2 == 0) visibleItemCount + 1 else visibleItemCount

    // 确保初始索引有效
    val safeInitialIndex = initialIndex.coerceIn(0, items.size - 1)

    // 创建列表状态
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = safeInitialIndex)

    // 获取密度用于计算
    val density = LocalDensity.current

    // 提前定义容器高度
    val containerHeight = itemHeight * actualVisibleItemCount

    // 使用 rememberSnapFlingBehavior 创建滚动行为，确保滚动后自动对准项目
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // 计算当前选中的索引
    val selectedIndex = remember {
        derivedStateOf {
            val firstVisibleItem = listState.firstVisibleItemIndex
            val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
            val itemHeightPx = with(density) { itemHeight.toPx() }

            // 如果滚动已停止，根据偏移量确定最接近的项
            if (!listState.isScrollInProgress) {
                if (firstVisibleItemScrollOffset > itemHeightPx / 2) {
                    // 如果超过一半高度，选择下一项
                    (firstVisibleItem + 1).coerceIn(0, items.size - 1)
                } else {
                    // 否则选择当前第一个可见项
                    firstVisibleItem.coerceIn(0, items.size - 1)
                }
            } else {
                // 正在滚动时，返回第一个可见项索引作为临时值
                firstVisibleItem.coerceIn(0, items.size - 1)
            }
        }
    }

    // 标记是否正在进行内部滚动
    val isInternalUpdate = remember { mutableStateOf(false) }

    // 监听滚动状态变化
    val isScrolling = listState.isScrollInProgress
    // Keyed on the scrolling flag, this restarts each time a scroll starts or stops. Only a
    // restart that finds the list at rest goes on to report an index.
    LaunchedEffect(isScrolling) {
        // 如果列表还在滚动中或正在内部更新，不做任何处理
        if (listState.isScrollInProgress || isInternalUpdate.value) {
            // The internal-update flag is read only here, before the delay. It is not read again
            // afterwards.
            return@LaunchedEffect
        }

        // 给一点时间让滚动完全停止
        delay(50)

        // 计算最终选中的索引并通知变化
        val firstVisibleItem = listState.firstVisibleItemIndex
        // The offset is in pixels, measured from the top of the first visible item.
        val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
        // The height is converted to pixels so it can be compared with the pixel offset.
        val itemHeightPx = with(density) { itemHeight.toPx() }
        // Rounds to the nearest row. With 40.dp at density 2, a row is 80px, so an offset of 41
        // picks the next item and 40 keeps the current one.
        val finalIndex = if (firstVisibleItemScrollOffset > itemHeightPx / 2) {
            (firstVisibleItem + 1).coerceIn(0, items.size - 1)
        } else {
            // Clamping keeps the result within 0 to items.size - 1. This needs a non-empty list,
            // because coerceIn(0, -1) throws.
            firstVisibleItem.coerceIn(0, items.size - 1)
        }

        // getOrNull prints null rather than throwing if the index is outside the list.
        println("WheelPicker: 滚动停止，选中索引: $finalIndex, 对应值: ${items.getOrNull(finalIndex)}")
        // The callback receives the index, not the string. It runs after every stop and does not
        // compare with the previous value.
        onValueChange(finalIndex)
    }

    // 确保初始状态正确，并在初始值变化时更新列表位置
    LaunchedEffect(safeInitialIndex) {
        // A scroll the user has already started is not interrupted.
        if (!listState.isScrollInProgress) {
            // 滚动期间标记为内部更新，避免触发选中回调
            isInternalUpdate.value = true
            // animateScrollToItem suspends until the animation ends, so the flag stays raised for
            // the whole move.
            listState.animateScrollToItem(safeInitialIndex)
            // Lowering the flag lets later scrolls by the user be reported again.
            isInternalUpdate.value = false
        }
    }

    // 主滚轮组件
    Box(
        modifier = modifier
            .height(containerHeight),
        contentAlignment = Alignment.Center
    ) {
        // 滚轮列表
        LazyColumn(
            modifier = Modifier
                .height(containerHeight)
                .width(200.dp),
            state = listState,
            contentPadding = PaddingValues(vertical = itemHeight * ((actualVisibleItemCount - 1) / 2)),
            flingBehavior = flingBehavior
        ) {
            // Each row is identified only by its position in the list.
            items(items.size) { index ->
                // 获取可见项索引和偏移量
                val firstVisibleItemIndex = listState.firstVisibleItemIndex
                // Reading both scroll values here makes every row recompose while the list moves,
                // so its fade, size and tilt follow the centre.
                val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset

                // 计算当前居中项的索引
                val itemsInfo = remember(firstVisibleItemIndex, firstVisibleItemScrollOffset) {
                    // This uses the same half-row rounding as the stop handler, so the highlighted
                    // row matches the index that is reported.
                    derivedStateOf {
                        // Pixels are needed because the scroll offset is measured in pixels.
                        val itemHeightPx = with(density) { itemHeight.toPx() }
                        // The values are read from listState, not from the captured values, and
                        // each change of those values creates a new derived state.
                        if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) {
                            (listState.firstVisibleItemIndex + 1).coerceIn(0, items.size - 1)
                        } else {
                            // Clamping keeps the centre index inside the list even at either end.
                            listState.firstVisibleItemIndex.coerceIn(0, items.size - 1)
                        }
                    }
                }.value

                // 计算当前项到中心位置的距离
                val distanceFromCenter = abs(index - itemsInfo)

                // 根据距离计算透明度和缩放比例
                // 当距离为0时，为选中项，透明度为1，缩放为1
                // 距离越大，透明度越低，缩放越小
                val alpha = if (distanceFromCenter == 0) {
                    // The row in the middle is fully opaque. With 5 visible rows the half-count is
                    // 2, so distance 1 gives 1 - 0.5 × 0.6 = 0.7 and distance 2 gives 0.4.
                    1f
                } else if (distanceFromCenter <= actualVisibleItemCount / 2) {
                    // 根据距离中心越远，透明度越低
                    1f - (distanceFromCenter.toFloat() / (actualVisibleItemCount / 2)) * 0.6f
                } else {
                    // 不可见区域，设置最低透明度
                    0.2f
                }

                // 缩放比例：选中项为1，距离越远缩小越多
                val scale = if (distanceFromCenter == 0) {
                    1f
                } else if (distanceFromCenter <= actualVisibleItemCount / 2) {
                    // With 5 visible rows, distance 1 scales to 0.85 and distance 2 to 0.7. Rows
                    // further away also stay at 0.7, so the size never jumps at the edge.
                    1f - (distanceFromCenter.toFloat() / (actualVisibleItemCount / 2)) * 0.3f
                } else {
                    // Rows outside the window use the smallest scale, which matches the value at
                    // the edge of the window.
                    0.7f
                }

                // 计算3D旋转效果 - 增强3D感觉
                // 远离中心的项目会向后倾斜
                val rotationX = -20f * distanceFromCenter.toFloat() / (actualVisibleItemCount / 2)

                // 检查是否选中
                val isSelected = (index == itemsInfo)

                // Each row is exactly itemHeight tall, so the padding, the snapping and the
                // half-row pixel test all use the same row size.
                Box(
                    modifier = Modifier
                        .height(itemHeight)
                        .width(200.dp)
                        .alpha(alpha)
                        .graphicsLayer {
                            // Scaling both axes by the same amount shrinks a row evenly instead of
                            // stretching it.
                            scaleX = scale
                            scaleY = scale
                            // 应用X轴旋转，使文字有3D立体效果
                            this.rotationX = rotationX.coerceIn(-20f, 20f)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Only the centred row uses selectedColor. All other rows use unselectedColor,
                    // as well as their reduced alpha.
                    Text(
                        text = if (index >= 0 && index < items.size) items[index] else "",
                        color = if (isSelected) selectedColor else unselectedColor,
                        style = textStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // 分隔线
        if (showDivider) {
            // This overlay is one row high and is centred in the outer Box, so it sits over the
            // middle row.
            Box(
                modifier = Modifier
                    .height(itemHeight)
                    .width(200.dp)
                    .alpha(0.6f),
                contentAlignment = Alignment.Center
            ) {
                // Two 1.dp lines around a spacer of itemHeight - 2.dp add up to one row. For 40.dp
                // that is 1 + 38 + 1, which puts the lines on the edges of the middle row.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 上方分隔线
                    Divider(
                        thickness = 1.dp,
                        color = dividerColor,
                    )

                    // 分隔线之间保持一行的空白
                    Spacer(modifier = Modifier.height(itemHeight - 2.dp))

                    // 下方分隔线
                    Divider(
                        thickness = 1.dp,
                        color = dividerColor,
                    )
                }
            }
        }

    }
}
