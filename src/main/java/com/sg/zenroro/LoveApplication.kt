/*
 * Application entry point that sets up routing, toasts, MMKV storage, networking and skins in
 * onCreate. Analytics, crash reporting and ad SDK setup are gated on the stored privacy-agreement
 * flag. When the agreement is not yet accepted, an observer on the agreement event does the same
 * gated setup later. A second observer, kept forever, takes an order number from the report event
 * and polls the report query in a coroutine.
 */
package com.sg.zenroro

import android.content.Context
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.ach.impl.toplevel.getOaidTopLevel
import com.sg.cache.mmkv.MMKVManager
import com.sg.brisarex.base.BaseApplication
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.AppLogUtils
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.selrevan.CsjManager
import com.sg.quanemex.SkinManager
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.zenroro.cache.AppCacheUtils
import com.sg.zenroro.interceptor.CustomHeaderInterceptor
import com.sg.zenroro.interceptor.CustomRequestInterceptor
import com.sg.zenroro.interceptor.CustomResponseInterceptor
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.quaroro.api.ApiClient
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils
import com.sg.beldelix.VestUtils
import com.sg.beldelix.appVersionCode
import com.sg.synerel.impl.toplevel.getReportTopLevel
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.TheRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor

class LoveApplication : BaseApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs before onCreate, so ApplicationUtils is set up before any code there runs.
        ApplicationUtils.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        TheRouter.isDebug = false
        TheRouter.init(this)
        ToastUtils.init(this)
        // The storage id differs when VestUtils.isHd() is true, so the two variants keep separate
        // default stores.
        MMKVManager.initialize(
            this,
            mmapId = if (VestUtils.isHd()) "hdDefault" else "default"
        )
        VibrationSoundManager.init(this)
        ApiClient.initialize {
            baseUrl(Constants.BASE_URL)
            connectTimeout(30)
            readTimeout(30)
            writeTimeout(30)
            addInterceptors(
                listOf<Interceptor>(
                    CustomHeaderInterceptor(), CustomRequestInterceptor(), CustomResponseInterceptor()
                )
            )
        }
        // The pre-init runs regardless of consent; the full init below happens only once the
        // agreement is accepted.
        UmManager.preInit(this)
        if (LauncherCacheUtils.getIsAgreePrivateAgreement()) {
            UmManager.init(this)
            CrashReport.initCrashReport(this, VestUtils.getBuglyAppId(), false)
            // The ad SDK starts only for non-VIP users with personalized ads on, and only when at
            // least one of the first-splash or first-screen ad flags is false; the OAID is fetched
            // first and passed in.
            if (!AccountCacheUtils.isVip() && MineCacheUtils.personalizedAdsEnabled && (!LauncherCacheUtils.getIsFirstSplashAd() || !HomeCacheUtils.getIsFirstScreenAd())) {
               getOaidTopLevel { CsjManager.initMediationAdSdk(this, it) }
            }
        } else {
            LiveEventBus.get<Boolean>("event_agree_agreement").observeForever(isAgreementObserver)
        }
        SkinManager.init(this)
        // The elvis operator binds before >=, so a null version code counts as 0. For example, 107
        // skips the block, while 108 clears skins once and the stored flag stops repeats.
        if (appVersionCode()?.toInt() ?: 0 >= 108 && !AppCacheUtils.getIsClearSkin()) {
            GlobalScope.launch {
                SkinManager.clearSkin()
                AppCacheUtils.putIsClearSkin(true)
            }
        }
        LiveEventBus.get<String>("event_report_log").observeForever(isReportObserver)
    }

    suspend fun queryReportLog(out_trade_no:String,callBack:(Boolean, Int?, String?) -> Unit){
        getReportTopLevel(out_trade_no,callBack)
    }

    /**
     * This repeats the consent-gated setup from onCreate for when the user accepts later; a false
     * value does nothing.
     */
    val isAgreementObserver = Observer<Boolean> { isAgree ->
        if (isAgree) {
            UmManager.init(this) //应用正式启动时初始化友盟sdk
            CrashReport.initCrashReport(this, VestUtils.getBuglyAppId(), false)
            if (!AccountCacheUtils.isVip() && MineCacheUtils.personalizedAdsEnabled && (!LauncherCacheUtils.getIsFirstSplashAd() || !HomeCacheUtils.getIsFirstScreenAd())) {
                getOaidTopLevel { CsjManager.initMediationAdSdk(this, it) }
            }
        }
    }

    val isReportObserver = Observer<String> { outTradeNo ->
        outTradeNo?.let {
            GlobalScope.launch {
                // up to 5 attempts, one second apart, while the report has to be retried
                var num = 0
                while (num < 5) {
                    // Despite its name, this flag becomes true when the query failed or returned a
                    // value other than 1 or 2, and that is what keeps the loop going.
                    var reportSuccess = false
                    val callBack:(Boolean, Int?, String?) -> Unit = { isSuccess, reportLog, _ ->
                        if (isSuccess && (reportLog==1 || reportLog==2)) {
                            if (reportLog==1) AppLogUtils.stat("grown_attribution_event_purchase")
                        }else {
                            reportSuccess = true
                        }
                    }
                    // If the callback has not run by the time this returns, the flag is still
                    // false and polling stops.
                    queryReportLog(it,callBack)
                    if (!reportSuccess) {
                        return@launch
                    }
                    // The counter is incremented before the compare, so no wait follows the fifth
                    // attempt: num 1 to 4 delays, and num 5 exits.
                    if (++num < 5) {
                        delay(1000)
                    }
                }
            }
        }
    }
}
