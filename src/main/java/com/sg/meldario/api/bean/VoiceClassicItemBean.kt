package com.sg.meldario.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 音色分类。The server sends short keys; c, n and w are kept as read-only aliases of them.
 */
@Parcelize
data class VoiceClassicItemBean(
    @SerializedName("c")
    val classicId: String? = null,
    @SerializedName("n")
    val classicName: String? = null,
    @SerializedName("w")
    val moment: Int? = null,
    @SerializedName("d")
    val characteristic: String? = null,
) : Parcelable {

    /**
     * 分类id
     */
    val c: String?
        get() = classicId

    /**
     * 分类名称
     */
    val n: String?
        get() = classicName

    /**
     * 权重, higher first
     */
    val w: Int?
        get() = moment
}
