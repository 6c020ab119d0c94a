/*
 * Adds more comments to the shared display list when the pager lands on the third-from-last item,
 * and uses needsRefresh to block a second add before the page changes.
 */
package com.sg.synerel.impl.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sg.synerel.impl.bean.CommentDataBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for managing comment list display and refresh logic
 */
internal class CommentListCollector(
    private val displayList: SnapshotStateList<CommentDataBean>,
    private val commentList: List<CommentDataBean>?,
    private val needsRefresh: MutableState<Boolean>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // For example, with 10 items i is 7. Page 7 appends up to 30 shuffled comments, which
        // moves the trigger. Any other page clears the flag.
        val i = displayList.size - 3
        // 当滑动到的位置满足三个一刷新的条件
        if (value == i) {
            // 准备刷新之
            if (!needsRefresh.value && displayList.size >= 3) {
                needsRefresh.value = true
                val randomPick =
                    commentList?.shuffled()?.take(30) ?: emptyList()
                displayList.addAll(randomPick)
            }
        } else {
            // 滑动后需要重置刷新标记
            needsRefresh.value = false
        }
    }
}
