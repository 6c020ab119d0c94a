// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's splash ad, which is not on Maven Central.
// The stand-in never loads one; the type exists for the listeners that would receive it.
package com.bytedance.sdk.openadsdk

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

interface CSJSplashAd {

    interface SplashAdListener {
        fun onSplashAdShow(csjSplashAd: CSJSplashAd?)
        fun onSplashAdClick(csjSplashAd: CSJSplashAd?)
        fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int)
    }

    fun setSplashAdListener(listener: SplashAdListener?)

    fun showSplashView(container: ViewGroup)

    fun getMediationManager(): MediationSplashManager
}
