// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's price info of a shown mediated ad, which is
// not on Maven Central.
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationAdEcpmInfo {
    fun getEcpm(): String?
    fun getSdkName(): String?
    fun getSlotId(): String?
}
