/*
 * Persists VIP page state in MMKV: an entry type, a shown flag for the promotion dialog, a
 * countdown start time, the last pay info object and a Wx app id. The countdown calls work as a
 * pair. saveCountdownCache stores the current time in milliseconds as the start time, unless an
 * earlier start is still within the goods countdown, which is in seconds. calCountDown then
 * subtracts the seconds elapsed since that start from the goods countdown. A null pay info or app
 * id is not written, so the stored value stays.
 */
package com.sg.synerel.impl.cache

import com.sg.cache.mmkv.MMKVManager
import com.sg.beldelix.Logger
import com.sg.synerel.api.bean.PayInfoBean

object VipCacheUtils {
    const val KEY_INTO_VIP_TYPE = "key_into_vip_type"
    const val KEY_IS_SHOWED_PROMOTION_DIALOG = "key_is_showed_promotion_dialog"
    const val KEY_COUNT_DOWN = "key_count_down"
    fun saveIntoVipType(intoType: Int) = MMKVManager.putInt(KEY_INTO_VIP_TYPE, intoType)
    val intoVipType: Int get() = MMKVManager.getInt(KEY_INTO_VIP_TYPE, 0)

    fun putIsShowedPromotionDialog(isShowed: Boolean) = MMKVManager.putBoolean(KEY_IS_SHOWED_PROMOTION_DIALOG, isShowed)
    fun getIsShowedPromotionDialog(): Boolean = MMKVManager.getBoolean(KEY_IS_SHOWED_PROMOTION_DIALOG, false)

    /**
     * 记录倒计时变化
     */
    fun saveCountdownCache(goodCountDown: Long) {
        val localTime = getCountdownCache()
        val between = (System.currentTimeMillis() - localTime) / 1000
        // A start time is kept while it is still running. For example, with a 600 s countdown and
        // a start stored 200 s ago, 200 ≤ 600, so nothing is written. A zero start or a countdown
        // of zero or less always records a new start.
        if (goodCountDown > 0 && localTime > 0 && between <= goodCountDown) {
            Logger.error("保存的倒计时还未到期")
        } else {
            MMKVManager.putLong(KEY_COUNT_DOWN, System.currentTimeMillis())
            Logger.error("保存的倒计时入库时间")
        }
    }

    /**
     * 倒计时获取
     */
    fun getCountdownCache(): Long = MMKVManager.getLong(KEY_COUNT_DOWN, 0L)

    fun calCountDown(goodCountDown: Long): Long {
        if (goodCountDown > 0) {
            val localTime = getCountdownCache()
            return if (localTime > 0) {
                // For example, a 600 s countdown started 250 s ago gives 350. The result is not
                // clamped and goes negative after expiry.
                val mCountDownTime = goodCountDown - (System.currentTimeMillis() - localTime) / 1000
                Logger.error("本地时间差：$mCountDownTime")
                mCountDownTime
            } else {
                Logger.error("商品倒计时：$goodCountDown")
                goodCountDown
            }
        }
        return 0L
    }

    const val KEY_PAY_INFO = "key_pay_info"
    fun putPayInfoToLocal(payinfoBean: PayInfoBean?) {
        payinfoBean?.let { MMKVManager.putObject(KEY_PAY_INFO, payinfoBean) }
    }

    fun getLocalPayInfo(): PayInfoBean? = MMKVManager.getObject(KEY_PAY_INFO, PayInfoBean::class.java, null)

    const val KEY_WX_APPID = "key_wxappid"
    fun putWxAppId(appId: String?) {
        appId?.let { MMKVManager.putString(KEY_WX_APPID, appId) }
    }

    fun getWxAppId(): String? = MMKVManager.getString(KEY_WX_APPID, null)
}
