/*
 * Parcelable device record whose brand, gaid and android_id fields are all mutable and nullable.
 */
package com.sg.melberio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfoBean(
    var brand: String?,
    var gaid: String?,
    var android_id: String?
) : Parcelable
