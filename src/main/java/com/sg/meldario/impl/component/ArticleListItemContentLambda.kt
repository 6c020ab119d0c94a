/*
 * Renders the row at an index as an article item, passing the entry and the stored click callback
 * to ArticleListItem.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sg.meldario.api.bean.ArticleBean

class ArticleListItemContentLambda(
    private val items: List<Any?>,
    private val articleClick: (ArticleBean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws for any entry that is not an ArticleBean, null included.
        val item = items[index] as ArticleBean
        ArticleListItem(bean = item, onClick = articleClick)
    }
}
