/*
 * Top-level helpers for input-method setup and remote config. The two IME helpers open system
 * screens from a nullable context. The suspend config query sends the cached config version for
 * this app build, stores any non-empty result in the launcher cache, posts a change event and then
 * reports to the callback.
 */
package com.sg.welrovan.impl.toplevel

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.welrovan.api.VersionBean
import com.sg.welrovan.impl.api.ConfigApi
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.brinelor.api.navigateToBrinelorGuidePage
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.appVersionCode
import com.google.gson.reflect.TypeToken

fun jumpToImeSettingTopLevel(context: Context?) {
    context?.let {
        it.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        // This runs right after the settings activity is launched, passing 1 to the guide page; a
        // null context skips both.
        navigateToBrinelorGuidePage(it, 1)
    }
}

fun openImeSelectorTopLevel(context: Context?) {
    context?.let {
        val imeManager = it.getSystemService(InputMethodManager::class.java)
        imeManager?.showInputMethodPicker()
    }
}

suspend fun queryConfigTopLevel(callBack: (Boolean, Map<String, String>?, String?) -> Unit) {
    val api = ApiClient.getService(ConfigApi::class.java)
    // The version stays -1 when no meta entry is cached for this build or the entry fails to
    // parse; e.g. with version code "108" a missing "meta108" sends ver = -1.
    var version = -1
    LauncherCacheUtils.getConfigValue("meta" + appVersionCode()).let { s ->
        if (!s.isNullOrEmpty()) {
            val versionBean: VersionBean? = try {
                Gson().fromJson(s, object : TypeToken<VersionBean>() {}.type) as VersionBean?
            } catch (e: Exception) {
                null
            }
            versionBean?.let {
                version = versionBean.version
            }
        }
    }
    // The request body is an anonymous object whose only property, ver, carries the version.
    val call = api.queryConfig(object {
        val ver = version
    })
    ApiManager.safeExecute(call, {
        // A null or empty map leaves the cache untouched and posts no event, yet the callback
        // still reports success.
        if (it != null && it.size > 0) {
            LauncherCacheUtils.putConfigValueAll(it)
            LiveEventBus.get<Boolean>("keyboard_persona_change").post(true)
        }
        callBack(true, it, null)
    }, {
        callBack(false, null, it?.message)
    })
}
