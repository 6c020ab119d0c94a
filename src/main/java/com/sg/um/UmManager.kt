/*
 * Sets up Umeng analytics and reads device identifiers. preInit submits the policy grant as false,
 * while init fully initializes the SDK, submits the grant as true and turns on automatic page
 * collection. stat sends an event only once UMConfigure.isInit is true and an application context
 * exists, and otherwise returns false. getAndroidId caches a valid ID in androidIdTemp, and
 * getOaid relays the SDK's OAID lookup to a callback.
 */
package com.sg.um

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ChannelUtils
import com.sg.beldelix.VestUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object UmManager {
    /**
     * Holds the last valid Android ID read. Empty or rejected values are never stored, so they are
     * re-read on each call.
     */
    var androidIdTemp: String? = null
    /**
     * 初始化友盟sdk
     */
    fun init(application: Application): Boolean {
        try {
            val context = application.applicationContext
            val channel = ChannelUtils.getChannelLocal()
            UMConfigure.init(
                context,
                VestUtils.umAppKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            UMConfigure.setLogEnabled(false)
            /**
             * 设置页面收集模式
             */
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.submitPolicyGrantResult(context, true)
            return true
        } catch (e: Exception) {
        }
        // Any exception during setup is swallowed and shows up only as a false result.
        return false
    }
    /**
     * 预初始化友盟sdk
     */
    fun preInit(application: Application)  {
        // Unlike init, failures here are ignored silently and nothing is returned.
        runCatching {
            val context = application.applicationContext
            val channel = ChannelUtils.getChannelLocal()
            UMConfigure.preInit(
                context, VestUtils.umAppKey,
                channel
            )
            UMConfigure.setProcessEvent(true)
            UMConfigure.submitPolicyGrantResult(context, false)
        }
    }

    fun getUmId(context: Context): String {
        return UMConfigure.getUMIDString(context)
    }

    fun stat(eventId: String, eventParams: Map<String, String>? = null): Boolean {
        try {
            if (UMConfigure.isInit) {
                val context = ApplicationUtils.context
                context?.also {
                    // An empty map is treated like null and sent as a plain event without
                    // parameters.
                    if (eventParams != null && eventParams.isNotEmpty()) {
                        MobclickAgent.onEventValue(it, eventId, eventParams, -1)
                    } else {
                        MobclickAgent.onEvent(it, eventId)
                    }
                    return true
                }
            }
        } catch (throwable: Exception) {
        }
        return false
    }

    /**
     * 在应用进程退出时，使用友盟统计退出事件
     */
    fun onKillProcess() {
        ApplicationUtils.context?.also { MobclickAgent.onKillProcess(it) }
    }

    /**
     * 获取Android_ID
     */
    fun getAndroidId(context: Context?): String? {
        context?.also {
            var androidId: String? = null
            try {
                // The cache is checked only after the null-context check, so a null context
                // returns null even when an ID was cached.
                if (androidIdTemp != null) {
                    return androidIdTemp
                }
                androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // Empty values and one specific fixed ID are treated as unavailable and are not
                // cached.
                if (TextUtils.isEmpty(androidId) || "9774d56d682e549c" == androidId) {
                    return null
                }
                androidIdTemp = androidId
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return androidId
        }
        return null
    }
    /**
     * 获取OAID
     */
    fun getOaid(context: Context, oaidCallback: (oaid: String?) -> Unit) {
        try {
            UMConfigure.getOaid(context) { oaid: String? ->
                oaidCallback.invoke(oaid)
            }
        } catch (e: Exception) {
            // This branch handles only an exception thrown while starting the lookup, and the
            // callback then receives null.
            oaidCallback.invoke(null)
        }
    }
}
