/*
 * Implements the AccountProviderApi service registered through TheRouter's ServiceProvider. Most
 * answers come from the user info and strategy cached in AccountCacheUtils: token expiry, VIP and
 * merchant status, gender, privacy flags and the channel checks. The login, abandon and strategy
 * calls hand their arguments and callbacks straight to top-level suspend functions. The channel
 * properties share one rule: use the attributed ad channel when attribution is true and that
 * channel is non-null, otherwise use the full local channel. Persona updates read the cached user,
 * change the given fields and write the whole object back through putUserInfoToLocal.
 */
package com.sg.melberio.ach.impl

import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.ach.impl.toplevel.abandonTopLevel
import com.sg.melberio.ach.impl.toplevel.deviceLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.getAdChannelAndLoginStrategyTopLevel
import com.sg.melberio.ach.impl.toplevel.getOaidTopLevel
import com.sg.melberio.ach.impl.toplevel.isPhoneLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.oneKeyLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.phoneLoginTopLevel
import com.sg.melberio.ach.impl.toplevel.tokenLoginTopLevel
import com.sg.melberio.api.AccountProviderApi
import com.sg.melberio.api.getAdChannel
import com.sg.melberio.api.getUserInfoLocal
import com.sg.melberio.api.navigateToLoginPage
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.bean.RegisterStrategyInfoBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.fenronia.sy.SYManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ChannelUtils
import com.sg.beldelix.DateUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.therouter.inject.ServiceProvider

@ServiceProvider(returnType = AccountProviderApi::class)
class AccountProviderApiImpl : AccountProviderApi {

