// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's privacy controller, which is not on Maven
// Central. Apps subclass it to say which device data the SDK may use; the stand-in never reads it.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig

abstract class TTCustomController {
    open fun isCanUseLocation(): Boolean = true
    open fun isCanUsePhoneState(): Boolean = true
    open fun isCanUseWriteExternal(): Boolean = true
    open fun isCanUseWifiState(): Boolean = true
    open fun isCanUseAndroidId(): Boolean = true
    open fun alist(): Boolean = true
    open fun getDevOaid(): String? = null
    open fun getMediationPrivacyConfig(): MediationPrivacyConfig? = null
}
