// Stand-in for the Kwai (Kuaishou) attribution SDK's channel helper, which is not on Maven
// Central. The stand-in finds no Kwai channel in the package and answers an empty string.
package com.kwai.monitor.payload

import android.content.Context

object TurboHelper {
    @JvmStatic
    fun getChannel(context: Context): String = ""
}
