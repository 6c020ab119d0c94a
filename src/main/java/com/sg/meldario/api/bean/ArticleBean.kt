package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ArticleBean
 * @property id Int? id
 * @property classic Int? classic
 * @property title String? title
 * @property subTitle String? subTitle
 * @property summary String? summary
 * @property cover String? cover
 * @property body String? body
 * @property url String? url
 */
@Parcelize
data class ArticleBean(
    val id: Int? = null,
    val classic: Int? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val summary: String? = null,
    val cover: String? = null,
    val body: String? = null,
    val url: String? = null
) : Parcelable
