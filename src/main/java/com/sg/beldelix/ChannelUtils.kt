/*
 * Works out a channel name for the installed package. It reads from the APK through
 * ApkChannelReader and, in getChannelOther, also from TurboHelper. When nothing is found or
 * reading fails, it falls back to a default chosen by VestUtils.isHd().
 */
package com.sg.beldelix

import android.text.TextUtils
import com.channel.reader.ApkChannelReader
import com.kwai.monitor.payload.TurboHelper

object ChannelUtils {

    /**
     * Evaluated once, when the object is first initialised.
     */
    private val DEFAULT_CHANNEL_NAME = if (VestUtils.isHd()) "InternalAudit_test" else "test_ytjp"

    fun getChannelLocal(): String {
        return try {
            ApplicationUtils.getContext()?.let {
                ApkChannelReader.getChannel(it.applicationContext).takeIf { channel ->
                    !TextUtils.isEmpty(channel)
                } ?: DEFAULT_CHANNEL_NAME
            } ?: DEFAULT_CHANNEL_NAME
        } catch (e: Exception) {
            DEFAULT_CHANNEL_NAME
        }
    }

    /**
     * other 的channel
     * */
    fun getChannelOther(): String? {
        try {
            ApplicationUtils.getContext()?.let {
                val channel: String = ApkChannelReader.getChannel(it.applicationContext)
                val channelT: String = TurboHelper.getChannel(it.applicationContext)
                // The APK channel wins over TurboHelper's. Both are read before the check, so an
                // exception from either yields null.
                return when {
                    !TextUtils.isEmpty(channel) -> channel
                    !TextUtils.isEmpty(channelT) -> channelT
                    else -> null
                }
            } ?: return null
        } catch (e: Exception) {
            return null
        }
    }

    fun getChannelAllToLocal(): String {
        // Never returns null, because getChannelLocal ends at the default.
        return getChannelOther() ?: getChannelLocal()
    }


}
