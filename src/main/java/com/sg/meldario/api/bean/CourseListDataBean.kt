package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 教程
 */
@Parcelize
data class CourseListDataBean(
    var tutorial: MutableList<CourseItemBean>? = null,
): Parcelable
