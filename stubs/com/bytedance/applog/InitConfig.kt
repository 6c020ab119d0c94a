// Stand-in for the ByteDance AppLog (DataRangers) analytics SDK's init config, which is not on
// Maven Central. The stand-in AppLog reads none of these settings, so they are not kept.
package com.bytedance.applog

class InitConfig(aid: String, channel: String) {

    fun setUriConfig(uriConfig: Int) {
    }

    fun setLogEnable(enable: Boolean) {
    }

    fun setAutoStart(autoStart: Boolean) {
    }

    fun setAutoTrackEnabled(enabled: Boolean) {
    }

    fun enableDeferredALink() {
    }
}
