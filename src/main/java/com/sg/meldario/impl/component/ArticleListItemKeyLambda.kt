/*
 * Turns an (index, item) key function into an index-only one by looking up the item first.
 */
package com.sg.meldario.impl.component

class ArticleListItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
