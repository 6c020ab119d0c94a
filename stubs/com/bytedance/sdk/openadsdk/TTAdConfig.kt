// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's init config, which is not on Maven Central.
// The stand-in SDK reads none of these values, so the builder only keeps the call chain going.
package com.bytedance.sdk.openadsdk

class TTAdConfig private constructor() {

    class Builder {
        fun appId(appId: String): Builder = this
        fun appName(appName: String): Builder = this
        fun useMediation(useMediation: Boolean): Builder = this
        fun debug(debug: Boolean): Builder = this
        fun themeStatus(themeStatus: Int): Builder = this
        fun customController(controller: TTCustomController?): Builder = this

        fun build(): TTAdConfig = TTAdConfig()
    }
}
