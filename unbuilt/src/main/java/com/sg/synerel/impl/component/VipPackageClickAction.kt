/*
 * Handles a tap on a VIP package card through Compose state it shares with the list. A package
 * with status 1 just becomes the selected index. Otherwise, with two or more payment methods, it
 * looks in the other method's product dictionary, skipping the "0" key, for a package with the
 * same title and status 1. A hit switches the payment index and product name; a miss, or a single
 * payment method, shows a toast.
 */
package com.sg.synerel.impl.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean

internal class VipPackageClickAction(
    private val vipPackage: VipGoodsBean,
    private val paymentMethods: List<PaymentMethod>,
    private val vipGoodsDataBean: VipGoodsDataBean?,
    private val index: Int,
    private val selectedPaymentIndex: MutableIntState,
    private val selectedProductName: MutableState<String>,
    private val selectedPackageIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val packageStatus = vipPackage.status
        if (packageStatus != 1) {
            // Not available here: look for the same package under the other payment method
            if (paymentMethods.size > 1) {
                val title = vipPackage.title
                val currentPayIndex = selectedPaymentIndex.intValue
                // Toggles between 0 and 1: any current value other than 0 maps to 0.
                val targetPayIndex = if (currentPayIndex == 0) 1 else 0
                val targetType = paymentMethods.getOrNull(targetPayIndex)?.type
                // Type 0 reads the alipay dictionary and type 1 the wechatpay one; other types
                // give null and end in the toast.
                val map = when (targetType) {
                    0 -> vipGoodsDataBean?.alipay_production_dict?.filter { it.key != "0" }?.values?.toList()
                    1 -> vipGoodsDataBean?.wechatpay_production_dict?.filter { it.key != "0" }?.values?.toList()
                    else -> null
                }
                var foundMatch = -1
                if (map != null) {
                    for ((idx, goods) in map.withIndex()) {
                        if (goods.title == title && goods.status == 1) {
                            foundMatch = idx
                            break
                        }
                    }
                }
                if (foundMatch >= 0) {
                    selectedProductName.value = title
                    selectedPaymentIndex.intValue = targetPayIndex
                } else {
                    ToastUtils.toast("该商品已下架")
                }
            } else {
                ToastUtils.toast("该商品已下架")
            }
            return
        }
        selectedPackageIndex.intValue = index
    }
}
