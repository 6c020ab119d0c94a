package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 支付方式: type 0 is Alipay, 1 is WeChat; name is the label shown to the user.
 */
@Parcelize
data class PaymentMethod(
    val type: Int,
    val name: String
) : Parcelable
