package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户会员信息。Times are in seconds; an expire_time of -1 means a permanent membership.
 */
@Parcelize
data class PayInfoBean(
    var expire_time: Long? = null,
    var first_recharge_time: Long? = null,//首充时间,大于0表示已充值过
    var agreement_info: AgreementInfo? = null//签约信息
) : Parcelable {

    /**
     * 签约信息; unsubscribing needs out_trade_no.
     */
    @Parcelize
    data class AgreementInfo(
        var merchant_type: Int = 0,
        var out_trade_no: String? = null
    ) : Parcelable
}
