// Stand-in for the ByteDance ads conversion (BDConvert) SDK's config, which is not on Maven
// Central. The stand-in BDConvert reads none of these settings.
package com.bytedance.ads.convert.config

class BDConvertConfig {
    var autoSendLaunchEvent: Boolean = false
    var playSessionEnable: Boolean = false

    fun setEnableLog(enable: Boolean) {
    }

    fun setEnableOAID(enable: Boolean) {
    }
}
