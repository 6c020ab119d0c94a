/*
 * Implements the launcher's provider interface by delegation. Config lookups read the prefixed
 * entries in LauncherCacheUtils, while the IME pages and the config query go straight to top-level
 * functions, so the class holds no state of its own.
 */
package com.sg.welrovan.impl

import android.content.Context
import com.sg.welrovan.api.LauncherProviderApi
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.welrovan.impl.toplevel.jumpToImeSettingTopLevel
import com.sg.welrovan.impl.toplevel.openImeSelectorTopLevel
import com.sg.welrovan.impl.toplevel.queryConfigTopLevel

class LauncherProviderApiImpl : LauncherProviderApi {
    override fun getConfigValues(key: String): String? = LauncherCacheUtils.getConfigValue(key)

    override fun jumpToImeSetting(context: Context?) = jumpToImeSettingTopLevel(context)

    override fun openImeSelector(context: Context?) = openImeSelectorTopLevel(context)

    override suspend fun queryConfig(callBack: (Boolean, Map<String, String>?, String?) -> Unit) =
        queryConfigTopLevel(callBack)
}
