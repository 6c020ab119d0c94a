/*
 * Runs one payment attempt on screen. On its first composition it asks the view model to place an
 * order for the injected goods and payment method, then renders whatever payment result the view
 * model exposes. While that result is loading a spinner is shown. Once it settles, the message is
 * toasted; on success a stat and two bus events are sent before the page either closes or, when no
 * user phone is known, asks the user to log in first. A WeChat pay result on the "wx_pay_result"
 * bus is fed back into the view model by an observer registered in onCreate and removed in
 * onDestroy.
 */
package com.sg.synerel.impl

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.Logger
import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.impl.component.LoginTipComponent
import com.sg.synerel.impl.vm.PayProcessViewModel

/**
 * 支付过程
 */
class PayProcessActivity: BaseActivity() {

    /**
     * Set by the route injector before the UI reads it, and passed as is to order(); it stays null
     * if the route carried no value.
     */
    var pay_way: PaymentMethod? = null

    var goodsBean: VipGoodsBean? = null

    /**
     * Used only on success, to pick the stat source label; any value outside the listed constants
     * reports "未知".
     */
    var intoType: Int = IntoVipType.NONE

    val viewModel by viewModels<PayProcessViewModel>()

    // 微信支付结果：成功则开始轮询订单，否则直接设置失败结果
    val wxPayObserver = Observer<Pair<String, Boolean>> { pair ->
        if (pair.second == true) {
            viewModel.startPolling(true, true, pair.first, null, null)
        } else {
            viewModel.setPaymentResult(false, false, pair.first, null, null)
        }
    }

    @Composable
    override fun ActivityRootComponent() {
        Logger.error("支付:支付方式："+pay_way+"————商品信息："+goodsBean)
        PayProcessScreen()
    }

    @Composable
    private fun PayProcessScreen() {
        val paymentResult by viewModel.paymentResult.collectAsState()
        val show_process = remember { mutableStateOf(false) }
        val show_login_dialog = remember { mutableStateOf(false) }

        // Keyed on Unit, so the order is placed when this composable enters composition, not on
        // each recomposition; a new composition, such as after the activity is recreated, places
        // it again.
        LaunchedEffect(Unit) {
            viewModel.order(this@PayProcessActivity, goodsBean, pay_way)
        }

        Box(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            paymentResult?.let { payResult ->
                when {
                    payResult.isLoading -> {
                        LoadingComponent(
                            visible = true,
                            text = paymentResult?.message?: "",
                        )
                    } else -> LaunchedEffect(payResult) {
                        ToastUtils.toast(payResult.message)
                        if (payResult.success) {
                            // 支付成功
                            val des_type_name = when (intoType) {
                                // Example: an intoType equal to IntoVipType.HOME gives "主页会员进入",
                                // which is sent as the "source" value.
                                IntoVipType.KB_VOICE_CHANGE -> "键盘变声"
                                IntoVipType.KB_AI_CHAT -> "键盘话术"
                                IntoVipType.GUIDE -> "会员引导页"
                                IntoVipType.HOME -> "主页会员进入"
                                IntoVipType.USERCENTER -> "个人中心会员进入"
                                IntoVipType.DETAINMENT -> "会员挽留弹窗进入"
                                IntoVipType.TUIJIE -> "主页推荐"
                                else -> "未知"
                            }
                            Logger.error("支付成功："+payResult.message+"---"+payResult.outTradeNo)
                            // 上报支付成功事件
                            UmManager.stat(
                                StatConstants.VIP_Pay_Success,
                                mapOf("source" to des_type_name)
                            )

                            //上报支付的日志信息
                            LiveEventBus.get<String>("event_report_log").post(payResult.outTradeNo)

                            LiveEventBus.get<Boolean>("pay_success_refresh_from_local").post(true)
                            //如果没登录，那就展示登录提示，登录完成后再关闭支付页面
                            if (accountProvider?.getUserPhone().isNullOrEmpty()) {
                                show_login_dialog.value = true
                            } else {
                                Logger.error("支付失败11：关闭页面")
                                finish()
                            }
                        } else {
                            // 支付失败，关闭结算页面
                            Logger.error("支付失败22：关闭页面")
                            finish()
                        }
                    }
                }
            }

            // When the user acts on the prompt, it hides the prompt and opens login; the page then
            // finishes only from the login callback, which first sets show_process to the value
            // that callback receives.
            LoginTipComponent(show_login_dialog.value) {
                //支付成功了，未确认登录
                show_login_dialog.value = false
                accountProvider?.navigateToLogin(false) {
                    //支付成功，按登录完成处理
                    show_process.value = it
                    finish()
                }
            }

            // Full-screen dimmed overlay shown only while show_process is true.
            LoadingComponent(
                visible = show_process.value,
                backgroundColor = Color.Black.copy(alpha = 0.2f),
                text = "请稍等..."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever ignores the lifecycle, so results arrive even while the activity is
        // stopped; only the removal in onDestroy detaches this observer.
        LiveEventBus.get<Pair<String, Boolean>>("wx_pay_result").observeForever(wxPayObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Pair<String, Boolean>>("wx_pay_result").removeObserver(wxPayObserver)
    }

}
