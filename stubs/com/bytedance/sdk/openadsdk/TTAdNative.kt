// Stand-in for the ByteDance/Pangle (CSJ) ad SDK's ad loader, which is not on Maven Central.
// Every load reports through the caller's listener, at once and on the calling thread, that no
// ad is available, so callers go on as they do when the network has no ad to fill.
package com.bytedance.sdk.openadsdk

interface TTAdNative {

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?)
        fun onSplashLoadFail(csjAdError: CSJAdError?)
        fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?)
        fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    /** [timeout] is the load time limit in milliseconds. */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int)

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener)

    companion object {
        /** Error code used for "no ad to return". */
        const val CODE_NO_AD = 20001
        const val MESSAGE_NO_AD = "no ad available (ad SDK stand-in)"
    }
}

/** The only loader the stand-in has: it never has an ad. */
internal object NoAdNative : TTAdNative {

    override fun loadSplashAd(
        adSlot: AdSlot,
        listener: TTAdNative.CSJSplashAdListener,
        timeout: Int
    ) {
        listener.onSplashLoadFail(CSJAdError(TTAdNative.CODE_NO_AD, TTAdNative.MESSAGE_NO_AD))
    }

    override fun loadFullScreenVideoAd(
        adSlot: AdSlot,
        listener: TTAdNative.FullScreenVideoAdListener
    ) {
        listener.onError(TTAdNative.CODE_NO_AD, TTAdNative.MESSAGE_NO_AD)
    }
}
