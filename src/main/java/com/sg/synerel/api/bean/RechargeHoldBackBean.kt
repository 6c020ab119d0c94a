/*
 * Carries two durations in seconds as a Parcelable value, so it can pass through a Bundle or
 * Intent.
 */
package com.sg.synerel.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargeHoldBackBean(//充值挽回弹窗,秒
    var show_time_sec:Long,//弹窗时间
    var period_sec:Long//挽回时间
                            ):Parcelable
