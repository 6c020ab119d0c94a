// Stand-in for the Chuanglan (Shanyan) one-key login SDK's phone-number pre-fetch listener,
// which is not on Maven Central.
package com.chuanglan.shanyan_sdk.listener

fun interface GetPhoneInfoListener {
    fun getPhoneInfoStatus(code: Int, result: String)
}
