/*
 * Configures and starts TTAdSdk with mediation. buildConfig combines the app id and name from
 * VestUtils with a privacy controller, and initMediationAdSdk passes that config to TTAdSdk.init
 * and then calls TTAdSdk.start. The controller denies location, phone state, external storage
 * writes and Android id, allows Wi-Fi state, and supplies the caller's OAID. The results of init
 * and start are only logged.
 */
package com.sg.selrevan

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils

object CsjManager {

    /**
     * Each call returns a new controller that captures devOaid. Changing any return value below
     * changes what the SDK is permitted to use.
     */
    private fun getTTCustomController(devOaid: String?): TTCustomController {
        return object : TTCustomController() {
            /**
             * 是否允许SDK主动使用地理位置信息
             * @return true可以获取，false禁止获取
             */
            override fun isCanUseLocation(): Boolean {
                return false
            }

            /**
             * 是否允许SDK使用PHONE_STATE权限
             * @return true可以获取，false禁止获取
             */
            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            /**
             * 是否允许SDK使用WRITE_EXTERNAL_STORAGE权限
             * @return true可以获取，false禁止获取
             */
            override fun isCanUseWriteExternal(): Boolean {
                return false
            }

            /**
             * 开发者可以提供设备oaid信息
             * @return OAID
             */
            override fun getDevOaid(): String? {
                // Returns the OAID given to initMediationAdSdk, which is null when the caller has
                // none.
                return devOaid
            }

            /**
             * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
             * @return true可以获取，false禁止获取
             */
            override fun isCanUseWifiState(): Boolean {
                return true
            }

            /**
             * 是否能使用设备Android id
             */
            override fun isCanUseAndroidId(): Boolean {
                return false
            }

            override fun alist(): Boolean {
                return false
            }

            /**
             * 聚合的其他sdk的隐私合规配置
             */
            override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
                // All three mediation switches return false: mediated networks may not use the
                // OAID, personalized ads are not limited, and programmatic recommendation is off.
                return object : MediationPrivacyConfig() {
                    //当前用户是否同意SDK获取oaid
                    override fun isCanUseOaid(): Boolean {
                        return false
                    }

                    //是否限制个性化广告
                    override fun isLimitPersonalAds(): Boolean {
                        return false
                    }

                    //是否允许程序化推荐
                    override fun isProgrammaticRecommend(): Boolean {
                        return false
                    }
                }
            }
        }
    }

    /**
     * Debug is off and themeStatus 0 is passed as is. The controller built from oaid is fixed into
     * this config.
     */
    fun buildConfig(oaid: String?): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(VestUtils.csjAppId)
            .appName(VestUtils.appName)
            .useMediation(true)
            .debug(false)
            .themeStatus(0)
            .customController(getTTCustomController(oaid))
            .build()
    }

    /**
     * 初始化穿山甲sdk
     * context: 上下文
     * oaid: oaid，如果无则传null
     */
    fun initMediationAdSdk(context: Context,oaid:String?) {

        // init runs first with the built config, so the settings are in place when start is
        // called.
        TTAdSdk.init(context, buildConfig(oaid))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Logger.error("穿山甲-初始化成功")
            }
            // The failure code and message are dropped and only a fixed line is logged, so callers
            // get no signal of success or failure.
            override fun fail(code: Int, msg: String?) {
                Logger.error("穿山甲-初始化失败")
            }
        })

    }
}
