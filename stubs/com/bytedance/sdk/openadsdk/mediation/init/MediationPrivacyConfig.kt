// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's privacy settings for mediated ad networks,
// which are not on Maven Central. Apps subclass it; the stand-in never reads it.
package com.bytedance.sdk.openadsdk.mediation.init

open class MediationPrivacyConfig {
    open fun isCanUseOaid(): Boolean = true
    open fun isLimitPersonalAds(): Boolean = false
    open fun isProgrammaticRecommend(): Boolean = true
}
