/*
 * Renders the privilege row at an index as a VipPrivilegeCard built from that SlideshowBean's
 * drawable id, title and brush; an out-of-range index throws.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.sg.synerel.impl.bean.SlideshowBean

class VipPrivilegeItemContent(
    private val items: List<SlideshowBean>,
) : @Composable() ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        VipPrivilegeCard(item.drawableId, item.title, item.brush)
    }
}
