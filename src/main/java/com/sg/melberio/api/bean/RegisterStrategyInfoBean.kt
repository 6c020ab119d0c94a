package com.sg.melberio.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both flags may be null when the server leaves them out; callers supply their own defaults.
 */
@Parcelize
data class RegisterStrategyInfoBean(
    @SerializedName("is_need_phone_register")
    val isNeedPhoneRegister: Boolean? = null,
    @SerializedName("is_need_check_privacy")
    val isNeedCheckPrivacy: Boolean? = null,
) : Parcelable
