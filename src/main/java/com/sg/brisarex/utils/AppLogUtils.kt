/*
 * Wraps the AppLog analytics SDK and the BDConvert conversion SDK. init sets both up once, passing
 * the Activity when one is given and otherwise the application. stat sends events through
 * AppLog.onEventV3. A data observer registered during init copies non-empty device, install and
 * session ids into didLocal, iidLocal and ssidLocal, which stay empty strings until the SDK
 * reports them. isInit becomes true only after setup finishes without an exception. init calls
 * callBack whether setup succeeds, fails or had already run.
 */
package com.sg.brisarex.utils

import android.app.Activity
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.applog.AppLog
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.attribution.AttributionHelper
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ChannelUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.beldelix.toJson
import org.json.JSONObject

object AppLogUtils {

    fun stat(eventName: String) {
        AppLog.onEventV3(eventName)
    }

    /**
     * Params are turned into JSON with toJson. If that returns null, the event is dropped rather
     * than sent without params.
     */
    fun stat(eventName: String, params: Map<String, Any>) {
        val json = params.toJson()
        if (json != null) {
            AppLog.onEventV3(eventName, JSONObject(json))
        }
    }

    /**
     * Set true only at the end of a successful init. setInit can also change it from outside.
     */
    private var isInit = false

    private fun getBGConverConfig(): BDConvertConfig {
        return BDConvertConfig().apply {
            autoSendLaunchEvent = true
            setEnableLog(false)
            playSessionEnable = true
            setEnableOAID(true)
        }
    }

    /**
     * Written by the observer in init. An empty id from the SDK never overwrites a value already
     * stored here.
     */
    var didLocal = ""

    var iidLocal = ""

    var ssidLocal = ""

    val isInitSuccess: Boolean
        get() = isInit

    fun init(activity: Activity?, callBack: () -> Unit) {
        // A repeat call skips setup but still runs callBack, so callers can continue their flow in
        // the same way every time.
        if (isInit) {
            callBack()
            return
        }
        try {
            val application = ApplicationUtils.getApplication()
            // With neither context the SDKs cannot start, so the method reports through callBack
            // only and leaves isInit false.
            if (application == null && activity == null) {
                Logger.error("APPLOG——初始化异常" + "activity:$activity" + "————application:$application")
                isInit = false
                callBack()
                return
            }

            val config = InitConfig(
                VestUtils.jlAppId,
                ChannelUtils.getChannelAllToLocal()
            )
            config.setUriConfig(0)
            config.setLogEnable(false)//关闭logcat
            AppLog.setEncryptAndCompress(true)
            // The link listener and data observer are registered before AppLog.init runs further
            // down.
            AppLog.setALinkListener(appLogLinkListener())
            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(did: String, iid: String, ssid: String) {
                    Logger.error("APPLOG——本地的id数据加载结果通知：did: $did, iid: $iid, ssid: $ssid")
                    // Keeps the earlier value when the SDK hands back an empty id.
                    if (did.isNotEmpty()) {
                        didLocal = did
                    }
                    if (iid.isNotEmpty()) {
                        iidLocal = iid
                    }
                    if (ssid.isNotEmpty()) {
                        ssidLocal = ssid
                    }
                }

                override fun onRemoteIdGet(
                    changed: Boolean,
                    oldDid: String?,
                    newDid: String,
                    oldIid: String,
                    newIid: String,
                    oldSsid: String,
                    newSsid: String
                ) {
                    Logger.error(
                        "APPLOG——通知注册结果，以及id变化情况：changed: $changed, oldDid: $oldDid, newDid: $newDid, oldIid: $oldIid, " +
                                "newIid: $newIid, oldSsid: $oldSsid, newSsid: $newSsid"
                    )
                    // Non-empty remote ids replace the local copies even when changed is false.
                    if (newDid.isNotEmpty()) {
                        didLocal = newDid
                    }
                    if (newIid.isNotEmpty()) {
                        iidLocal = newIid
                    }
                    if (newSsid.isNotEmpty()) {
                        ssidLocal = newSsid
                    }
                }

                // The interface requires these config and A/B callbacks, and this code does
                // nothing with them.
                override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {

                }

                override fun onAbVidsChange(vids: String, extVids: String) {

                }

                override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {

                }


            })
            config.setAutoStart(true)
            config.setAutoTrackEnabled(false)
            config.enableDeferredALink()
            // BDConvert also receives the Activity when one is passed. Otherwise it gets only the
            // application.
            if (activity != null) {
                BDConvert.init(activity.applicationContext, getBGConverConfig(), activity)
            } else if (application != null) {
                BDConvert.init(application, getBGConverConfig())
            }
            AttributionHelper.init()
            // Uses the same preference as BDConvert: the Activity first, then the application. One
            // branch always matches, because the case where both are null returned earlier.
            when {
                activity != null -> {
                    AppLog.init(activity.applicationContext, config, activity)
                }

                application != null -> {
                    AppLog.init(application, config)
                }
            }
            AppLog.setHeaderInfo("csj_attribution", 1)
            // Reached only if every SDK call above returned without throwing.
            isInit = true
            Logger.error("APPLOG——初始化完成")
            callBack()
        } catch (e: Exception) {
            // Any exception during setup leaves isInit false, so the next init call tries the
            // whole setup again.
            isInit = false
            Logger.error("APPLOG——初始化异常" + e)
            callBack()
        }
    }

    fun isInit(): Boolean {
        return isInit
    }

    /**
     * Setting this to false makes the next init run the full setup again instead of returning
     * early.
     */
    fun setInit(isInit: Boolean) {
        this.isInit = isInit
    }
}

/**
 * Receives AppLog's deep-link and attribution results; the app only logs them.
 */
fun appLogLinkListener(): IALinkListener = object : IALinkListener {
    // Only routingInfo is written to the log; the exception argument is not.
    override fun onALinkData(routingInfo: Map<String, String>?, exception: Exception?) {
        Logger.error("APPLOG——深度链接数据: $routingInfo")
    }

    override fun onAttributionData(routingInfo: Map<String, String>?, exception: Exception?) {
        Logger.error("APPLOG——归因数据: $routingInfo")
    }
}
