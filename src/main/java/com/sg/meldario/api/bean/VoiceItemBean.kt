package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音色。The server fields keep their short names (x 音色id, n 名称, s 音色标识, v 版本, i 图标路径,
 * b 背景色, w 权重, m 是否免费, um 剩余次数, o 试听音频路径, d 试听文案). category, oal, obsl and pType
 * come from the keys the voice list is grouped under. The record* fields and text hold the local
 * recording made with this voice.
 */
@Parcelize
data class VoiceItemBean(
    var text: String? = null,
    var recordId: String? = null,
    var recordPath: String? = null,
    var recordTime: Long? = null,
    var recordDuring: Int? = null,
    var category: String? = null,
    var oal: String? = null,
    var pType: String? = null,
    var obsl: String? = null,
    var x: String? = null,
    var n: String? = null,
    var s: String? = null,
    var v: String? = null,
    var i: String? = null,
    var b: String? = null,
    var w: Int? = null,
    var m: Int? = null,
    var um: Int? = null,
    var o: String? = null,
    var d: String? = null,
) : Parcelable {

    /**
     * 应用id: the first grouping key of the voice list.
     */
    val appId: String?
        get() = oal

    /**
     * 音色分类: the second grouping key of the voice list.
     */
    val voiceType: String?
        get() = obsl

    /**
     * Two items are the same voice when both x and s match; an item with neither matches nothing.
     */
    fun isSameOne(other: VoiceItemBean?): Boolean {
        return other != null && (x != null || s != null) && x == other.x && s == other.s
    }

    /**
     * 图标地址: i joined to the given host prefix.
     */
    fun getPicI(prefix: String): String = joinUrl(prefix, i)

    /**
     * 试听音频地址: o joined to the given host prefix.
     */
    fun getVoiceO(prefix: String): String = joinUrl(prefix, o)

    private fun joinUrl(prefix: String, path: String?): String {
        if (path.isNullOrEmpty()) return ""
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return prefix.trimEnd('/') + "/" + path.trimStart('/')
    }
}
