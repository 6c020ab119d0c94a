// Stand-in for the ByteDance AppLog (DataRangers) analytics SDK, which is not on Maven Central.
// Nothing is recorded or sent anywhere: events and header values are dropped. init completes at
// once on the calling thread and tells each registered data observer that the local ids have
// loaded; the stand-in has no ids, so they are empty strings. No deferred link data ever arrives,
// so the ALink listener is kept but never called.
package com.bytedance.applog

import android.app.Activity
import android.content.Context
import com.bytedance.applog.alink.IALinkListener
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object AppLog {

    private val dataObservers = CopyOnWriteArrayList<IDataObserver>()

    private var aLinkListener: IALinkListener? = null

    @JvmStatic
    fun onEventV3(event: String) {
    }

    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
    }

    @JvmStatic
    fun setEncryptAndCompress(enable: Boolean) {
    }

    @JvmStatic
    fun setHeaderInfo(key: String, value: Any?) {
    }

    @JvmStatic
    fun setALinkListener(listener: IALinkListener?) {
        aLinkListener = listener
    }

    @JvmStatic
    fun addDataObserver(observer: IDataObserver?) {
        if (observer != null && !dataObservers.contains(observer)) {
            dataObservers.add(observer)
        }
    }

    @JvmStatic
    fun init(context: Context, config: InitConfig) {
        init(context, config, null)
    }

    @JvmStatic
    fun init(context: Context, config: InitConfig, activity: Activity?) {
        for (observer in dataObservers) {
            observer.onIdLoaded("", "", "")
        }
    }
}
