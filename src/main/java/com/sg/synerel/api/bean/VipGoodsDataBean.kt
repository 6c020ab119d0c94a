/*
 * Groups goods maps for two payment channels, each keyed by string, plus an optional hold-back
 * popup setting; every field may be null.
 */
package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipGoodsDataBean(
        var alipay_production_dict:Map<String,VipGoodsBean>? = null,
        var wechatpay_production_dict:Map<String,VipGoodsBean>? = null,
        var recharge_hold_back:RechargeHoldBackBean? = null
):Parcelable
