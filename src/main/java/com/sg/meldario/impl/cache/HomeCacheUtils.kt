/*
 * Stores home-screen flags and cached voice lists in MMKV through MMKVManager. Flags are booleans
 * read with fixed defaults. Voice lists are written as JSON under the classic id as the key and
 * parsed back with Gson, so put and get must use the same id.
 */
package com.sg.meldario.impl.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.cache.mmkv.MMKVManager
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.beldelix.toJson

object HomeCacheUtils {
    const val KEY_IS_FIRST_SCREEN_AD = "key_is_first_screen_ad"
    const val KEY_IS_SHOW_GUIDE = "key_is_show_guide"
    const val KEY_IS_SHOW_HOME_GUIDE = "key_is_show_home_guide"

    /**
     * Reads as true until putIsFirstScreenAd stores a value, unlike the guide flags, which default
     * to false.
     */
    fun getIsFirstScreenAd(): Boolean = MMKVManager.getBoolean(KEY_IS_FIRST_SCREEN_AD, true)

    fun putIsFirstScreenAd(isFirstAD: Boolean) {
        MMKVManager.putBoolean(KEY_IS_FIRST_SCREEN_AD, isFirstAD)
    }

    fun getIsShowedGuide(): Boolean = MMKVManager.getBoolean(KEY_IS_SHOW_GUIDE, false)

    fun putIsShowedGuide(isShowed: Boolean) {
        MMKVManager.putBoolean(KEY_IS_SHOW_GUIDE, isShowed)
    }

    fun getIsShowedHomeGuide(): Boolean = MMKVManager.getBoolean(KEY_IS_SHOW_HOME_GUIDE, false)

    fun putIsShowedHomeGuide(isShowed: Boolean) {
        MMKVManager.putBoolean(KEY_IS_SHOW_HOME_GUIDE, isShowed)
    }

    /**
     * Returns null when no string is stored or when reading or parsing throws, so callers cannot
     * tell a missing entry from unreadable data.
     */
    fun getVoiceCacheInfo(classicId: String): List<VoiceItemBean>? {
        return try {
            val cacheInfo = MMKVManager.getString(classicId, null)
            if (cacheInfo != null) {
                try {
                    val type = object : TypeToken<List<VoiceItemBean>>() {}.type
                    Gson().fromJson<List<VoiceItemBean>>(cacheInfo, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun putVoiceCacheInfo(classicId: String, dataList: List<VoiceItemBean>?) {

       // A null list leaves any earlier cache in place, while a non-null empty list is still
       // written.
       if (dataList != null) {
            MMKVManager.putString(classicId, dataList.toJson())
        }
    }
}
