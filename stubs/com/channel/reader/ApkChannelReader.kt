// Stand-in for the APK channel reader SDKs ChannelUtils uses, which are not on Maven Central.
// Instead of reading a channel written into the signed APK, it reads the application meta-data
// value "CHANNEL" from the manifest, and answers an empty string when there is none.
package com.channel.reader

import android.content.Context
import android.content.pm.PackageManager

object ApkChannelReader {

    const val META_DATA_KEY = "CHANNEL"

    @JvmStatic
    fun getChannel(context: Context): String {
        return try {
            val info = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(META_DATA_KEY)?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
