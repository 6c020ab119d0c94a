/*
 * Runs one purchase for a VIP goods item and publishes its progress as PaymentResult values. The
 * flow goes from an oaid lookup to creating an order with orderTopLevel, then to
 * PaymentManager.pay, and, when payment reports success, to polling whether the account has become
 * VIP. All outcomes go through setPaymentResult into one StateFlow, and the polling loop shares
 * the mutable maxPollingCount. order is the entry point, and startPolling must run before
 * startPollingPaymentStatus so that the counter is reset.
 */
package com.sg.synerel.impl.vm

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.api.accountProvider
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.toJson
import com.sg.synerel.api.bean.PayInfoDataBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.vipProviderApi
import com.sg.synerel.impl.bean.PaymentResult
import com.sg.synerel.impl.toplevel.orderTopLevel
import com.sg.synerel.impl.utils.PaymentManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PayProcessViewModel : ViewModel() {

    /**
     * Starts as null so observers can tell no attempt has begun; each setPaymentResult call
     * replaces the whole value.
     */
    private val _paymentResult = MutableStateFlow<PaymentResult?>(null)
    val paymentResult: StateFlow<PaymentResult?> = _paymentResult.asStateFlow()

    /**
     * Holds the retries left during polling; startPolling sets it back to 3, and each retry lowers
     * it by one.
     */
    var maxPollingCount: Int = 3 // 最大轮询次数
    val pollingInterval: Long = 1500L // 1.5秒

    /**
     * 下单 这个方法作为入口
     */
    fun order(activity: Activity, vipGoodsBean: VipGoodsBean?, paymentMethod: PaymentMethod? = null) {
        // Both arguments are needed to create the order, so a missing one ends the attempt at once
        // with a non-loading failure.
        if (vipGoodsBean == null || paymentMethod == null) {
            setPaymentResult(false, false, "商品信息错误", null, null)
            return
        }
        // Publishes a loading state before the asynchronous oaid lookup; if accountProvider is
        // null, no lookup runs and this state stays.
        setPaymentResult(true, false, "支付中...", null, null)
        // 获取oaid
        accountProvider?.getOaid { oaid ->
            if (oaid == null) {
                setPaymentResult(false, false, "获取设备信息失败", null, null)
            } else {
                viewModelScope.launch {
                    // The Android ID comes from the application context and is sent to the order
                    // call together with the oaid.
                    val androidId = UmManager.getAndroidId(ApplicationUtils.application?.applicationContext)
                    orderTopLevel(
                        oaid,
                        androidId,
                        vipGoodsBean,
                        paymentMethod
                    ) { _, payInfo, message ->
                        if (payInfo != null) {
                            Logger.error("下单成功：" + payInfo.toJson())
                            // 下单成功，发起支付
                            viewModelScope.launch {
                                // Runs only when order creation returned payInfo; the payment
                                // callback then decides between polling and reporting the result
                                // directly.
                                PaymentManager.pay(
                                    activity,
                                    payInfo,
                                    paymentMethod
                                ) { isLoading, isPaySuccess, msg, outTradeNo ->
                                    if (isPaySuccess) {
                                        // A success report from payment is confirmed by polling
                                        // the VIP state before "支付成功" is published.
                                        startPolling(
                                            isLoading,
                                            true,
                                            msg,
                                            outTradeNo,
                                            payInfo
                                        )
                                    } else {
                                        // A payment that did not succeed is published with the
                                        // flags and message exactly as the payment callback gave
                                        // them.
                                        setPaymentResult(
                                            isLoading,
                                            isPaySuccess,
                                            msg,
                                            outTradeNo,
                                            payInfo
                                        )
                                    }
                                }
                            }
                        } else {
                            // 创建订单失败
                            setPaymentResult(
                                false,
                                false,
                                "创建订单失败：$message",
                                null, null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置支付结果
     */
    fun setPaymentResult(
        isLoading: Boolean,
        success: Boolean,
        message: String? = null,
        outTradeNo: String?,
        payInfo: PayInfoDataBean?
    ) {
        _paymentResult.value = PaymentResult(
            isLoading = isLoading,
            success = success,
            message = message,
            outTradeNo = outTradeNo,
            payInfo = payInfo
        )
    }

    /**
     * 开始轮询支付状态
     */
    fun startPolling(
        isLoading: Boolean,
        success: Boolean,
        message: String? = null,
        outTradeNo: String?,
        payInfo: PayInfoDataBean?
    ) {
        // Without this reset, a second payment in the same ViewModel would start with the count
        // left over from an earlier poll.
        maxPollingCount = 3 // 重置轮询次数
        startPollingPaymentStatus(
            isLoading,
            success,
            message,
            outTradeNo,
            payInfo
        )
    }

    /**
     * 开始轮询支付状态
     */
    fun startPollingPaymentStatus(
        isLoading: Boolean,
        success: Boolean,
        message: String? = null,
        outTradeNo: String?,
        payInfo: PayInfoDataBean?
    ) {
        viewModelScope.launch {
            // Each call makes one status check; the follow-up check is scheduled only inside the
            // callback, so checks never overlap.
            checkPaymentStatus { isSuccess ->
                if (isSuccess) {
                    // Confirmed success clears payInfo and stops the loading state.
                    setPaymentResult(false, true, "支付成功", outTradeNo, null)
                } else {
                    // With the count starting at 3, checks run at counts 3, 2, 1 and 0. That gives
                    // four failed checks with three 1.5 s waits, about 4.5 s, before this timeout
                    // result is published with the payment's flags and payInfo.
                    if (maxPollingCount == 0) {
                        setPaymentResult(
                            isLoading,
                            success,
                            "支付状态查询超时，请稍后在个人中心查看",
                            outTradeNo,
                            payInfo
                        )
                    } else {
                        viewModelScope.launch {
                            // 等待轮询间隔后再次查询
                            delay(pollingInterval)
                            // The count is lowered only after the wait and before the next check,
                            // so the check at count 0 still runs once.
                            maxPollingCount-- // 减少轮询次数
                            startPollingPaymentStatus(
                                isLoading,
                                success,
                                message,
                                outTradeNo,
                                payInfo
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询支付信息后，以当前账号是否为VIP作为支付结果回调
     */
    suspend fun checkPaymentStatus(callBack: (isSuccess: Boolean) -> Unit) {
        // The getPayInfo results are ignored; success means only that accountProvider reports
        // isVip as true. If vipProviderApi is null, the callback never fires and polling ends with
        // no new result.
        vipProviderApi?.getPayInfo { _, _, _ ->
            callBack(accountProvider?.isVip == true)
        }
    }
}
