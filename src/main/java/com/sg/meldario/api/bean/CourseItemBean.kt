package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 课程
 */
@Parcelize
data class CourseItemBean (
    var id: Int? = null,
    var classic_id: Int? = null,
    var title: String? = null,
    var summary: String? = null,
    var cover: String? = null,
    var type: Int? = null,
    var url: String? = null,
    var content: String? = null,
): Parcelable
