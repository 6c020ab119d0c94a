package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parsed from a goods' description JSON string: one text per payment channel.
 */
@Parcelize
data class DescriptionBean(
    var alipay: String? = null,
    var wechatpay: String? = null
) : Parcelable
