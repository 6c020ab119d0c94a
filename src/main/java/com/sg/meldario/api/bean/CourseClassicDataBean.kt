package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 课程分类列表
 */
@Parcelize
data class CourseClassicDataBean(
    var classic: MutableList<CourseClassicItemBean>? = null,
) : Parcelable
