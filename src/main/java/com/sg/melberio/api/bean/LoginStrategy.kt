/*
 * Parcelable login strategy flags read from JSON through Gson. Both flags default to true, and
 * since every parameter has a default, Gson can use the no-arg constructor, so missing keys stay
 * true.
 */
package com.sg.melberio.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginStrategy(
    @SerializedName("is_need_one_click_login")
    val isNeedOneClickLogin: Boolean = true,

    @SerializedName("is_need_check_phone_login_privacy")
    val isNeedCheckPhoneLoginPrivacy: Boolean = true
) : Parcelable
