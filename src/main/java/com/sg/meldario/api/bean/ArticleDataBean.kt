package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ArticleDataBean
 * @property offset Int offset
 * @property total Int total
 * @property article List<ArticleBean>? article
 */
@Parcelize
data class ArticleDataBean(
    var offset: Int,
    var total: Int,
    var article: List<ArticleBean>? = null
) : Parcelable
