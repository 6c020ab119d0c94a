// Stand-in for the Chuanglan (Shanyan) one-key login SDK's init listener, which is not on Maven
// Central.
package com.chuanglan.shanyan_sdk.listener

fun interface InitListener {
    fun getInitStatus(code: Int, result: String)
}
