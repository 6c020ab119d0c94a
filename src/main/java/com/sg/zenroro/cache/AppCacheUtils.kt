/*
 * Reads and writes two app-wide values through MMKVManager: the clear-skin flag, which defaults to
 * false, and the AES key, which is null when none has been stored.
 */
package com.sg.zenroro.cache

import com.sg.cache.mmkv.MMKVManager

object AppCacheUtils {

    const val KEY_IS_CLEAR_SKIN = "key_is_clear_skin"

    const val KEY_AES = "key_aes"

    fun getIsClearSkin(): Boolean = MMKVManager.getBoolean(KEY_IS_CLEAR_SKIN,false)

    fun putIsClearSkin(isClear: Boolean) {
        MMKVManager.putBoolean(KEY_IS_CLEAR_SKIN,isClear)
    }

    fun getAesKey(): String? = MMKVManager.getString(KEY_AES, null)

    fun putAesKey(aesKey: String) {
        MMKVManager.putString(KEY_AES,aesKey)
    }
}
