/*
 * Draws a horizontally scrolling strip of tabs, one per VoiceClassicItemBean, meant to sit inside
 * a parent Row. Selection is not held here. The caller passes selectedClassic and receives taps
 * through onTabSelected, so the highlight moves only when the caller recomposes with a new
 * selection.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
 * An empty tabs list renders an empty strip, and a null selectedClassic leaves every tab
 * unhighlighted.
 */
@Composable
fun RowScope.RecordClassicItemComponent(
    tabs: List<VoiceClassicItemBean>, selectedClassic: VoiceClassicItemBean?, onTabSelected: (VoiceClassicItemBean) -> Unit
) {
    // weight(1f) needs the RowScope receiver and makes the strip take the width its Row siblings
    // leave free, with 20dp between tabs.
    LazyRow(
        modifier = Modifier
            .padding(vertical = 5.dp)
            .fillMaxHeight()
            .weight(1f),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // A tab matches the selection by comparing c rather than object identity, so an equal copy
        // still highlights, and every tab sharing that c highlights together.
        itemsIndexed(tabs) { _, item ->
            val isSelected = selectedClassic != null && item.c == selectedClassic.c
            // The Box fills the row height, so the background Spacer can match its size.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .antiShakeClickable { onTabSelected(item) },
                contentAlignment = Alignment.Center
            ) {
                // 选中项的渐变背景：matchParentSize 填满 Box，底部留出 12dp
                if (isSelected) {
                    // The Spacer is emitted before the Text, so the gradient is drawn behind the
                    // label.
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .matchParentSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFBEA7FF),
                                        Color(0xFFFFFFFF)
                                    )
                                ), shape = RoundedCornerShape(2.dp)
                            )
                    )
                }
                // A null n shows an empty label. Selected tabs use dark bold text, and the others
                // use grey normal text.
                Text(
                    text = item.n ?: "",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color(if (isSelected) 0xFF333333 else 0xFF909090),
                    fontSize = 18.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
