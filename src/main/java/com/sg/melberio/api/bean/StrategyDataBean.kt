package com.sg.melberio.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data of the account/api/v1/user/strategy call, cached as-is by AccountCacheUtils.putStrategy.
 * Every part may be missing, so readers fall back to their own defaults.
 */
@Parcelize
data class StrategyDataBean(
    val strategy: Strategy? = null,
) : Parcelable {

    @Parcelize
    data class Strategy(
        @SerializedName("attribution_info")
        val attributionInfo: AttributionInfoBean? = null,
        @SerializedName("register_strategy_info")
        val registerStrategyInfo: RegisterStrategyInfoBean? = null,
        @SerializedName("recharge_strategy_info")
        val rechargeStrategyInfo: RechargeStrategyInfo? = null,
    ) : Parcelable

    /**
     * A null flag means "not sent"; callers treat it as requiring the privacy check.
     */
    @Parcelize
    data class RechargeStrategyInfo(
        @SerializedName("is_need_check_privacy")
        val isNeedCheckPrivacy: Boolean? = null,
    ) : Parcelable
}
