package com.sg.meldario.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 金币余额
 */
@Parcelize
data class FreeInfoBean(
    var reserved_times: Int,
) : Parcelable
