/*
 * Declares the settings module's service interface, resolves its implementation through TheRouter,
 * and opens the settings page by route. Callers get a nullable provider and must handle its
 * absence.
 */
package com.sg.brivotra.api

import android.content.Context
import android.content.Intent
import com.therouter.TheRouter

const val ROUTE_PATH_MINE = "https://yt/mine"

/**
 * What the settings module offers the others: the user's keyboard settings, customer service and
 * complaints.
 */
interface MineProviderApi {
    fun checkCurrAllChannelIsHave(): Boolean
    fun getCandTextSize(): Int
    fun getHwThickness(): Int
    fun getLottieEnabled(): Boolean
    fun getSoundEnabled(): Boolean
    fun getVibrationEnabled(): Boolean
    fun jumpToWx()
    fun jumpToWxKeFu(corpId: String?, wxAppId: String?, wxKeFuUrl: String?)
    suspend fun queryCustomer(callBack: (isSuccess: Boolean, responseBody: CustomerDataBean?, message: String?) -> Unit)
    suspend fun complaints(
        type: String,
        content: String?,
        filePaths: List<String?>?,
        callBack: (isSuccess: Boolean, responseBody: CustomerDataBean?, message: String?) -> Unit
    )
}

/**
 * Property-style reads over the getters; each read calls the provider again, and nothing is
 * cached.
 */
val MineProviderApi.candTextSize: Int get() = getCandTextSize()
val MineProviderApi.hwThickness: Int get() = getHwThickness()
val MineProviderApi.lottieEnabled: Boolean get() = getLottieEnabled()
val MineProviderApi.soundEnabled: Boolean get() = getSoundEnabled()
val MineProviderApi.vibrationEnabled: Boolean get() = getVibrationEnabled()

fun getMineProviderApi(): MineProviderApi? = TheRouter.get(MineProviderApi::class.java)

/**
 * JvmName keeps Java callers on mineProviderApi(), because the default getter name would clash
 * with getMineProviderApi() above.
 */
val mineProviderApi: MineProviderApi?
    @JvmName("mineProviderApi") get() = getMineProviderApi()

/** Opens the settings page on the given screen ("sound", "setting", "feedback", ...). */
fun navigateToSettingsPage(context: Context?, screenType: String) {
    if (context == null) return
    // FLAG_ACTIVITY_NEW_TASK lets the page open from a non-Activity context such as a service; the
    // screen name travels as the screen_type extra.
    TheRouter.build(ROUTE_PATH_MINE)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .withString("screen_type", screenType)
        .navigation(context)
}
