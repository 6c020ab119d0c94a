package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 下单结果。order_str is Base64: the Alipay order string, or the WeChat prepay id.
 */
@Parcelize
data class PayInfoDataBean(
    var order_str: String? = null,
    var out_trade_no: String? = null,
    var app_id: String? = null,
    var mch_id: String? = null,
    var nonce: String? = null,
    var ts: String? = null,
    var sign_str: String? = null
) : Parcelable
