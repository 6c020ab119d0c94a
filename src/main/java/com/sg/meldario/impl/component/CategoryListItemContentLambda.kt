/*
 * Renders one category tab in a lazy row by casting the entry at the index to CategoryBean,
 * comparing its id with the selected category and drawing a full-height clickable box. The
 * selected tab gets a gradient backdrop behind bold text, and the others get plain
 * half-transparent text. Tapping a tab passes its bean to onCategorySelected.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.sg.meldario.api.bean.CategoryBean

class CategoryListItemContentLambda(
    private val items: List<Any?>,
    private val selectedCategory: CategoryBean?,
    private val onCategorySelected: (CategoryBean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws for any entry that is not a CategoryBean, null included.
        val item = items[index] as CategoryBean
        // Ids are compared, so another instance with the same id still counts as selected; with no
        // selection, only a tab whose own id is null matches.
        val isSelected = item.id == selectedCategory?.id
        Box(
            modifier = Modifier.fillMaxHeight().antiShakeClickable { onCategorySelected(item) },
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize makes the backdrop follow the box's size without enlarging it, and
            // the 12 dp bottom padding leaves the lower part uncovered.
            if (isSelected) {
                // 绘制垂直渐变背景
                Spacer(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .matchParentSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFFBEA7FF),
                                    Color.White
                                )
                            ),
                            shape = RoundedCornerShape(2.dp)
                        )
                )
            }

            // 内容区（文字）
            Text(
                text = item.name ?: "",
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                color = if (isSelected) Color(0xFF212121) else Color(0xFF212121).copy(0.5f),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontSize = 18.sp
            )
        }
    }
}
