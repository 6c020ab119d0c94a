// Stand-in for the Umeng analytics SDK's event API (see UMConfigure). Events are dropped.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
    }

    @JvmStatic
    fun onEventValue(context: Context, eventId: String, params: Map<String, String>?, value: Int) {
    }

    @JvmStatic
    fun onKillProcess(context: Context) {
    }
}
