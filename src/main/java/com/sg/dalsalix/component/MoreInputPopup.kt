/*
 * Draws a row of alternate characters above a pressed key and reports which one lies under the
 * touch's x position. MoreInputPopup lays out one box per entry of the item's moreText and records
 * each box's window bounds as it is placed. The selected index is derived from those bounds and
 * the touch offset, and each new index is passed to selectedListener. The row is centered over the
 * key rect and kept on screen by getSePopupOffsetX, and it sits h above the key. Nothing is drawn
 * when item or its moreText is null.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.toDp
import com.sg.brisarex.utils.toPx
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.beldelix.screenHeightPx
import com.sg.beldelix.screenWidthPx

/**
 * The default modifier pins the row to the parent's top-left corner, so the start and top padding
 * below act as absolute pixel positions.
 */
@Composable
fun BoxScope.MoreInputPopup(
    modifier: Modifier = Modifier.align(Alignment.TopStart),
    offset: Offset,
    rect: Rect,
    item: KeyItem?,
    selectedListener: (select: Int) -> Unit
) {
    val moreText = item?.moreText
    moreText?.let {
        val textSize = 32.dp
        val h = 43.dp

        // Holds one window rect per entry, with Rect.Zero meaning the box has not been positioned
        // yet; a new list gives a fresh array.
        val itemRects = remember(it) {
            mutableStateOf(Array(it.size) { Rect.Zero })
        }
        // Recomputed when the list or the touch offset changes, reading whatever bounds the array
        // holds at that moment.
        val selectedIndex = remember(it, offset) {
            derivedStateOf {
                getSelectedIndex(itemRects, offset)
            }
        }

        val density = LocalDensity.current

        // Keyed on the index, so the listener runs once with the initial index and then only when
        // the index changes.
        LaunchedEffect(selectedIndex.value) {
            selectedListener(selectedIndex.value)
        }

        val totalW = remember(it) {
            derivedStateOf {
                // Each entry is 32.dp wide with 2.dp between them, so three entries give 32 * 3 +
                // 2 * 2 = 100.dp.
                textSize * it.size + 2.dp * (it.size - 1)
            }
        }

        val screenWidth = screenWidthPx
        val offsetX = remember(rect, totalW.value) {
            derivedStateOf {
                getSePopupOffsetX(rect, density, screenWidth, totalW)
            }
        }

        // Puts the row's top h above the key, at least 1px; with top 500px and density 2, 43.dp is
        // 86px, giving 414.
        val offsetY = remember(rect) {
            derivedStateOf {
                (rect.top - h.toPx(density)).coerceAtLeast(1f)
            }
        }

        val gradientBgDrawable = Brush.verticalGradient(
            listOf(
                colorResource(id = R.color.color_FFFFFFFF),
                colorResource(id = R.color.color_FFEBF0FF)
            )
        )

        Row(
            modifier = modifier
                .padding(start = offsetX.value.toDp(), top = offsetY.value.toDp())
                .width(totalW.value)
                .height(h)
                .background(gradientBgDrawable, RoundedCornerShape(5.dp))
                .padding(2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            for ((index, text) in it.withIndex()) {
                // Only the entry under the touch gets the highlight background; the others get a
                // transparent one.
                val currIt = index == selectedIndex.value
                // Each box writes its window bounds into its own slot, which is what
                // getSelectedIndex later compares against the touch x.
                Box(
                    modifier = Modifier
                        .width(textSize)
                        .height(h)
                        .background(
                            colorResource(
                                id = if (currIt) {
                                    R.color.color_FF9FD2FF
                                } else {
                                    R.color.color_00000000
                                }
                            ), RoundedCornerShape(5.dp)
                        )
                        .onGloballyPositioned { coordinates ->
                            itemRects.value[index] = coordinates.boundsInWindow()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = text,
                        color = colorResource(id = R.color.color_FF212121),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }

            }
        }
    }
}

// Centers the popup over the key, kept inside the screen's horizontal bounds.
private fun getSePopupOffsetX(
    btnRect: Rect,
    density: Density,
    screenWidthPx: Int,
    totalW: State<Dp>
): Float {
    val sourceX = btnRect.left
    val sourceW = btnRect.right - btnRect.left

    val targetW = totalW.value.toPx(density)

    // With the key at left 100px and 80px wide and the row 200px wide, 100 + 40 - 100 = 40.
    val offsetX = (sourceX + sourceW / 2f - targetW / 2f).coerceAtLeast(1f)

    val rightGap = offsetX + targetW

    // When the row would pass the right edge, it is moved left to end 1px short of it; on a 1080px
    // screen, an offset of 950 with width 200 becomes 879.
    return if (rightGap > screenWidthPx) {
        (screenWidthPx - targetW - 1f).coerceAtLeast(1f)
    } else {
        offsetX
    }
}

// Index of the item whose horizontal range contains the touch x; 0 if none does.
private fun getSelectedIndex(
    itemRects: MutableState<Array<Rect>>,
    offset: Offset
): Int = itemRects.value.indexOfFirst {
    // Only the x range is checked, unpositioned rects are skipped, and the first match wins. The
    // touch offset is compared with window bounds, so it must use window coordinates.
    it != Rect.Zero && offset.x >= it.left && offset.x <= it.right
}.takeIf { it != -1 } ?: 0

@Composable
@Preview
fun MoreInputPopupPre() {
    // The preview touches the center of a 200px key placed 200px above the screen bottom.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        MoreInputPopup(
            offset = Offset(
                x = (screenWidthPx / 2).toFloat(),
                y = (screenHeightPx - 200).toFloat()
            ),
            rect = Rect(
                left = (screenWidthPx / 2) - 100f,
                top = (screenHeightPx - 200) - 100f,
                right = (screenWidthPx / 2) + 100f,
                bottom = (screenHeightPx - 200) + 100f
            ),
            item = KeyItem("1", "1", moreText = mutableListOf("Q", "1", "q")),
            selectedListener = {
            }
        )
    }
}
