/*
 * Asks the optional VIP provider for pay info and sends the result to handlePayInfoResult; nothing
 * runs when the provider is null.
 */
package com.sg.dalsalix.service

import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.vipProviderApi

internal suspend fun BaseInputMethodService.loadPayInfo() {
    vipProviderApi?.getPayInfo(::handlePayInfoResult)
}

private fun handlePayInfoResult(success: Boolean, payInfo: PayInfoBean?, errStr: String?) {

}
