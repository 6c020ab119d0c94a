/*
 * Keeps account state in MMKV: the user token, the oaid, the user info and the strategy, each
 * under its own key. Storing user info also posts true on a LiveEventBus channel, so observers
 * know to reload it with getLocalUserInfo. The VIP and merchant checks use the pay info they are
 * given, or else the locally cached pay info from vipProviderApi.
 */
package com.sg.melberio.ach.impl.cache

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.cache.mmkv.MMKVManager
import com.sg.synerel.api.bean.PayInfoBean

object AccountCacheUtils {
    const val KEY_USER_TOKEN = "key_user_token"
    const val KEY_USER_INFO = "key_use_info"
    const val KEY_USER_STRATEGY = "key_user_strategy"
    const val KEY_OAID = "key_oaid"

    /**
     * A null or empty token is ignored, so the stored token stays; this method cannot clear it.
     */
    fun putUserToken(userToken: String?) {
        if (userToken != null && userToken.isNotEmpty()) {
            MMKVManager.putString(KEY_USER_TOKEN, userToken)
        }
    }

    fun getUserToken(): String? {
        return MMKVManager.getString(KEY_USER_TOKEN, null)
    }

    /**
     * Only null is skipped, so an empty oaid is still stored.
     */
    fun putOaid(oaid: String?) {
        oaid?.let {
            MMKVManager.putString(KEY_OAID, it)
        }
    }

    fun getOaid(): String? {
        return MMKVManager.getString(KEY_OAID, null)
    }

    fun putUserInfoToLocal(userinfo: UserInfoBean?) {
        userinfo?.let {
            MMKVManager.putObject(KEY_USER_INFO, it)
            // Posts only after the write, so observers that read the local user info see the new
            // value.
            LiveEventBus.get<Boolean>("user_updated_refresh_from_local")
                .post(true)
        }
    }

    fun getLocalUserInfo(): UserInfoBean? {
        return MMKVManager.getObject(KEY_USER_INFO, UserInfoBean::class.java, null)
    }

    fun removeUserInfoToLocal() {
        MMKVManager.remove(KEY_USER_INFO)
    }

    fun putStrategy(data: StrategyDataBean? = null) {
        MMKVManager.putObject(KEY_USER_STRATEGY, data)
    }

    fun getStrategy(): StrategyDataBean? {
        return MMKVManager.getObject(
            KEY_USER_STRATEGY, StrategyDataBean::class.java
        )
    }

    fun isVip(payInfo: PayInfoBean? = null): Boolean {
        val pay = payInfo ?: com.sg.synerel.api.vipProviderApi?.getLocalPayInfo()
        val expire_time = pay?.expire_time ?: 0L
        // -1 means the membership never expires; otherwise expire_time is in seconds
        if (expire_time == -1L) return true
        // Seconds become milliseconds: 1,700,000,000 becomes 1,700,000,000,000 and is compared
        // with the current time. Missing pay info gives 0, which fails the time > 0 check, so the
        // user is not VIP.
        val time = expire_time * 1000
        return time > 0 && time > System.currentTimeMillis()
    }

    fun isMerchant(payInfo: PayInfoBean? = null): Boolean {
        val pay = payInfo ?: com.sg.synerel.api.vipProviderApi?.getLocalPayInfo()
        pay?.let {
            // Both merchant_type and out_trade_no must be non-null; their values are never
            // checked.
            val aggregate = it.agreement_info?.merchant_type
            val auth = it.agreement_info?.out_trade_no
            return aggregate != null && auth != null
        }
        return false
    }

}
