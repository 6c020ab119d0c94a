/*
 * Watches the list's last visible row through snapshotFlow, which emits only when that index
 * changes, and calls onLoadMore once the row is within three of the end.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.sg.meldario.api.bean.ArticleBean

suspend fun observeArticleListLoadMore(
    listState: LazyListState,
    articleBeans: List<ArticleBean>?,
    isLoading: Boolean,
    hasMore: Boolean,
    onLoadMore: () -> Unit
) {
    snapshotFlow { listState.lastVisibleIndex() }
        .collect { lastVisibleIndex ->
            val itemCount = articleBeans?.size ?: 0
            // With 20 items, rows 17 to 19 trigger it; isLoading and hasMore are fixed for this
            // whole collection.
            if (lastVisibleIndex != null &&
                lastVisibleIndex >= itemCount - 3 &&
                !isLoading &&
                hasMore &&
                itemCount > 0
            ) {
                onLoadMore()
            }
        }
}

private fun LazyListState.lastVisibleIndex(): Int? {
    // Null when no rows are laid out, which never triggers loading.
    return layoutInfo.visibleItemsInfo.lastOrNull()?.index
}
