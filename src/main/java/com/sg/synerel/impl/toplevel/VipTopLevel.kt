/*
 * Wraps the VIP endpoints of VipApi in suspend functions that report results through a callback of
 * success flag, data and error message. Each function builds its request, runs it through
 * ApiManager.safeExecute and maps the success branch to callBack(true, data, null) and the failure
 * branch to callBack(false, null, message). The pay-info and report queries first check the
 * account provider and fail early on a missing or expired token, without calling the server.
 * Successful pay info is also written to the local VIP cache.
 */
package com.sg.synerel.impl.toplevel

import com.sg.melberio.api.getAccountProvider
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.VestUtils
import com.sg.beldelix.getDeviceBrand
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import com.sg.synerel.impl.api.VipApi
import com.sg.synerel.impl.cache.VipCacheUtils

suspend fun agreementUnsignTopLevel(merchantType: Int, outTradeNo: String, callBack: (Boolean, Any?, String?) -> Unit) {
    with(ApiClient.getService(VipApi::class.java)) {
        ApiManager.safeExecute(agreementUnsign(object {
            var merchant_type = merchantType
            var out_trade_no = outTradeNo
        }), { data ->
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}

suspend fun getPayInfoTopLevel(callBack: (Boolean, PayInfoBean?, String?) -> Unit) {
    with(ApiClient.getService(VipApi::class.java)) {
        val provider = getAccountProvider()
        // A null provider or an expired token ends the call here with a fixed message, so the
        // callback still fires exactly once.
        if (provider == null || provider.tokenIsExpired()) {
            callBack(false, null, "用户信息已过期")
            return@with
        }
        ApiManager.safeExecute(payInfo(), { data ->
            VipCacheUtils.putPayInfoToLocal(data)
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}

suspend fun getReportTopLevel(outTradeNo: String, callBack: (Boolean, Int?, String?) -> Unit) {
    with(ApiClient.getService(VipApi::class.java)) {
        val map = object{
            var event=2
            var out_trade_no=outTradeNo
        }
        val provider = getAccountProvider()
        if (provider == null || provider.tokenIsExpired()) {
            callBack(false, null, "用户信息已过期")
            return@with
        }
        // On success only the report field reaches the callback, so null data gives null.
        ApiManager.safeExecute(queryReport(map), { data ->
            callBack(true, data?.report, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}

suspend fun orderTopLevel(gaidValue: String, androidIdValue: String?, vipGoodsBean: VipGoodsBean, paymentMethod: PaymentMethod, callBack: (Boolean, PayInfoDataBean?, String?) -> Unit) {
    val deviceInfo = object {
        var brand = getDeviceBrand()
        var gaid = gaidValue
        var android_id = androidIdValue
    }
    val body = object{
        var device_info=deviceInfo
        // A payment type of 0 sends merchant type 1, and any other type sends 2; for example, type
        // 3 gives 2.
        var merchant_type=if (paymentMethod.type==0) 1 else 2
        var product_id=vipGoodsBean.product_id
        var app_name= VestUtils.getAppName()
        // A null agreement flag on the goods is sent as false.
        var is_agreement_sign=vipGoodsBean.is_agreement_type?:false
        var os_type=1
    }
    with(ApiClient.getService(VipApi::class.java)) {
        ApiManager.safeExecute(order(body), { data ->
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}

suspend fun queryGoodsTopLevel(product_id: List<String>? = null, callBack: (Boolean, VipGoodsDataBean?, String?) -> Unit) {
    with(ApiClient.getService(VipApi::class.java)) {
        // Unlike the pay-info and report queries, this query makes no token check.
        ApiManager.safeExecute(queryVipGoods(), { data ->
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}
