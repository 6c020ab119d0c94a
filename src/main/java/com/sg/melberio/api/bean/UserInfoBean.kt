package com.sg.melberio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import x5.c

@Parcelize
data class UserInfoBean(
    @c("account_headurl")
    val accountHeadurl: String? = null,
    @c("account_id")
    val accountId: String? = null,
    @c("account_auto_id")
    val accountAutoId: Long? = null,
    val gender: Int? = null,
    @c("phone_number")
    val phoneNumber: String? = null,
    @c("create_time")
    val createTime: Long?=null,
    @c("ad_channel")
    val adChannel: String? = null,
    @c("is_attributed")
    val isAttributed: Boolean? = null,
    @c("open_id")
    val openId: String? = null,
    @c("token_expire")
    val tokenExpire: Int? = null,
    @c("is_new")
    val isNew: Boolean? = null,
    @c("account_type")
    val accountType: Int? = null,
    @c("aes_key")
    val aesKey: String? = null,
    var myself: PersonalInfoBean? = null,
    var honey: PersonalInfoBean? = null,

    var intimacy: String? = "25",

    val strategy: LoginStrategy? = null,
) : Parcelable {

}
