/*
 * Starts an in-app payment through either the Alipay or WeChat SDK and reports the outcome through
 * one four-argument callback: whether the order should be checked later, whether it succeeded, a
 * message for the user, and the trade number. The pay method picks the path from the payment
 * method's type. The Alipay path decodes the order string, runs the blocking pay call on the IO
 * dispatcher, then maps the status code on the main dispatcher. The WeChat path decodes the prepay
 * id, checks the signing fields, reports pending and hands a request to the WeChat app, so its
 * final outcome is not delivered here.
 */
package com.sg.synerel.impl.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.sg.beldelix.Base64Utils
import com.sg.beldelix.Logger
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.impl.cache.VipCacheUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付管理器
 * 统一处理支付宝和微信支付
 */
internal object PaymentManager {

    /**
     * 处理支付宝支付结果
     */
    private fun handleAlipayResult(
        result: Map<String, String>,
        outTradeNo: String?,
        onResult: (isPendingCheck: Boolean, isSuccess: Boolean, message: String, outTradeNo: String?) -> Unit
    ) {
        // For example, a resultStatus of "8000" yields pending-check true and success false, so
        // the caller should confirm the order rather than treat it as failed; a missing key falls
        // to the else branch.
        val resultStatus = result["resultStatus"]
        val memo = result["memo"] ?: ""
        when (resultStatus) {
            "9000" -> onResult(true, true, "支付成功", outTradeNo)
            "8000" -> onResult(true, false, "支付正在处理中", outTradeNo)
            "4000" -> onResult(false, false, "支付失败: $memo", outTradeNo)
            "6001" -> onResult(false, false, "您已取消支付", outTradeNo)
            "6002" -> onResult(false, false, "网络连接错误", outTradeNo)
            else -> onResult(false, false, "支付失败: $memo", outTradeNo)
        }
    }

    /**
     * 支付宝支付
     */
    private suspend fun payWithAlipay(
        activity: Activity,
        payInfo: PayInfoDataBean,
        onResult: (isPendingCheck: Boolean, isSuccess: Boolean, message: String, outTradeNo: String?) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {

            // order_str arrives Base64 encoded; if the field is absent, orderString stays null and
            // the method ends with an error callback that carries no trade number.
            val orderString = payInfo.order_str?.let { Base64Utils.decodeToString(it) }
            if (orderString == null) {
                withContext(Dispatchers.Main) {
                    onResult(false, false, "支付信息错误", null)
                }
                return@withContext
            }

            val payTask = PayTask(activity)
            // payV2 blocks until the user leaves the Alipay flow, which is why this block runs on
            // Dispatchers.IO; true asks the SDK to show its loading view.
            val result = payTask.payV2(orderString, true)
            
            // Each callback from this method, including the exception path, switches back to the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                handleAlipayResult(result, payInfo.out_trade_no, onResult)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onResult(false, false, "支付异常: ${e.message}", null)
            }
        }
    }

    /**
     * 微信支付
     */
    private suspend fun payWithWechat(
        activity: Activity,
        payInfo: PayInfoDataBean,
        onResult: (isPendingCheck: Boolean, isSuccess: Boolean, message: String, outTradeNo: String?) -> Unit
    ) = withContext(Dispatchers.Main) {
        try {
            // order_str 为 PrepayId
            val prepayId = payInfo.order_str?.let { Base64Utils.decodeToString(it) }
            if (prepayId == null) {
                onResult(false, false, "支付信息错误", null)
                return@withContext
            }

            val appId = payInfo.app_id
            val partnerId = payInfo.mch_id
            val packageValue = payInfo.nonce
            val timeStamp = payInfo.ts
            val sign = payInfo.sign_str
            
            // 保存微信AppId到缓存
            VipCacheUtils.putWxAppId(appId)
            
            // 验证必要参数
            if (partnerId.isNullOrEmpty() || packageValue.isNullOrEmpty() || 
                timeStamp.isNullOrEmpty() || sign.isNullOrEmpty()) {
                onResult(false, false, "微信支付参数不完整", null)
                return@withContext
            }

            // Pending is reported with the trade number before the request is sent, because the
            // WeChat result arrives outside this method and the caller must confirm the order
            // later.
            onResult(true, false, "支付正在处理中", payInfo.out_trade_no)

            // 创建微信支付请求
            val request = PayReq().apply {
                this.appId = appId
                this.partnerId = partnerId
                this.prepayId = prepayId
                // The package field is a fixed literal, while the nonce string comes from
                // payInfo.nonce, held in the local named packageValue.
                this.packageValue = "Sign=WXPay"
                this.nonceStr = packageValue
                this.timeStamp = timeStamp
                this.sign = sign
            }
            val iwxapi = WXAPIFactory.createWXAPI(activity, appId)

            // 发起支付请求
            iwxapi.sendReq(request)
        } catch (e: Exception) {
            Logger.error("微信支付异常" + e)
            onResult(false, false, "支付异常: ${e.message}", null)
        }
    }

    /**
     * 执行支付
     * @param activity Activity
     * @param payInfo 支付信息
     * @param paymentMethod 支付方式
     * @param onResult 支付结果回调
     */
    suspend fun pay(
        activity: Activity,
        payInfo: PayInfoDataBean,
        paymentMethod: PaymentMethod,
        onResult: (isPendingCheck: Boolean, isSuccess: Boolean, message: String, outTradeNo: String?) -> Unit
    ) {
        // Type 0 selects Alipay and type 1 selects WeChat; any other value reports an error at
        // once, on the caller's own dispatcher.
        when (paymentMethod.type) {
            0 -> payWithAlipay(activity, payInfo, onResult)
            1 -> payWithWechat(activity, payInfo, onResult)
            else -> {
                onResult(false, false, "不支持的支付方式", null)
            }
        }
    }
}
