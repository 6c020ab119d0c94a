/*
 * Decides which launcher screen to show and publishes it, along with a keyboard (IME) state code,
 * as StateFlows for the UI to collect. setCurrPageType takes a requested page and checks cached
 * flags (privacy agreement, sex already set, first splash ad), VIP status and keyboard checks,
 * often recursing to the next page before publishing. Once the privacy agreement has been
 * accepted, launcherLogin logs in by token or device, fetches pay info and config, then requests
 * the sex-choice page. checkImeState must run before IME_SETTING routing can see the real keyboard
 * state.
 */
package com.sg.welrovan.impl.vm

import android.app.Activity
import android.content.ContentResolver
import android.provider.Settings
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.utils.AppLogUtils
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.welrovan.impl.toplevel.queryConfigTopLevel
import com.sg.brivotra.api.getMineProviderApi
import com.sg.obnerio.api.getPersonaProviderApi
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.getPackageName
import com.sg.synerel.api.getVipProviderApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LauncherViewModel : ViewModel() {

    /**
     * Page keys are compared as plain strings in setCurrPageType, and any unknown string is
     * published unchanged by the else branch.
     */
    companion object {
        //holder页
        const val PAGE_TYPE_HOLDER = "holderPage"

        //设置性别
        const val PAGE_TYPE_SEX_CHOOSE = "sexChoose"

        //隐私协议
        const val PAGE_TYPE_PRIVACY_AGREEMENT = "privacyAgreement"

        //键盘设置
        const val PAGE_TYPE_IME_SETTING = "imeSetting"

        //开屏广告
        const val PAGE_TYPE_SPLASH_AD = "splashAd"

        //首页
        const val PAGE_TYPE_MAIN = "mainPage"

    }

    //当前应该展示的页面类型
    private val _currPageType = MutableStateFlow(PAGE_TYPE_HOLDER)
    val currPageType = _currPageType.asStateFlow()

    /**
     * -99 means "not checked yet"; checkImeState replaces it with -1 (enabled and default), 1
     * (enabled, not default) or 0 (not enabled).
     */
    private val _currImeStae = MutableStateFlow(-99)
    val currImeState = _currImeStae.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Recomputes the IME code and emits it only when it differs. For example, if the keyboard is
     * enabled but not default, checkIsKeyboardDefault is false, so the && short-circuits, and the
     * else-if sees it enabled, giving 1.
     */
    fun checkImeState() {
        val isDefaultAndOpen = checkIsKeyboardDefault() && checkKeyboardIsOpen()
        val currState = if (isDefaultAndOpen) {
            //存在并且是默认键盘
            -1
        } else if (checkKeyboardIsOpen()) {
            //存在但是不是默认键盘
            1
        } else {
            //不存在
            0
        }
        if (_currImeStae.value != currState) {
            Logger.error("IME状态" + currState)
            _currImeStae.value = currState
        }
    }

    /**
     * Compares the system default IME id with this package's IMEService component id. Any
     * exception, for example from reading settings without an application, is reported as false.
     */
    fun checkIsKeyboardDefault(): Boolean {
        return try {
            val cr: ContentResolver? = ApplicationUtils.getApplication()?.contentResolver
            val defaultId =
                Settings.Secure.getString(cr, Settings.Secure.DEFAULT_INPUT_METHOD)
            val id = "${getPackageName()}/com.sg.dalsalix.IMEService"
            Logger.error("包名111: ${getPackageName()}")
            TextUtils.equals(id, defaultId)
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Only checks that the keyboard is enabled, not that it is default. It matches when any
     * enabled IME id contains the package name as a substring, and returns false when the manager,
     * list or package name is null.
     */
    fun checkKeyboardIsOpen(): Boolean {
        return try {
            val imm =
                ApplicationUtils.getApplication()?.getSystemService(InputMethodManager::class.java)
            val inputImList = imm?.enabledInputMethodList
            val packageName = getPackageName()
            Logger.error("包名222: ${getPackageName()}")
            val target = inputImList?.firstOrNull {
                packageName != null && it.id?.contains(packageName) == true
            }
            target != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs callBack after delayTime milliseconds on viewModelScope, so if the ViewModel is cleared
     * first, the callback never runs.
     */
    fun delay(delayTime: Long, callBack: () -> Unit) {
        viewModelScope.launch {
            kotlinx.coroutines.delay(delayTime)
            // 延迟后调用传入的回调函数
            callBack()
        }
    }

    /**
     * All work happens inside the AppLogUtils.init callback. If the account provider or OAID is
     * null, nothing is requested and the page stays where it was.
     */
    fun launcherLogin(activity: Activity? = null) {

        AppLogUtils.init(activity) {
            // The first-launch flag is cleared before the activation stat is sent, so later calls
            // in the same install never resend it.
            if (ApplicationUtils.isFirstInstall() && LauncherCacheUtils.getIsFirstLauncher()) {
                LauncherCacheUtils.putIsFirstLauncher(false)
                AppLogUtils.stat("grown_attribution_event_custom_activition")
            }
            val accountProvider = getAccountProvider()
            accountProvider?.getOaid { oaid ->
                oaid?.let {
                    viewModelScope.launch {
                        val scene = accountProvider
                        // There are three branches: a token about to expire is renewed with
                        // tokenLogin, a missing or expired token falls back to deviceLogin, and a
                        // still-valid token is refreshed with tokenLogin.
                        if (scene.tokenIsAboutExpired()) {
                            // 即将过期
                            Logger.error("token即将过期")
                            viewModelScope.launch {
                                scene.tokenLogin(
                                    gaid = it,
                                    UmManager.getAndroidId(ApplicationUtils.getApplication()?.applicationContext),
                                    callBack = { _, _, _ -> }
                                )
                                getVipProviderApi()?.getPayInfo(
                                    callBack = { _, _, _ -> }
                                )
                                // The page only advances once the config query calls back. It does
                                // not wait for the tokenLogin or pay-info results.
                                queryConfigTopLevel(
                                    callBack = { _, _, _ ->
                                        setCurrPageType(PAGE_TYPE_SEX_CHOOSE)
                                    }
                                )
                            }
                        } else {
                            if (scene.getUserToken() == null || scene.tokenIsExpired()) {
                                Logger.error("token为空或者token过期——${scene.getUserToken() == null}————${scene.tokenIsExpired()}")
                                // In this branch, pay info and config are requested only after
                                // deviceLogin calls back, so a device login that never calls back
                                // leaves the launcher on its current page.
                                getAccountProvider()?.deviceLogin(
                                    gaid = oaid,
                                    UmManager.getAndroidId(ApplicationUtils.getApplication()?.applicationContext),
                                    callBack = { _, _, _ ->
                                        viewModelScope.launch {
                                            getVipProviderApi()?.getPayInfo(
                                                callBack = { _, _, _ -> }
                                            )
                                            queryConfigTopLevel(
                                                callBack = { _, _, _ ->
                                                    setCurrPageType(PAGE_TYPE_SEX_CHOOSE)
                                                }
                                            )
                                        }
                                    }
                                )
                            } else {
                                Logger.error("token没有过期，进行刷新——${scene.getUserToken() == null}————${scene.tokenIsExpired()}")
                                getAccountProvider()?.tokenLogin(
                                    gaid = oaid,
                                    UmManager.getAndroidId(ApplicationUtils.getApplication()?.applicationContext),
                                    callBack = { _, _, _ -> }
                                )
                                getVipProviderApi()?.getPayInfo(
                                    callBack = { _, _, _ -> }
                                )
                                queryConfigTopLevel(
                                    callBack = { _, _, _ ->
                                        setCurrPageType(PAGE_TYPE_SEX_CHOOSE)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Each branch either publishes the page or recurses into the next one, so one call can walk
     * from SEX_CHOOSE through IME_SETTING or SPLASH_AD to MAIN.
     */
    fun setCurrPageType(type: String) {
        when (type) {
            PAGE_TYPE_HOLDER -> {
                _currPageType.value = type
            }

            PAGE_TYPE_SEX_CHOOSE -> {
                // The sex-choice page is shown at most once: the cached flag is set as soon as the
                // page is published, so later requests skip ahead.
                if (!LauncherCacheUtils.getIsSettingSex()) {
                    LauncherCacheUtils.putIsSettingSex(isSettingSex = true)
                    _currPageType.value = type

                } else {
                    // This branch queries the system directly instead of using _currImeStae, so it
                    // works even if checkImeState has not run yet.
                    if (checkIsKeyboardDefault() && checkKeyboardIsOpen()) {
                        setCurrPageType(PAGE_TYPE_SPLASH_AD)
                    } else {
                        setCurrPageType(PAGE_TYPE_IME_SETTING)
                    }
                }
            }

            PAGE_TYPE_PRIVACY_AGREEMENT -> {
                if (LauncherCacheUtils.getIsAgreePrivateAgreement()) {
                    // Once agreed, the page is not changed here; launcherLogin later requests
                    // SEX_CHOOSE after the config query returns.
                    launcherLogin()
                } else {
                    Logger.error("请先同意隐私协议")
                    _currPageType.value = type
                }
            }

            PAGE_TYPE_IME_SETTING -> {
                // Only -1 skips to the ad, so the initial -99 (before checkImeState) sends the
                // user to the IME setting page.
                if (_currImeStae.value == -1) {
                    setCurrPageType(PAGE_TYPE_SPLASH_AD)
                } else {
                    Logger.error("IME设置")
                    _currPageType.value = type
                }
            }

            PAGE_TYPE_SPLASH_AD -> {
                Logger.error("广告：${getAccountProvider()?.isVip == true}")
                Logger.error("广告-个性化默认开关：${getMineProviderApi()?.checkCurrAllChannelIsHave() == true}")
                Logger.error("广告-是否第一次启动开屏：${LauncherCacheUtils.getIsFirstSplashAd()}")
                // The ad is skipped for VIPs, when checkCurrAllChannelIsHave returns exactly false
                // (a null result does not count), or on the first splash. For example, on the
                // first launch of a non-VIP the flag is true, so it goes to MAIN and clears the
                // flag; on the next launch the ad shows if the channel check returns true.
                if ((getAccountProvider()?.isVip == true || getMineProviderApi()?.checkCurrAllChannelIsHave() == false)
                    || LauncherCacheUtils.getIsFirstSplashAd()
                ) {
                    // The flag is cleared on every skip path, including for VIPs, so a first
                    // launch as VIP also uses up the free skip.
                    LauncherCacheUtils.putIsFirstSplashAd(isFirstSplashAd = false)
                    setCurrPageType(PAGE_TYPE_MAIN)
                } else {
                    Logger.error("开屏广告")
                    _currPageType.value = type
                }
            }

            PAGE_TYPE_MAIN -> {
                _currPageType.value = type
            }

            else -> {
                _currPageType.value = type
            }

        }
    }

    /**
     * Sends updatePersona with first argument 1. Only an exact true result triggers a fresh
     * queryPersona, whose result is forwarded; any other result forwards the update's own values.
     */
    fun updateSex(sexMySelf: Int, callBack: (Boolean, Any?, String?) -> Unit) {
        viewModelScope.launch {
            getPersonaProviderApi()?.updatePersona(
                1,
                sexMySelf = sexMySelf,
                callBack = { t, data, msg ->
                    if (t == true) {
                        viewModelScope.launch {
                            getPersonaProviderApi()?.queryPersona { success, result, message ->
                                callBack(success, result, message)
                            }
                        }

                    } else {
                        callBack(t, data, msg)
                    }
                }
            )
        }
    }
}
