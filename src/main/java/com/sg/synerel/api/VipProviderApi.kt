package com.sg.synerel.api

import android.content.Context
import android.content.Intent
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.ReportDataBean
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import com.therouter.TheRouter

const val ROUTE_PATH_VIP = "https://yt/vip"
const val ROUTE_PATH_PAY_PROCESS = "https://yt/payprocess"

/**
 * What the VIP module offers the others: goods, orders, the user's pay info and its cache.
 */
interface VipProviderApi {
    suspend fun order(
        gaid: String,
        android_id: String,
        vipGoodsBean: VipGoodsBean,
        paymentMethod: PaymentMethod,
        callBack: (Boolean, PayInfoDataBean?, String?) -> Unit
    )

    suspend fun queryGoods(product_id: List<String>, callBack: (Boolean, VipGoodsDataBean?, String?) -> Unit)

    suspend fun queryReport(callBack: (Boolean, ReportDataBean?, String?) -> Unit)

    suspend fun getPayInfo(callBack: (Boolean, PayInfoBean?, String?) -> Unit)

    fun getLocalPayInfo(): PayInfoBean?

    fun calCountDown(goodCountDown: Long): Long

    fun saveCountDownCache(goodCountDown: Long)

    fun saveIntoVipType(intoType: Int)
}

fun getVipProviderApi(): VipProviderApi? = TheRouter.get(VipProviderApi::class.java)

val vipProviderApi: VipProviderApi?
    @JvmName("vipProviderApi") get() = getVipProviderApi()

fun navigateToVipPage(context: Context?) {
    if (context == null) return
    TheRouter.build(ROUTE_PATH_VIP)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation(context)
}

fun navigateToPayProcessPage(context: Context?, goodsBean: VipGoodsBean, payWay: PaymentMethod, intoType: Int) {
    if (context == null) return
    TheRouter.build(ROUTE_PATH_PAY_PROCESS)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .withParcelable("goodsBean", goodsBean)
        .withParcelable("pay_way", payWay)
        .withInt("intoType", intoType)
        .navigation(context)
}
