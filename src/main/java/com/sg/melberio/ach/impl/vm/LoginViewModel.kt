/*
 * Drives the login screen: each action raises isLoading, gathers device identifiers where needed
 * (oaid from accountProvider, Android ID from UmManager), calls a request function from the
 * toplevel package, and writes the outcome into StateFlows that the UI collects. Login outcomes
 * land in loginResultPair as a user-info/message pair, with a null user on failure. currLoginType
 * is local state changed only by changeLoginType. sendAuthCode keeps the returned code bean, and
 * abandon clears the locally cached user once the request succeeds.
 */
package com.sg.melberio.ach.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.ach.impl.toplevel.abandonTopLevel
import com.sg.melberio.ach.impl.toplevel.deviceLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.oneKeyLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.phoneLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.sendAuthCodeTopLevel
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.bean.AuthCodeBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.fenronia.sy.SYManager
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginViewModel : ViewModel() {

    /**
     * Starts at LOGIN_SHAN_YAN, so the one-key mode is the initial selection until changeLoginType
     * switches it.
     */
    private val _currLoginType = MutableStateFlow(LOGIN_SHAN_YAN)
    val currLoginType: StateFlow<Int> = _currLoginType.asStateFlow()

    // ==================== 验证码相关状态 ====================
    private val _currAuthCodeBean = MutableStateFlow<AuthCodeBean?>(null)
    val currAuthCodeBean: StateFlow<AuthCodeBean?> = _currAuthCodeBean.asStateFlow()

    /**
     * Null means no attempt has finished yet. Every failure path sets the first element to null
     * and puts error text in the second, so the UI can tell success from failure by the user info
     * alone.
     */
    private val _loginResultPair = MutableStateFlow<Pair<UserInfoBean?, String?>?>(null)
    val loginResultPair: StateFlow<Pair<UserInfoBean?, String?>?> = _loginResultPair.asStateFlow()

    /**
     * Shared by all requests: each method sets it true before starting, and its callback sets it
     * back to false.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * 一键登录
     */
    fun flashLogin() {
        _isLoading.value = true
        // The whole flow runs only when ApplicationUtils.application is set; otherwise nothing is
        // requested.
        viewModelScope.launch {
            if (ApplicationUtils.application != null) {
                SYManager.getSyLoginToken { code: Int, result: String? ->

                    _isLoading.value = false
                    // Only code 1000 counts as a successful token fetch; for any other code, the
                    // raw result string becomes the error message.
                    if (code == 1000) {
                        try {
                            // For a result of {"token":"abc"}, this yields "abc". A missing or
                            // empty token gives null, and text that is not JSON throws into the
                            // catch below.
                            val token = result?.let { JSONObject(it).optString("token") }?.takeIf { it.isNotEmpty() }
                            if (token != null) {
                                // The oaid arrives through a callback, so the login request is
                                // started in a fresh coroutine from inside it.
                                accountProvider?.getOaid(fun(oaid: String) {
                                    viewModelScope.launch {
                                        val androidId = UmManager.getAndroidId(ApplicationUtils.context)
                                        // The success flag is not stored; only the user and
                                        // message reach loginResultPair.
                                        oneKeyLoginTopLevel(oaid, androidId, "创蓝闪验", token, fun(success: Boolean, userInfo: UserInfoBean?, message: String?) {
                                            Logger.error("一键登录11：$message——$userInfo")
                                            _loginResultPair.value = userInfo to message
                                        })
                                    }
                                })
                            } else {
                                _loginResultPair.value = (null to "token获取失败")
                            }
                        } catch (e: Exception) {
                            Logger.error("一键登录22：$e")
                            _loginResultPair.value = (null to e.toString())
                        }
                    } else {
                        Logger.error("一键登录33：$code——$result")
                        _loginResultPair.value = (null to result)
                    }
                }
            }
        }
    }

    fun deviceLogin(callBack: ((success: Boolean, userInfo: UserInfoBean?, message: String?) -> Unit)? = null) {
        _isLoading.value = true
        accountProvider?.getOaid(fun(oaid: String) {
            viewModelScope.launch {
                val androidId = UmManager.getAndroidId(ApplicationUtils.context)
                deviceLoginTopLevel(oaid, androidId, fun(success: Boolean, userInfo: UserInfoBean?, message: String?) {
                    _isLoading.value = false
                    _loginResultPair.value = userInfo to message
                    // The optional callback runs after the shared state is updated, so it sees the
                    // same result the flows publish.
                    callBack?.invoke(success, userInfo, message)
                })
            }
        })
    }

    fun phoneCodeLogin(phone: String, code: String) {
        _isLoading.value = true
        accountProvider?.getOaid(fun(oaid: String) {
            viewModelScope.launch {
                val androidId = UmManager.getAndroidId(ApplicationUtils.context)
                phoneLoginTopLevel(oaid, androidId, phone, code, fun(success: Boolean, userInfo: UserInfoBean?, message: String?) {
                    _isLoading.value = false
                    _loginResultPair.value = userInfo to message
                })
            }
        })
    }

    /**
     * 修改登录类型（本地，同步）
     */
    fun changeLoginType(type: Int) {
        _currLoginType.value = type
    }

    fun sendAuthCode(phone: String, callBack: ((data: AuthCodeBean?, message: String?) -> Unit)?) {
        _isLoading.value = true
        viewModelScope.launch {
            sendAuthCodeTopLevel(phone, fun(success: Boolean, authCode: AuthCodeBean?, message: String?) {
                _isLoading.value = false
                // Overwritten on every reply, including with null when the request fails.
                _currAuthCodeBean.value = authCode
                callBack?.invoke(authCode, message)
            })
        }
    }

    fun abandon(callBack: (success: Boolean) -> Unit) {
        _isLoading.value = true
        viewModelScope.launch {
            abandonTopLevel(fun(success: Boolean, result: Any?, message: String?) {
                _isLoading.value = false
                if (success) {
                    // The cached user is removed before the callback runs, so code reacting to
                    // true already sees the logged-out cache.
                    AccountCacheUtils.removeUserInfoToLocal()
                    callBack.invoke(true)
                } else {
                    callBack.invoke(false)
                }
            })
        }
    }

    companion object {

        /**
         * Values held in currLoginType; 1 selects one-key login and 2 selects phone-code login.
         */
        const val LOGIN_SHAN_YAN = 1
        const val LOGIN_PHONE = 2
    }
}
