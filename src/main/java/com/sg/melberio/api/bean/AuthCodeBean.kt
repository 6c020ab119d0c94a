/*
 * Parcelable captcha holder. ttl is optional and defaults to null when not given.
 */
package com.sg.melberio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthCodeBean(
    val captcha: String?,
    val ttl: Long? = null
):Parcelable
