/*
 * Gson-backed JSON conversion extensions that use a new Gson for each call and return null instead
 * of throwing.
 */
package com.sg.beldelix

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type

inline fun <reified T> String.fromJson(): T? {
    return try {
        // The reified T lets TypeToken keep the full generic type, such as List<Foo>.
        val type = object : TypeToken<T>() {}.type
        Gson().fromJson<T>(this@fromJson, type)
    } catch (e: Exception) {
        null
    }
}


fun <T> String?.fromJson(type: Type?): T? {
    // A null or empty string, or a null type, returns null without parsing.
    if (this.isNullOrEmpty()) return null
    if (type == null) return null
    return runCatching {
        Gson().fromJson<T>(this@fromJson, type)
    }.getOrNull()
}


fun Any?.toJson(): String? {
    if (this == null) return null
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
        null
    }
}
