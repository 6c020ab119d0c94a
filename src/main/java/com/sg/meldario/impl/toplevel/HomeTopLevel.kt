/*
 * Wraps MainApi requests for home-screen data in top-level suspend functions that report results
 * through caller callbacks instead of return values. Most build a request, which is often an
 * anonymous object, get the service from ApiClient, and run the call through
 * ApiManager.safeExecute with one success lambda and one failure lambda. On failure the callback
 * gets null, and list callbacks also get the error's message. The skin list reads a launcher
 * config value instead, and the voice list serves cached data before refreshing.
 */
package com.sg.meldario.impl.toplevel

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.sg.meldario.api.bean.CourseClassicItemBean
import com.sg.meldario.api.bean.CourseItemBean
import com.sg.meldario.api.bean.FreeSpinDataBean
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.meldario.impl.api.MainApi
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.welrovan.api.getLauncherProvider
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.VestUtils

suspend fun freeSpinTopLevel(
    category: String,
    a: String?,
    wxId: String?,
    callBack: (FreeSpinDataBean?) -> Unit
) {
    // wxId is held in the field named x here, while memberShipTopLevel puts it in the field named
    // a.
    val fdata = object {
        var category = category
        var a = a
        var x = wxId
    }
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.freeSpin(fdata)
    ApiManager.safeExecute(call, {
        callBack(it)
    }, {
        callBack(null)
    })
}

fun getSkinListTopLevel(): List<SkinItemBean>?{
    // The result is null when there is no launcher provider, no "skinConfig" value, or JSON that
    // Gson cannot parse. The TypeToken keeps the List element type, which Gson needs.
    return getLauncherProvider()?.getConfigValues("skinConfig")?.let {
        try {
            Gson().fromJson<List<SkinItemBean>>(it, object : TypeToken<List<SkinItemBean>>(){}.type)
        } catch (e: Exception) {
            null
        }
    }
}

suspend fun getVoiceClassicListTopLevel(callBack: (MutableList<VoiceClassicItemBean>?, String?) -> Unit) {
    val gvalue = object {
        var category = "DouBao"
        var a = VestUtils.douBaoAppKey
    }
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.voiceClassicList(gvalue)
    ApiManager.safeExecute(call, {
        // The classics are sorted by w in descending order, and a missing w counts as 0, so
        // weights 5, null and 2 come out as 5, 2, null.
        callBack(it?.info?.sortedByDescending { it.w?:0 }?.toMutableList(), null)
    }, {
        callBack(null, it?.message)
    })
}

suspend fun getVoiceListTopLevel(classicId: String, cacheCallBack: (List<VoiceItemBean>?) -> Unit, callBack: (MutableList<VoiceItemBean>?, String?) -> Unit) {
    // The cached list is delivered before the request starts, so a caller may see cacheCallBack
    // and then callBack with fresher data, or a failure.
    cacheCallBack(HomeCacheUtils.getVoiceCacheInfo(classicId))
    val gvalue = object {
        var category = "DouBao"
        var a = VestUtils.douBaoAppKey
        var c = mutableListOf(classicId)
    }
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.voiceList(gvalue)
    ApiManager.safeExecute(call, {
        // Flatten the three nested key levels of each bean's info into one voice list
        val clist = mutableListOf<VoiceItemBean>()
        // For example, one bean with info oal "A" → obsl "B" → pType "C" holding two voices yields
        // two VoiceItemBeans tagged A, B and C. A null map at any level contributes nothing.
        it?.forEach{bean ->
            for (oal in bean.info?.entries.orEmpty())
                for (obsl in oal.value?.entries.orEmpty())
                    for ((pType,voices) in obsl.value?.entries.orEmpty())
                        voices?.forEach {
                            clist.add(
                                VoiceItemBean(
                                category = bean.category, oal = oal.key, pType = pType, obsl = obsl.key,
                                x = it.x,
                                n = it.n, s = it.s, v = it.v, i = it.i,
                                b = it.b, w = it.w, m = it.m,
                                um = it.um, o = it.o,
                                    d = it.d,
                            )
                            )
                        }
        }
        clist.sortByDescending {
            it.w?:0
        }
        // The cache for classicId is overwritten only on success, so a failed request leaves the
        // previous cache in place.
        HomeCacheUtils.putVoiceCacheInfo(classicId, clist)
        callBack(clist, null)
    }, {
        callBack(null, it?.message)
    })
}

suspend fun getCourseClassicListTopLevel(callBack: (MutableList<CourseClassicItemBean>?, String?) -> Unit) {
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.courseClassicList()
    ApiManager.safeExecute(call, {
        callBack(it?.classic, null)
    }, {
        callBack(null, it?.message)
    })
}

suspend fun getCourseListTopLevel(
    classicId: Int,
    callBack: (MutableList<CourseItemBean>?, String?) -> Unit
) {
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.courseList(classicId, 0, 999)
    ApiManager.safeExecute(call, {
        callBack(it?.tutorial, null)
    }, {
        callBack(null, it?.message)
    })
}

suspend fun memberShipTopLevel(
    category: String,
    wxId: String?,
    callBack: (FreeSpinDataBean?) -> Unit
) {
    // Unlike freeSpinTopLevel, this request carries wxId in the field a, with no separate a
    // argument.
    val fdata = object {
        var category = category
        var a = wxId
    }
    val service = ApiClient.getService(MainApi::class.java)
    val call = service.memberShip(fdata)
    ApiManager.safeExecute(call, {
        callBack(it)
    }, {
        callBack(null)
    })
}
