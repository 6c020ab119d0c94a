/*
 * Wraps one MMKV store. initialize must run first, since every put and get goes through the
 * lateinit instance and fails before it is set. Primitives map to MMKV's typed encode and decode;
 * objects go through Gson as JSON strings.
 */
package com.sg.cache.mmkv

import android.content.Context
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * The app's key-value cache: one MMKV instance per variant, objects stored as Gson JSON.
 */
object MMKVManager {
    private val gson = Gson()
    private lateinit var mmkv: MMKV

    fun initialize(context: Context, mmapId: String = "default") {
        MMKV.initialize(context)
        // mmapId picks the store; a second initialize replaces it.
        mmkv = MMKV.mmkvWithID(mmapId)
    }

    fun putBoolean(key: String, value: Boolean) = mmkv.encode(key, value)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)

    fun putInt(key: String, value: Int) = mmkv.encode(key, value)
    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)

    fun putLong(key: String, value: Long) = mmkv.encode(key, value)
    fun getLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)

    fun putString(key: String, value: String?) = mmkv.encode(key, value)
    fun getString(key: String, defaultValue: String? = null): String? = mmkv.decodeString(key, defaultValue)

    fun putObject(key: String, value: Any?) = mmkv.encode(key, value?.let { gson.toJson(it) })

    /**
     * Falls back to defaultValue when the key is missing, when the JSON does not parse into clazz,
     * or when Gson yields null, as it does for the stored text null.
     */
    fun <T> getObject(key: String, clazz: Class<T>, defaultValue: T? = null): T? {
        val json = mmkv.decodeString(key, null) ?: return defaultValue
        return try {
            gson.fromJson(json, clazz) ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun remove(key: String) = mmkv.removeValueForKey(key)
}
