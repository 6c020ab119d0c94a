/*
 * Renders one row of the VIP package lazy list as a VipPackageCard. Each call looks up the item by
 * index and derives the first-recharge flag and the selection from shared state. It then builds a
 * fresh VipPackageClickAction holding the same state objects, so a tap updates the selection that
 * every row reads.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean

class VipPackageItemContent(
    private val items: List<VipGoodsBean>,
    private val payInfoBean: PayInfoBean?,
    private val paymentMethods: List<PaymentMethod>,
    private val vipGoodsDataBean: VipGoodsDataBean?,
    private val selectedPackageIndex: MutableIntState,
    private val selectedPaymentIndex: MutableIntState,
    private val selectedProductName: MutableState<String>,
) : @Composable() ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws. Below, firstRecharge is true when
        // payInfoBean or its first_recharge_time is null, or when the time is 0 or less; a time of
        // 1 gives false.
        val item = items[index]
        // 安全处理 payInfoBean
        val firstRecharge = payInfoBean?.let {
            (it.first_recharge_time ?: 0L) <= 0L
        } ?: true
        // Reading intValue during composition makes a later change to selectedPackageIndex
        // recompose this row.
        val isSelected = index == selectedPackageIndex.intValue

        VipPackageCard(
            firstRecharge = firstRecharge,
            data = item,
            selected = isSelected,
            onClick = VipPackageClickAction(
                vipPackage = item,
                paymentMethods = paymentMethods,
                vipGoodsDataBean = vipGoodsDataBean,
                index = index,
                selectedPaymentIndex = selectedPaymentIndex,
                selectedProductName = selectedProductName,
                selectedPackageIndex = selectedPackageIndex,
            ),
        )
    }
}
