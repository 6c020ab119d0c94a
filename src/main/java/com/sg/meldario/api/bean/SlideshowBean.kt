package com.sg.meldario.api.bean

import androidx.annotation.DrawableRes

/**
 * 会员权益轮播项
 */
data class SlideshowBean(
    @DrawableRes val drawableId: Int,
    val title: String,
)
