package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ArticleDescDataBean
 * @property article ArticleBean? article
 * @property next_id Int? next_id
 */
@Parcelize
data class ArticleDescDataBean(
    var article: ArticleBean? = null,
    var next_id: Int? = null
) : Parcelable
