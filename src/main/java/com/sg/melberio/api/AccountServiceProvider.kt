package com.sg.melberio.api

import android.content.Context
import android.content.Intent
import com.therouter.TheRouter

const val ROUTE_PATH_LOGIN = "https://yt/login"
const val ROUTE_PATH_USER_INFO = "https://yt/userInfo"
const val ROUTE_PATH_ACCOUNT_SETTING = "https://yt/accountSetting"
const val ROUTE_PATH_LOGOUT = "https://yt/logout"

fun getAccountProvider(): AccountProviderApi? = TheRouter.get(AccountProviderApi::class.java)

val accountProvider: AccountProviderApi?
    @JvmName("accountProvider") get() = getAccountProvider()

// Callers use both the property and the getter form of these members.
fun AccountProviderApi.getIntimacy(): String = intimacy
fun AccountProviderApi.getUserInfoLocal() = userInfoLocal
fun AccountProviderApi.getAdChannel(): Pair<Boolean, String?> = adChannel
fun AccountProviderApi.getSelfPersonaInfo() = selfPersonaInfo
fun AccountProviderApi.getHoneyPersonaInfo() = honeyPersonaInfo
fun AccountProviderApi.getUserGender(): Int = userGender
val AccountProviderApi.userToken: String? get() = getUserToken()

/**
 * Opens LoginActivity. syResult is the one-key pre-fetch result (JSON) or null; both extras carry
 * the names LoginActivity's autowired fields read. A null context navigates nowhere.
 */
fun navigateToLoginPage(context: Context?, syResult: String?, isLauncher: Boolean) {
    context?.let {
        TheRouter.build(ROUTE_PATH_LOGIN)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withBoolean("isLauncher", isLauncher)
            .apply { syResult?.let { withString("syResult", it) } }
            .navigation(it)
    }
}

/** Opens UserInfoActivity. A null context navigates nowhere. */
fun navigateToUserInfoPage(context: Context?) {
    context?.let {
        TheRouter.build(ROUTE_PATH_USER_INFO)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it)
    }
}

/** Opens AccountSettingActivity. A null context navigates nowhere. */
fun navigateToAccountSettingPage(context: Context?) {
    context?.let {
        TheRouter.build(ROUTE_PATH_ACCOUNT_SETTING)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it)
    }
}

/** Opens LogoutActivity (cancel account). A null context navigates nowhere. */
fun navigateToLogoutPage(context: Context?) {
    context?.let {
        TheRouter.build(ROUTE_PATH_LOGOUT)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(it)
    }
}
