/*
 * Renders a horizontally scrolling row of course tabs whose selection belongs to the caller. The
 * row only reads selectedIndex and reports a tap by passing the tapped position to onTabSelected;
 * it changes no state itself. The selected tab gets larger, bold, black text and an image flag
 * beneath it, while the others use smaller, normal-weight, dark grey text.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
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
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.CourseClassicItemBean
import com.sg.zalroren.R

@Composable
fun CourseTabRow(
    tabs: List<CourseClassicItemBean>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .height(37.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Selection is matched by list position, so a selectedIndex outside 0 until tabs.size,
        // such as -1, leaves every tab unselected. An empty list draws nothing.
        itemsIndexed(tabs) { index, bean ->
            val isSelected = index == selectedIndex
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .antiShakeClickable { onTabSelected(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text box is 30dp tall so that it and the 7dp flag below fill the 37dp row
                // exactly: 30 + 7 = 37.
                Box(
                    modifier = Modifier.height(30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = bean.name ?: "",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = if (isSelected) Color.Black else Color(0xFF303135),
                        fontSize = if (isSelected) 22.sp else 18.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
                // Underline flag shown only under the selected tab
                if (isSelected) {
                    Image(
                        painter = painterResource(R.mipmap.hd_tab_select_flag),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp, 7.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}
