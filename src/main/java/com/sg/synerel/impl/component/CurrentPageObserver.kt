/*
 * Turns current-page changes into emissions to a CommentListCollector, which grows the display
 * list as the user pages toward its end. This call suspends until the calling coroutine is
 * cancelled.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sg.synerel.impl.bean.CommentDataBean

/**
 * Observe current page changes and manage comment list display
 */
suspend fun observeCurrentPage(
    pagerState: PagerState,
    displayList: SnapshotStateList<CommentDataBean>,
    commentList: List<CommentDataBean>?,
    needsRefresh: MutableState<Boolean>
) {
    // snapshotFlow emits only when currentPage changes value.
    snapshotFlow { pagerState.currentPage }
        .collect(
            CommentListCollector(
                displayList,
                commentList,
                needsRefresh
            )
        )
}
