package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 课程分类
 */
@Parcelize
data class CourseClassicItemBean(
    var classic_id: Int? = null,
    var name: String? = null,
) : Parcelable