    /**
     * 用户token是否即将过期(一天前算过期)
     */
    override fun tokenIsAboutExpired(): Boolean {
        // tokenExpire and curTime are both in seconds; they are multiplied by 1000 only to format
        // the log text.
        val expireTime = AccountCacheUtils.getLocalUserInfo()?.tokenExpire
        val curTime = System.currentTimeMillis() / 1000

        var isExpired = false
        expireTime?.let {
            // The window runs from one day before expiry up to expiry itself. With expiry
            // 1,000,000, yesterday is 913,600 and curTime 950,000 gives true. Once curTime passes
            // expiry the result is false, so an already expired token does not count as about to
            // expire. A null expiry also returns false.
            val yesterday = (it - 24 * 60 * 60).toLong()
            isExpired = curTime in yesterday..it
            // runCatching keeps a failure while formatting the log from escaping this method, so
            // the return value is not affected.
            runCatching {
                Logger.error("是否即将过期：$isExpired——————token过期时间：${DateUtils.dateCover(it * 1000L, "yyyy-MM-dd HH:mm:ss")}————昨天时间戳：${DateUtils.dateCover(yesterday * 1000L, "yyyy-MM-dd HH:mm:ss")}————当前时间戳：${DateUtils.dateCover(curTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
            }
        } ?: Logger.error("是否即将过期：$isExpired——————token过期时间：$expireTime")
        return isExpired
    }

    /**
     * 用户token是否过期
     */
    override fun tokenIsExpired(): Boolean {
        val expireTime = AccountCacheUtils.getLocalUserInfo()?.tokenExpire
        val curTime = System.currentTimeMillis() / 1000

        // A missing user or a missing expiry counts as expired. When curTime equals tokenExpire,
        // the token is still treated as valid.
        return expireTime?.let {
            it < curTime
        } ?: true
    }

    override val isMerchant: Boolean get() {
        return AccountCacheUtils.isMerchant()
    }

    /**
     * 是否VIP
     */
    override val isVip: Boolean get() {
        return AccountCacheUtils.isVip()
    }

    override fun getOaid(oaidCallBack: (String) -> Unit) {
        getOaidTopLevel(oaidCallBack)
    }

    override fun navigateToLogin(isLauncher: Boolean, callBack: (Boolean) -> Unit) {
        // If there is no application, the method does nothing and neither callback call happens.
        ApplicationUtils.application?.let {
            // The caller first gets true, before the pre-info request starts, and then false once
            // the login page has been opened from the request's callback.
            callBack(true)
            SYManager.getSyPreInfo(it, VestUtils.syAppId) { errCode, errMsg ->
                if (errCode == 1022) {
                    navigateToLoginPage(ApplicationUtils.context, errMsg, isLauncher)
                } else {
                    navigateToLoginPage(ApplicationUtils.context, null, isLauncher)
                }
                callBack(false)
            }
        }
    }

    override suspend fun deviceLogin(
        gaid: String,
        android_id: String?,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) = deviceLoginTopLevel(gaid, android_id, callBack)

    override suspend fun oneKeyLogin(
        gaid: String,
        android_id: String,
        sdk_type: String,
        syToken: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) = oneKeyLoginTopLevel(gaid, android_id, sdk_type, syToken, callBack)

    override suspend fun phoneLogin(
        gaid: String,
        android_id: String,
        phone_number: String,
        captcha: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) = phoneLoginTopLevel(gaid, android_id, phone_number, captcha, callBack)

    override suspend fun tokenLogin(
        gaid: String,
        android_id: String?,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) = tokenLoginTopLevel(gaid, android_id, callBack)

    override suspend fun bindPhoneCode(
        phone: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) {}

    override suspend fun bindOneKey(
        phone: String,
        callBack: (Boolean, UserInfoBean?, String?) -> Unit
    ) {}

    override fun saveUserInfo(userInfo: UserInfoBean?) = AccountCacheUtils.putUserInfoToLocal(userInfo)

    override suspend fun abandon(callBack: (Boolean, Any?, String?) -> Unit) =
        abandonTopLevel(callBack)

    override suspend fun getAdChannelAndLoginStrategy(callBack: (Boolean, StrategyDataBean?) -> Unit) {
        getAdChannelAndLoginStrategyTopLevel(callBack)
    }

    /**
     * 获取广告渠道
     */
    override val adChannel: Pair<Boolean, String?> get() {
        val attributionInfo = AccountCacheUtils.getStrategy()?.strategy?.attributionInfo
        // Only an explicit true counts as attributed. A missing strategy gives false with a null
        // channel.
        val isAttributed = attributionInfo?.isAttributed == true
        return isAttributed to (attributionInfo?.adChannel)
    }

    override val isMarketChannel: Boolean get() {
        val adChannel = getAdChannel()
        // An attributed pair with a null channel also falls back to the local channel; for
        // example, (true, null) resolves to ChannelUtils.getChannelAllToLocal().
        val adChannelStr = if (adChannel.first) adChannel.second ?: ChannelUtils.getChannelAllToLocal() else ChannelUtils.getChannelAllToLocal()
        var adChannelPrefix:String? = null
        // VestUtils.isHd() picks which prefix list is used. Matching is by substring, and the loop
        // stops at the first list entry found in the string.
        val prefixList = if (VestUtils.isHd()) mutableListOf("InternalAudit_xm","InternalAudit_hw","InternalAudit_ry","InternalAudit_oppo","InternalAudit_vivo","InternalAudit_bd") else mutableListOf("ytjp_xm","ytjp_hw","ytjp_ry","ytjp_oppo","ytjp_vivo","ytjp_bd")
        for (i in prefixList){
            if (adChannelStr.contains(i)){
                adChannelPrefix = i
                break
            }
        }
        // Every list entry is a non-empty literal, so this is true exactly when some entry
        // matched.
        return adChannelPrefix?.isNotEmpty() == true
    }
    /**
     * 获取全渠道
     */
    override val allChannel: String get() {
        val adChannel = getAdChannel()
        return if (adChannel.first) {
            adChannel.second ?: ChannelUtils.getChannelAllToLocal()
        } else {
            ChannelUtils.getChannelAllToLocal()
        }
    }

    override fun saveSelfOrHoneyOrIntimacyPersonaInfo(
        mySelfPersonalInfoBean: PersonalInfoBean?,
        honeyPersonalInfoBean: PersonalInfoBean?,
        intimacy: String?
    ) {

        // Null arguments leave the matching field unchanged. If no user is cached, userInfo is
        // null, no field is set, and null is passed to putUserInfoToLocal.
        val userInfo = getUserInfoLocal()
        mySelfPersonalInfoBean?.let {
            userInfo?.myself = mySelfPersonalInfoBean
        }
        honeyPersonalInfoBean?.let {
            userInfo?.honey = honeyPersonalInfoBean
        }
        intimacy?.let {
            userInfo?.intimacy = intimacy
        }
        AccountCacheUtils.putUserInfoToLocal(userInfo)
    }

    /**
     * 获取本地用户信息
     */
    override val userInfoLocal: UserInfoBean? get() {
        return AccountCacheUtils.getLocalUserInfo()
    }

    /**
     * 查询用户是否手机号登录
     */
    override val isPhoneLogin: Boolean? get() {
        return isPhoneLoginTopLevel()
    }

    /**
     * 获取用户策略信息
     */
    override fun getUserLoginStrategy(): RegisterStrategyInfoBean? {
        return AccountCacheUtils.getStrategy()?.strategy?.registerStrategyInfo
    }

    override fun getUserPhone(): String? {
        return getUserInfoLocal()?.phoneNumber
    }

    override val userGender: Int get() {
        val defaultGender = 1
        // A missing user, persona or gender returns 1. A stored 2 is also mapped to 1, so 2 is
        // never returned, while any other value passes through unchanged.
        val gender = getUserInfoLocal()?.myself?.gender ?: return defaultGender
        return if (gender == 2) defaultGender else gender

    }

    override fun getUserToken(): String? {
        return AccountCacheUtils.getUserToken()
    }

    override fun checkIsNeedBindPhone(): Boolean {
        // Binding is needed only when the strategy flag is explicitly true and isPhoneLogin is not
        // true; a null from isPhoneLogin counts as not logged in by phone.
        val is_open = getUserLoginStrategy()?.isNeedPhoneRegister == true
        val need_bean =  isPhoneLogin != true
        return is_open&&need_bean
    }

    override fun checkIsAgreeLoginPrivacy(): Boolean {
        // When no strategy is cached, privacy checking defaults to required (true);
        // checkIsAgreeVipPrivacy uses the same default.
        return getUserLoginStrategy()?.isNeedCheckPrivacy ?: true
    }

    override fun checkIsAgreeVipPrivacy(): Boolean {
        return AccountCacheUtils.getStrategy()?.strategy?.rechargeStrategyInfo?.isNeedCheckPrivacy ?: true
    }

    /**
     * 获取密友信息
     */
    override val honeyPersonaInfo: PersonalInfoBean? get() {
        return getUserInfoLocal()?.honey
    }

    override val intimacy: String get() {
        // Falls back to "25" when there is no cached user or no intimacy value.
        return getUserInfoLocal()?.intimacy ?: "25"
    }

    /**
     * 获取自己信息
     */
    override val selfPersonaInfo: PersonalInfoBean? get() {
        return getUserInfoLocal()?.myself
    }

    override val isShowCheats: Boolean get() {
        // Uses only the full local channel and ignores attribution, comparing it by exact equality
        // with three literals.
        val channel = ChannelUtils.getChannelAllToLocal()
        return channel == "ytjpjl1"|| channel =="hdjpcljx" || channel =="hdjpjl"
    }
    override val isXscSubject: Boolean get() {
        val adChannel = getAdChannel()
        val adChannelStr = if (adChannel.first) adChannel.second ?: ChannelUtils.getChannelAllToLocal() else ChannelUtils.getChannelAllToLocal()
        // Uses the same attributed-or-local resolution as isMarketChannel and tests by substring
        // containment.
        return adChannelStr.contains("jyytjpgdt") ||  adChannelStr.contains("ytjpgdt") || adChannelStr.contains("ytjpks")
    }
    override val isHwChannel: Boolean get() {
        val adChannel = getAdChannel()
        val adChannelStr = if (adChannel.first) adChannel.second ?: ChannelUtils.getChannelAllToLocal() else ChannelUtils.getChannelAllToLocal()
        // Exact equality is required here, so a longer channel that merely contains one of these
        // strings gives false.
        return adChannelStr == "ytjp_hw" || adChannelStr == "InternalAudit_hw"
    }
}
