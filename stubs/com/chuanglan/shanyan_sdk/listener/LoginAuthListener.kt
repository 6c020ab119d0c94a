// Stand-in for the Chuanglan (Shanyan) one-key login SDK's login token listener, which is not on
// Maven Central.
package com.chuanglan.shanyan_sdk.listener

fun interface LoginAuthListener {
    fun getToken(code: Int, result: String)
}
