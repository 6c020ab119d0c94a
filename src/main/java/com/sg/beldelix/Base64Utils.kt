/*
 * Wraps android.util.Base64 so that every conversion catches any exception, prints its stack trace
 * and returns null instead of throwing. String input is encoded as UTF-8 first. DEFAULT flags,
 * used when none are given, wrap lines and keep padding, so the NoWrap and UrlSafe shortcuts pass
 * their own flag instead.
 */
package com.sg.beldelix

import android.util.Base64
import java.nio.charset.Charset

object Base64Utils {

    private const val DEFAULT_FLAGS = Base64.DEFAULT    // 默认
    private const val NO_WRAP_FLAGS = Base64.NO_WRAP   // 不换行
    private const val URL_SAFE_FLAGS = Base64.URL_SAFE   // URL安全
    private const val NO_PADDING_FLAGS = Base64.NO_PADDING // 不填充

    fun encodeToString(input: String, flags: Int = DEFAULT_FLAGS): String? {
        return try {
            Base64.encodeToString(input.toByteArray(Charset.forName("UTF-8")), flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decodeToString(input: String, flags: Int = DEFAULT_FLAGS): String? {
        return try {
            // Decoded bytes are turned into text with the platform default charset, which on
            // Android is UTF-8.
            String(Base64.decode(input, flags))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decode(input: String, flags: Int = DEFAULT_FLAGS): ByteArray? {
        return try {
            // Base64.decode throws IllegalArgumentException on bad characters or padding, and that
            // exception becomes null here.
            Base64.decode(input, flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decode(input: ByteArray, flags: Int = DEFAULT_FLAGS): ByteArray? {
        return try {
            Base64.decode(input, flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun encodeToString(input: ByteArray, flags: Int = DEFAULT_FLAGS): String? {
        return try {
            Base64.encodeToString(input, flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun encode(input: ByteArray, flags: Int = DEFAULT_FLAGS): ByteArray? {
        return try {
            Base64.encode(input, flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun encodeNoWrap(input: String): String? = encodeToString(input, NO_WRAP_FLAGS)

    /**
     * URL_SAFE alone swaps + and / for - and _, but output still wraps lines and keeps padding.
     */
    fun encodeUrlSafe(input: String): String? = encodeToString(input, URL_SAFE_FLAGS)

    fun decodeNoWrap(input: String): String? = decodeToString(input, NO_WRAP_FLAGS)

    /**
     * The input must use the URL-safe alphabet, or decoding fails and null is returned.
     */
    fun decodeUrlSafe(input: String): String? = decodeToString(input, URL_SAFE_FLAGS)
}
