package com.sg.meldario.impl.component

class ArticleListItemTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Accessing the item keeps the index check; no content type is used.
        items[index]
        // Every index reports null, so all items share one content type.
        return null
    }
}
