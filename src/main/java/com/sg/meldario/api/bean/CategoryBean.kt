package com.sg.meldario.api.bean

/**
 * 文章分类; id is sent as category_id.
 */
data class CategoryBean(
    val id: Int,
    val name: String?,
)
