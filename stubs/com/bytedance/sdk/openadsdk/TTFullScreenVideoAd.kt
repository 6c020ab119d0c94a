// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's full-screen (interstitial) video ad, which is
// not on Maven Central. The stand-in never loads one; the type exists for the listeners that
// would receive it.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager

interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?)

    fun showFullScreenVideoAd(activity: Activity)

    fun getMediationManager(): MediationFullScreenManager
}
