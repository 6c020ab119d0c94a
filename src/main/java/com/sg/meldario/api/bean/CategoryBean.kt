package com.sg.meldario.api.bean

/**
 * 文章分类; id is sent as the article list's classic.
 */
data class CategoryBean(
    val id: Int,
    val name: String?,
)
