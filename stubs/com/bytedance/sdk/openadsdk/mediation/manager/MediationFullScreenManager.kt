// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's mediation info of a full-screen video ad,
// which is not on Maven Central.
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationFullScreenManager {
    fun isReady(): Boolean

    /** Null when no ad has been shown. */
    fun getShowEcpm(): MediationAdEcpmInfo?
}
