/*
 * Holds an optional event time and report flag; both stay null when not set.
 */
package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportDataBean(
    var event_time:Long? = null,
    var report:Int? = null//1需要弹窗
):Parcelable
