package com.sg.welrovan.api

import android.content.Context
import com.therouter.TheRouter

/**
 * What the launcher module offers the others: remote config values and the IME setting pages.
 */
interface LauncherProviderApi {
    /** The cached config value for [key], or null when the config has none. */
    fun getConfigValues(key: String): String?

    fun jumpToImeSetting(context: Context?)

    fun openImeSelector(context: Context?)

    suspend fun queryConfig(callBack: (Boolean, Map<String, String>?, String?) -> Unit)
}

fun getLauncherProvider(): LauncherProviderApi? = TheRouter.get(LauncherProviderApi::class.java)

val launcherProvider: LauncherProviderApi?
    @JvmName("launcherProvider") get() = getLauncherProvider()
