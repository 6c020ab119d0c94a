package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 皮肤
 */
@Parcelize
data class SkinDataBean(
    var skin: MutableList<SkinItemBean>? = null,
): Parcelable
