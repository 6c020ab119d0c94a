/*
 * Holds the state of a VIP purchase screen as private mutable StateFlows exposed read-only, and
 * runs the goods query, pay-info fetch, agreement cancellation and pay navigation. Loading a
 * screen chains queryGoodsInfo, then onGoodsInfoLoaded, then getPayInfo, then onPayInfoLoaded. The
 * loading flag is raised when a chain starts and lowered once getPayInfo's call finishes. Results
 * come back through function references passed to the top-level request functions.
 */
package com.sg.synerel.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.api.accountProvider
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import com.sg.synerel.api.navigateToPayProcessPage
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.synerel.impl.toplevel.agreementUnsignTopLevel
import com.sg.synerel.impl.toplevel.getPayInfoTopLevel
import com.sg.synerel.impl.toplevel.queryGoodsTopLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VipViewModel : ViewModel() {

    private val _vipGoodsDataBean = MutableStateFlow<VipGoodsDataBean?>(null)
    val vipGoodsDataBean = _vipGoodsDataBean.asStateFlow()


    private val _payInfoBean = MutableStateFlow<PayInfoBean?>(null)
    val payInfoBean = _payInfoBean.asStateFlow()


    /**
     * Set from the goods response's entry keyed "0", together with the matching payment method
     * below.
     */
    private val _promotionGoodsBean = MutableStateFlow<VipGoodsBean?>(null)
    val promotionGoodsBean = _promotionGoodsBean.asStateFlow()


    private val _promotionPayWay = MutableStateFlow<PaymentMethod?>(null)
    val promotionPayWay = _promotionPayWay.asStateFlow()


    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()


    private val _isOnResume = MutableStateFlow(true)
    val isOnResume = _isOnResume.asStateFlow()

    fun agreementUnsign() {
        _isLoading.value = true
        viewModelScope.launch {
            // The unsign call needs both the cached agreement info and its trade number; if either
            // is missing, control falls through to the error toast.
            VipCacheUtils.getLocalPayInfo()?.run {
                agreement_info?.run {
                    val tradeNo = out_trade_no
                    if (tradeNo != null) {
                        agreementUnsignTopLevel(
                            merchant_type,
                            tradeNo,
                            ::onAgreementUnsigned
                        )
                        // Returning here leaves the loading flag raised, and onAgreementUnsigned
                        // lowers it.
                        return@launch
                    }
                }
            }
            _isLoading.value = false
            ToastUtils.toast("未获取到签约信息")
        }
    }

    private fun onAgreementUnsigned(
        success: Boolean,
        data: Any?,
        message: String?
    ) {
        _isLoading.value = false
        if (success) {
            ToastUtils.toast("解约成功")
            // Re-queries goods after a successful unsign. This raises loading again and ends in
            // getPayInfo.
            queryGoodsInfo()
        } else {
            ToastUtils.toast("解约失败：$message")
        }
    }

    fun getPayInfo() {
        viewModelScope.launch {
            try {
                getPayInfoTopLevel(::onPayInfoLoaded)
            } finally {
                // Runs whether getPayInfoTopLevel returns normally or throws, so the flag cannot
                // stay stuck on.
                _isLoading.value = false
            }
        }
    }

    private fun onPayInfoLoaded(
        success: Boolean,
        data: PayInfoBean?,
        message: String?
    ) {
        // Stored whatever the success flag is, so a failed load with null data clears the earlier
        // pay info.
        _payInfoBean.value = data
    }

    fun pay(
        vipGoodsBean: VipGoodsBean?,
        isAgree: Boolean,
        pay_way: PaymentMethod?,
        intoType: Int,
        loginTipCallBack: () -> Unit,
        showAgreementTipCallback: () -> Unit
    ) {
        // A merchant who is already a VIP stops here, before any login or argument check.
        accountProvider?.run {
            if (isMerchant && isVip) {
                ToastUtils.toast("已是会员")
                return
            }
        }
        // Without an account provider the login tip is shown
        if (accountProvider?.checkIsNeedBindPhone() == false) {
            if (vipGoodsBean != null && pay_way != null) {
                // The agreement check runs only after goods and payment method are both known to
                // be non-null.
                if (!isAgree) {
                    showAgreementTipCallback.invoke()
                    return
                }
                navigateToPayProcessPage(
                    ApplicationUtils.context,
                    vipGoodsBean,
                    pay_way,
                    intoType
                )
                return
            }
            ToastUtils.toast("商品信息和支付方式错误")
            return
        }
        // Reached both when a phone must still be bound and when there is no account provider.
        loginTipCallBack.invoke()

    }

    fun queryGoodsInfo(product_id: List<String>? = null) {
        // Lowered at the end of the chain by getPayInfo, not by this method.
        _isLoading.value = true
        viewModelScope.launch {
            queryGoodsTopLevel(product_id, ::onGoodsInfoLoaded)
        }
    }


    private fun onGoodsInfoLoaded(
        success: Boolean,
        data: VipGoodsDataBean?,
        message: String?
    ) {
        if (data == null) {
            ToastUtils.toast(message)
        } else {
            _vipGoodsDataBean.value = data
            // WeChat Pay is matched with method code 1 and Alipay with code 0.
            data.wechatpay_production_dict?.get("0")?.run {
                _promotionGoodsBean.value = this
                _promotionPayWay.value = PaymentMethod(1,"微信")
            }
            // Runs after the WeChat block, so if both dictionaries have a "0" entry, the Alipay
            // goods and method win.
            data.alipay_production_dict?.get("0")?.run {
                _promotionGoodsBean.value = this
                _promotionPayWay.value = PaymentMethod(0,"支付宝")
            }
        }
        // Called even when data is null, so pay info is still fetched and loading is still cleared
        // after a failed goods query.
        getPayInfo()
    }


    fun setIsLoading(isLoading: Boolean) {
        this._isLoading.value = isLoading
    }

    fun setIsOnResume(isOnResume: Boolean) {
        this._isOnResume.value = isOnResume
    }
}
