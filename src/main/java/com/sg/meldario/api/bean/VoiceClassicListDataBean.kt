package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音色分类列表
 */
@Parcelize
data class VoiceClassicListDataBean(
    var info: MutableList<VoiceClassicItemBean>? = null,
) : Parcelable
