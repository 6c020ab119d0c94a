// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which Maven Central
// does not serve. Billing is not simulated: payV2 answers at once that the user cancelled
// (resultStatus 6001) and nothing is paid. A test sets [resultStatus] (for example to "9000") to
// have the next payments answer otherwise.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {

    /** The SDK's answer: resultStatus, result and memo, as the real payV2 returns them. */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to resultStatus, "result" to "", "memo" to memo)

    companion object {
        /** Alipay's code for a payment the user left without paying. */
        const val USER_CANCELLED = "6001"

        @JvmStatic
        var resultStatus: String = USER_CANCELLED

        @JvmStatic
        var memo: String = "user cancelled (payment stand-in)"
    }
}
