/*
 * Declares the account layer's contract for login, binding, token checks, channel flags and stored
 * user and persona data. The device, token, one-key and phone logins, and the phone binds, are
 * suspend functions. They report through a callback with a success flag, an optional UserInfoBean
 * and an optional string. Login strategy also comes back through a callback rather than a return
 * value. Plain properties and getters expose state the implementation holds locally, such as the
 * token, the phone and userInfoLocal.
 */
package com.sg.melberio.api

import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.bean.RegisterStrategyInfoBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean

interface AccountProviderApi {
    fun checkIsNeedBindPhone(): Boolean

    /**
     * Nullable, so callers must treat null as a value of its own. AccountViewModel counts it as
     * not a phone login.
     */
    val isPhoneLogin: Boolean?
    val isVip: Boolean
    val intimacy: String
    val userInfoLocal: UserInfoBean?

    fun saveSelfOrHoneyOrIntimacyPersonaInfo(
        mySelfPersonalInfoBean: PersonalInfoBean?,
        honeyPersonalInfoBean: PersonalInfoBean?,
        intimacy: String?
    )

    val adChannel: Pair<Boolean, String?>
    val allChannel: String?

    fun checkIsAgreeLoginPrivacy(): Boolean
    fun checkIsAgreeVipPrivacy(): Boolean

    /**
     * Results arrive in callBack, not as a return value, even though the function suspends.
     */
    suspend fun getAdChannelAndLoginStrategy(callBack: (Boolean, StrategyDataBean?) -> Unit)

    suspend fun deviceLogin(
        gaid: String,
        android_id: String?,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    suspend fun tokenLogin(
        gaid: String,
        android_id: String?,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    suspend fun oneKeyLogin(
        gaid: String,
        android_id: String,
        sdk_type: String,
        syToken: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    suspend fun phoneLogin(
        gaid: String, android_id: String,
        phone_number: String, captcha: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    /**
     * Both expiry checks return Boolean with no callback, so an implementation must answer from
     * state it already holds.
     */
    fun tokenIsExpired(): Boolean
    fun tokenIsAboutExpired(): Boolean

    fun navigateToLogin(isLauncher: Boolean, callBack: (Boolean) -> Unit)

    fun getOaid(oaidCallBack: (String) -> Unit)

    suspend fun bindPhoneCode(
        phone: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    suspend fun bindOneKey(
        phone: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    )

    fun getUserToken(): String?
    /** Keeps a login's user locally, as the account's own logins do. */
    fun saveUserInfo(userInfo: UserInfoBean?)
    fun getUserPhone(): String?
    fun getUserLoginStrategy(): RegisterStrategyInfoBean?
    val isHwChannel: Boolean
    val isMerchant: Boolean
    val isXscSubject: Boolean
    val isShowCheats: Boolean
    val selfPersonaInfo: PersonalInfoBean?
    val honeyPersonaInfo: PersonalInfoBean?
    val isMarketChannel: Boolean
    val userGender: Int
    /**
     * Unlike the login callbacks, the payload here is typed Any?, so callers must cast it.
     */
    suspend fun abandon(callBack: (Boolean, Any?, String?) -> Unit)
}
