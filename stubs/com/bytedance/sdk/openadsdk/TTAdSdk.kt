// Stand-in for the ByteDance/Pangle (CSJ) ad SDK entry point, which is not on Maven Central.
// init only keeps the config; start reports success once init has run and failure otherwise.
// The ad manager hands out loaders that never have an ad to give (see TTAdNative).
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {

    /** Result of [start]. */
    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    /** Code given to [Callback.fail] when start runs before init. */
    const val CODE_NOT_INITIALIZED = 4000

    private val adManager = TTAdManager()

    private var config: TTAdConfig? = null

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    /** Answers at once on the calling thread. */
    @JvmStatic
    fun start(callback: Callback?) {
        if (config != null) {
            callback?.success()
        } else {
            callback?.fail(CODE_NOT_INITIALIZED, "init was not called before start")
        }
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = adManager
}

/** Hands out ad loaders. Every loader reports that no ad is available. */
class TTAdManager internal constructor() {
    fun createAdNative(context: Context): TTAdNative = NoAdNative
}
