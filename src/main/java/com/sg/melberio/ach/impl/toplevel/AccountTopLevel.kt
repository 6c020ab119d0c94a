package com.sg.melberio.ach.impl.toplevel

import com.sg.melberio.ach.impl.api.AccountApi
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.AuthCodeBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.quaroro.model.ApiResponse
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ChannelUtils
import java.util.UUID
import retrofit2.Call

/**
 * account_type of an account that logged in by phone (captcha or one-click); device accounts carry
 * another type.
 */
private const val ACCOUNT_TYPE_PHONE = 2

/**
 * Request bodies. Gson writes anonymous objects as null, so the fields travel in named classes;
 * Gson leaves null fields out.
 */
private data class DeviceLoginBody(val gaid: String, val android_id: String?)

private data class OneKeyLoginBody(val gaid: String, val android_id: String?, val sdk_type: String)

private data class PhoneLoginBody(
    val gaid: String,
    val android_id: String?,
    val phone_number: String,
    val captcha: String
)

private data class AuthCodeBody(val phone_number: String)

private data class StrategyBody(val channel: String)

/**
 * The device id used for device login and the ad SDK: the OAID when Umeng yields one, else the id
 * cached earlier, else the Android ID, else an id generated once. The answer is kept in the
 * account cache, so it never changes while no OAID is available.
 */
fun getOaidTopLevel(oaidCallBack: (String) -> Unit) {
    val context = ApplicationUtils.context
    val fallback = {
        AccountCacheUtils.getOaid() ?: UmManager.getAndroidId(context) ?: UUID.randomUUID().toString()
    }
    if (context == null) {
        oaidCallBack(fallback().also { AccountCacheUtils.putOaid(it) })
        return
    }
    UmManager.getOaid(context) { oaid ->
        val id = if (oaid.isNullOrEmpty()) fallback() else oaid
        AccountCacheUtils.putOaid(id)
        oaidCallBack(id)
    }
}

/**
 * Shared ending of the login calls: the user is saved locally (the token itself arrives in the
 * authorization header, which CustomResponseInterceptor stores) and the callback gets the result.
 */
private suspend fun loginTopLevel(
    call: Call<ApiResponse<UserInfoBean?>>,
    callBack: (Boolean, UserInfoBean?, String?) -> Unit
) {
    ApiManager.safeExecute(call, { data ->
        AccountCacheUtils.putUserInfoToLocal(data)
        callBack(true, data, null)
    }, { err ->
        callBack(false, null, err?.message)
    })
}

suspend fun deviceLoginTopLevel(
    gaid: String,
    android_id: String?,
    callBack: (Boolean, UserInfoBean?, String?) -> Unit
) {
    with(ApiClient.getService(AccountApi::class.java)) {
        loginTopLevel(deviceLogin(DeviceLoginBody(gaid, android_id)), callBack)
    }
}

/**
 * Renews the token the request carries (CustomHeaderInterceptor adds it); the server answers
 * with the account and a new token.
 */
suspend fun tokenLoginTopLevel(
    gaid: String,
    android_id: String?,
    callBack: (Boolean, UserInfoBean?, String?) -> Unit
) {
    with(ApiClient.getService(AccountApi::class.java)) {
        loginTopLevel(tokenLogin(DeviceLoginBody(gaid, android_id)), callBack)
    }
}

suspend fun oneKeyLoginTopLevel(
    gaid: String,
    android_id: String?,
    sdk_type: String,
    syToken: String,
    callBack: (Boolean, UserInfoBean?, String?) -> Unit
) {
    with(ApiClient.getService(AccountApi::class.java)) {
        loginTopLevel(oneKeyLogin(syToken, OneKeyLoginBody(gaid, android_id, sdk_type)), callBack)
    }
}

suspend fun phoneLoginTopLevel(
    gaid: String,
    android_id: String?,
    phone_number: String,
    captcha: String,
    callBack: (Boolean, UserInfoBean?, String?) -> Unit
) {
    with(ApiClient.getService(AccountApi::class.java)) {
        loginTopLevel(phoneLogin(PhoneLoginBody(gaid, android_id, phone_number, captcha)), callBack)
    }
}

suspend fun sendAuthCodeTopLevel(phone: String, callBack: (Boolean, AuthCodeBean?, String?) -> Unit) {
    with(ApiClient.getService(AccountApi::class.java)) {
        ApiManager.safeExecute(sendCode(AuthCodeBody(phone)), { data ->
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}

/**
 * Asks for the attributed ad channel and the login/recharge strategy, sending the channel the
 * package carries; a success is cached as-is for getStrategy.
 */
suspend fun getAdChannelAndLoginStrategyTopLevel(callBack: (Boolean, StrategyDataBean?) -> Unit) {
    with(ApiClient.getService(AccountApi::class.java)) {
        ApiManager.safeExecute(strategy(StrategyBody(ChannelUtils.getChannelAllToLocal())), { data ->
            AccountCacheUtils.putStrategy(data)
            callBack(true, data)
        }, {
            callBack(false, null)
        })
    }
}

/**
 * Whether the local user logged in by phone; null when there is no local user or it carries no
 * account_type.
 */
fun isPhoneLoginTopLevel(): Boolean? {
    return AccountCacheUtils.getLocalUserInfo()?.accountType?.let { it == ACCOUNT_TYPE_PHONE }
}

/**
 * Deletes the account the current token names. Local data is left to the caller.
 */
suspend fun abandonTopLevel(callBack: (Boolean, Any?, String?) -> Unit) {
    with(ApiClient.getService(AccountApi::class.java)) {
        ApiManager.safeExecute(abandon(), { data ->
            callBack(true, data, null)
        }, { err ->
            callBack(false, null, err?.message)
        })
    }
}
