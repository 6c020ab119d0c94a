/*
 * Loads and shows two kinds of ads through TTAdSdk with mediation on: a splash ad drawn into a
 * view group that the caller supplies, and a full-screen video ad shown over an activity. Each
 * public method builds an AdSlot from an id in VestUtils with muted mediation and starts an
 * asynchronous load. It then logs each SDK event and forwards it to an optional app listener. No
 * state is kept between calls, and every call creates a fresh TTAdNative, so the ad objects live
 * only inside the callbacks. Null SDK text values reach the listener as empty strings.
 */
package com.sg.selrevan

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager
import com.sg.selrevan.callback.ScreenAdListener
import com.sg.selrevan.callback.SplashAdListener
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.beldelix.getScreenHeightDp
import com.sg.beldelix.getScreenHeightPx
import com.sg.beldelix.getScreenWidthDp
import com.sg.beldelix.getScreenWidthPx

object CsjAdManager {
    /**
     * 加载开屏广告
     * @param context 上下文
     * @param imageViewWidth 广告素材宽度(px)
     * @param imageViewHeight 广告素材高度(px)
     * @param expressViewWidth 模板广告宽度(dp)
     * @param expressViewHeight 模板广告高度(dp)
     * @param splashAdListener 回调
     */
    fun showSplashAd(
        context: Context,
        imageViewWidth: Int = getScreenWidthPx(),
        imageViewHeight: Int = getScreenHeightPx(),
        expressViewWidth: Int = getScreenWidthDp(),
        expressViewHeight: Int = getScreenHeightDp(),
        splashAdListener: SplashAdListener? = null
    ) {
        // A new TTAdNative is created on each call and nothing is cached, so repeated calls start
        // independent loads.
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Image size is in pixels and express size is in dp. The defaults take the full screen, so
        // a 1080x2340 px screen asks for a 1080x2340 image. Muting is set on the mediation slot.
        val adSlot = AdSlot.Builder()
            .setCodeId(VestUtils.splashAdId)
            .setImageAcceptedSize(imageViewWidth, imageViewHeight)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true).build()
            ).build()
        Logger.error("穿山甲-加载开屏广告")
        // The final argument 6000 is passed to the SDK as the load timeout in milliseconds. Load
        // and render results arrive separately on the listener below.
        adNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {

            /**
             * 渲染失败
             */
            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
                Logger.error("穿山甲-开屏广告渲染失败:${csjAdError?.msg}}")
                // A null error gives the listener an empty message, not null.
                splashAdListener?.onSplashRenderFail(csjAdError?.msg ?: "")
            }

            /**
             * 渲染成功
             */
            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                splashAdListener?.onSplashRenderSuccess()
                // The show-time listener is attached before showSplashView is called, so click,
                // close and show events from the displayed ad reach the app listener.
                csjSplashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    /**
                     * 广告点击
                     */
                    override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                        Logger.error("穿山甲-开屏广告点击")
                        splashAdListener?.onSplashClick()
                    }

                    /**
                     * 广告关闭
                     */
                    override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
                        Logger.error("穿山甲-开屏广告关闭")
                        splashAdListener?.onSplashClose(closeType)
                    }

                    /**
                     * 广告展示
                     */
                    override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                        // The ecpm, network name and slot id come from the mediation's current
                        // show record. Any missing link leaves the value null, and it is then
                        // passed on as an empty string.
                        val mediationManager: MediationSplashManager? = csjSplashAd?.getMediationManager()
                        val ecpm: String? = mediationManager?.getShowEcpm()?.getEcpm()
                        val sdkName: String? = mediationManager?.getShowEcpm()?.getSdkName()
                        val slotId: String? = mediationManager?.getShowEcpm()?.getSlotId()
                        Logger.error("穿山甲-开屏广告展示成功,广告信息:ecpm:${ecpm},sdkName:${sdkName},slotId:${slotId}")
                        splashAdListener?.onSplashShowSuccess(ecpm ?: "", sdkName ?: "", slotId ?: "")
                    }
                })
                // The ad is drawn only if the app listener returns a view group. With no listener,
                // or a null group, rendering succeeds but nothing is displayed.
                splashAdListener?.getShowViewGroup()?.let { showViewGroup ->
                    csjSplashAd?.showSplashView(showViewGroup)
                }
            }

            /**
             * 加载失败
             */
            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                // Known codes map to fixed messages: 23 is a load timeout, 1 is an ad data load
                // failure, 2 is an asset load failure and 3 is a render failure or timeout. Any
                // other code, or a null error, gives the unknown prefix plus the code. For
                // example, code 40000 gives "未知——40000" and a null error gives "未知——null".
                var msg = when (csjAdError?.code) {
                    23 -> {
                        "加载超时"
                    }

                    1 -> {
                        "物料加载失败"
                    }

                    2 -> {
                        "素材加载失败"
                    }

                    3 -> {
                        "渲染失败、渲染超时"
                    }

                    else -> {
                        "未知——" + csjAdError?.code
                    }
                }
                Logger.error("穿山甲-开屏广告加载失败:${msg}}")
                splashAdListener?.onSplashLoadFail(msg)
            }

            /**
             * 加载成功
             */
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                // Load success only notifies the listener; display waits for
                // onSplashRenderSuccess.
                Logger.error("穿山甲-开屏广告加载成功")
                splashAdListener?.onSplashLoadSuccess()
            }
        }, 6000)
    }

    /**
     * 加载插屏广告
     * @param activity Activity
     * @param screenAdListener 回调
     */
    fun showScreenAd(activity: Activity, screenAdListener: ScreenAdListener? = null) {
        // The activity serves as the context because the same activity later hosts
        // showFullScreenVideoAd.
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Unlike the splash slot, no sizes are set here: only the screen ad id, orientation value
        // 1 and muted mediation.
        val adSlot = AdSlot.Builder()
            .setCodeId(VestUtils.screenAdId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true).build()
            ).build()
        Logger.error("穿山甲-加载插屏广告")
        // The ad is shown from the cached callback that receives the ad, not from
        // onFullScreenVideoAdLoad, so display waits until the video is cached. The cached overload
        // without arguments is left empty.
        adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            /**
             * 广告缓存成功
             */
            override fun onFullScreenVideoCached() {

            }

            /**
             * 广告缓存成功
             */
            override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                Logger.error("穿山甲-插屏广告缓存成功：${p0}")
                // Cache success is reported before the readiness check, so the listener can
                // receive onScreenCacheSuccess followed by onScreenShowFail.
                screenAdListener?.onScreenCacheSuccess()
                // A null ad stops here after the cache notice, with neither a show nor a fail
                // callback.
                p0?.let { fullScreenVideoAd ->
                    if (fullScreenVideoAd.getMediationManager().isReady()) {
                        // The interaction listener is attached before showFullScreenVideoAd, so
                        // show and close events reach the app listener.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(object :
                            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            /**
                             * 广告关闭
                             */
                            override fun onAdClose() {
                                Logger.error("穿山甲-插屏广告关闭")
                                screenAdListener?.onScreenClose()
                            }

                            /**
                             * 广告展示成功
                             */
                            override fun onAdShow() {
                                // printStr stays "无" when there is no mediation manager or show
                                // record. Otherwise the fields are joined: ecpm "12", sdkName "a"
                                // and slotId "b" give "ecpm:12,sdkName:a,slotId:b", and a null
                                // field prints as "null". These details are only logged, and
                                // onScreenShowSuccess gets no arguments.
                                var printStr = "无"
                                val mediationManager: MediationFullScreenManager? =
                                    fullScreenVideoAd.getMediationManager()
                                if (mediationManager != null) {
                                    val showEcpm = mediationManager.getShowEcpm()
                                    if (showEcpm != null) {
                                        val ecpm = showEcpm.getEcpm()
                                        val sdkName = showEcpm.getSdkName()
                                        val slotId = showEcpm.getSlotId()
                                        printStr = "ecpm:${ecpm + ","}sdkName:${sdkName + ","}slotId:${slotId}"
                                    }
                                }
                                Logger.error("穿山甲-插屏广告展示成功,广告信息:${printStr}")
                                screenAdListener?.onScreenShowSuccess()
                            }

                            /**
                             * 广告广告气泡点击
                             */
                            override fun onAdVideoBarClick() {
                                Logger.error("穿山甲-插屏广告点击")
                                screenAdListener?.onScreenClick()
                            }

                            /**
                             * 广告跳过
                             */
                            override fun onSkippedVideo() {
                                Logger.error("穿山甲-插屏广告广告跳过")
                                screenAdListener?.onSkippedVideo()
                            }

                            /**
                             * 广告播放完成
                             */
                            override fun onVideoComplete() {
                                Logger.error("穿山甲-插屏广告播放完成")
                                screenAdListener?.onVideoComplete()
                            }

                        })
                        fullScreenVideoAd.showFullScreenVideoAd(activity)
                    } else {
                        Logger.error("穿山甲-插屏广告未准备好")
                        // An ad that is not ready is reported as a show failure and is never
                        // displayed.
                        screenAdListener?.onScreenShowFail()
                    }
                }
            }

            /**
             * 广告加载失败
             */
            override fun onError(p0: Int, p1: String?) {
                Logger.error("穿山甲-插屏广告加载失败：${p0}————${p1}")
                // The SDK error code is passed through unchanged, and a null message becomes an
                // empty string.
                screenAdListener?.onScreenLoadFail(p0,p1 ?: "")
            }

            /**
             * 广告加载成功
             */
            override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {
                Logger.error("穿山甲-插屏广告加载成功：${p0}")
                // Load success only notifies the listener; display waits for the cached callback.
                screenAdListener?.onScreenLoadSuccess()
            }


        })
    }
}
