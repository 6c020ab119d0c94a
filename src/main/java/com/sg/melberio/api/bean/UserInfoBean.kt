/*
 * Holds one user account record that Gson fills from JSON, where each SerializedName maps a
 * snake_case key onto a camelCase property, and that Android can pass between components as a
 * Parcelable.
 */
package com.sg.melberio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * their defaults, e.g. intimacy stays "25"; myself, honey and intimacy are var, so they can be
 * reassigned after parsing.
 */
@Parcelize
data class UserInfoBean(
    @SerializedName("account_headurl")
    val accountHeadurl: String? = null,
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("account_auto_id")
    val accountAutoId: Long? = null,
    val gender: Int? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("create_time")
    val createTime: Long?=null,
    @SerializedName("ad_channel")
    val adChannel: String? = null,
    @SerializedName("is_attributed")
    val isAttributed: Boolean? = null,
    @SerializedName("open_id")
    val openId: String? = null,
    @SerializedName("token_expire")
    val tokenExpire: Int? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("account_type")
    val accountType: Int? = null,
    @SerializedName("aes_key")
    val aesKey: String? = null,
    var myself: PersonalInfoBean? = null,
    var honey: PersonalInfoBean? = null,

    var intimacy: String? = "25",

    val strategy: LoginStrategy? = null,
) : Parcelable {

}
