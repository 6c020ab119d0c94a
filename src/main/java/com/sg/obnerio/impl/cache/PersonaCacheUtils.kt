package com.sg.obnerio.impl.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.cache.mmkv.MMKVManager
import com.sg.obnerio.api.bean.PersonaBean

object PersonaCacheUtils {
    const val KEY_KEYBOARD_PERSONAS = "key_keyboard_personas"

    /**
     * The saved keyboard persona selection; nothing saved or unparseable JSON gives an empty list.
     */
    fun getKeyboardPersonas(): List<PersonaBean> {
        val json = MMKVManager.getString(KEY_KEYBOARD_PERSONAS, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<PersonaBean>>() {}.type
            Gson().fromJson<List<PersonaBean>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun saveKeyboardPersonas(personas: List<PersonaBean>) {
        MMKVManager.putObject(KEY_KEYBOARD_PERSONAS, personas)
    }
}
