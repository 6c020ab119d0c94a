/*
 * Draws a horizontally scrolling row of category tabs from a list of VoiceClassicItemBean, with
 * the tab at selectedIndex highlighted. The caller owns the selection: a click only reports the
 * tapped index through onTabSelected, so the highlight moves only when the caller recomposes with
 * a new selectedIndex.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceClassicItemBean

/**
 * 分类列表tab
 */
@Composable
fun TabRow(tabs: List<VoiceClassicItemBean>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    // The 25dp height caps every tab box, and spacedBy puts 28dp between neighbouring tabs, with
    // 14dp padding at both ends of the row.
    LazyRow(modifier = Modifier
        .padding(horizontal = 14.dp)
        .fillMaxWidth()
        .height(25.dp),horizontalArrangement = Arrangement.spacedBy(28.dp)) {
        // Selection is by list position, so a selectedIndex outside 0 until tabs.size highlights
        // no tab.
        itemsIndexed(tabs) { index, item ->
            val isSelected = index == selectedIndex

            // Each tab box is as tall as the row, and a click passes this item's position to
            // onTabSelected.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .antiShakeClickable { onTabSelected(index) },
                contentAlignment = Alignment.Center
            ) {
                if (isSelected) {
                    // Padding is applied before matchParentSize, so the gradient fills the box
                    // except its bottom 12dp; at the 25dp row height that is a 13dp band behind
                    // the upper part of the label. It is declared before the Text so the label
                    // draws on top of it.
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 12.dp).matchParentSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFBEA7FF),
                                        Color(0xFFFFFFFF)
                                    )
                                ),
                                shape = RoundedCornerShape(2.dp)
                            )
                    )
                }

                // A null name shows as empty text, and an unselected tab uses the same dark colour
                // at half alpha with normal weight.
                Text(
                    text = item.n ?: "",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = if (isSelected) Color(0xff212121) else Color(0xff212121).copy(0.5f),
                    fontSize = 18.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
