// Stand-in for the Umeng analytics SDK's configuration entry point. The served Umeng jar is built
// for Android's runtime only (its bytecode fails the JVM's verifier), so this plain stand-in takes
// its place: it records whether the SDK was initialised and sends nothing.
package com.umeng.commonsdk

import android.content.Context

fun interface OnGetOaidListener {
    fun onGetOaid(oaid: String?)
}

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmField
    var isInit = false

    private var policyGranted = false

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
    }

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        isInit = true
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
    }

    @JvmStatic
    fun setProcessEvent(enabled: Boolean) {
    }

    @JvmStatic
    fun submitPolicyGrantResult(context: Context, granted: Boolean) {
        policyGranted = granted
    }

    /** No OAID provider exists off a real device: the listener gets null. */
    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        listener.onGetOaid(null)
    }

    /** The Umeng id is issued by Umeng's servers; the stand-in has none. */
    @JvmStatic
    fun getUMIDString(context: Context): String = ""
}
