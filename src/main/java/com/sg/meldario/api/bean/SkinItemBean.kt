package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 皮肤。file is the skin package to download and apply; higher weight sorts first.
 */
@Parcelize
data class SkinItemBean(
    var title: String? = null,
    var image: String? = null,
    var url: String? = null,
    var file: String? = null,
    var weight: Int? = null,
) : Parcelable {

    /**
     * Skins are identified by title, the same key used to restore the saved skin.
     */
    fun isSameOne(other: SkinItemBean?): Boolean {
        return other != null && title != null && title == other.title
    }
}
