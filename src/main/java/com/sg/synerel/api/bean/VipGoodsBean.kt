package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 会员商品。Prices are decimal strings such as "9.9". status 1 means the goods can be bought.
 */
@Parcelize
data class VipGoodsBean(
    var _id: String = "",
    var auto: Int = 0,
    var goods_type: Int = 0,
    var product_id: String? = null,
    var timeSuffix: Int = 0,
    var isChecked: Boolean = false,
    var remark: String = "",
    var title: String? = null,
    var price: String = "",
    var goodsCode: String = "",
    var status: Int? = null,
    var description: String? = null,//JSON, see DescriptionBean
    var show_description: String? = null,
    var show_description_price: String? = null,
    var promotion_text: String? = null,
    var padding: Int = 0,
    var isRecommend: Boolean = false,
    var time: Int = 0,
    var vip_type: Int = 0,
    var time_str: String = "",
    var show_price: String? = null,//划线原价
    var first_price: String? = null,//首充价
    var quick_title: String = "",
    var promotion: Int? = null,
    var is_agreement_type: Boolean? = null
) : Parcelable {

    /**
     * show_price as a number; a missing or malformed value gives 0.
     */
    val showPrice: Float
        get() = show_price?.toFloatOrNull() ?: 0f

    /**
     * 实际支付价: price once the user has recharged (firstRechargeTime > 0), otherwise first_price,
     * falling back to price. A malformed value gives 0.
     */
    fun getRealPrice(firstRechargeTime: Long): Float {
        val real = if (firstRechargeTime > 0L) price else first_price ?: price
        return real.toFloatOrNull() ?: 0f
    }
}
