package com.sg.beldelix

/**
 * Variant ("vest") configuration. Two variants share the code: yt (the default) and hd. The
 * variant is read from the system property `app.vest` ("yt" or "hd"), so a start command or a test
 * can choose hd; the ids and keys of the outside services follow the variant.
 */
object VestUtils {
    const val VEST_PROPERTY = "app.vest"

    private fun vest(): String = System.getProperty(VEST_PROPERTY) ?: "yt"

    fun isHd(): Boolean = vest() == "hd"

    fun isYt(): Boolean = !isHd()

    private fun pick(yt: String, hd: String) = if (isHd()) hd else yt

    val appName: String
        @JvmName("appName") get() = getAppName()

    fun getAppName(): String = pick("恋爱键盘", "相思键盘")

    val appAppId: String
        @JvmName("appAppId") get() = getAppAppId()

    fun getAppAppId(): String = pick("yt_app_id", "hd_app_id")

    fun getBuglyAppId(): String = pick("yt_bugly_app_id", "hd_bugly_app_id")

    val umAppKey: String get() = pick("yt_um_app_key", "hd_um_app_key")
    val csjAppId: String get() = pick("yt_csj_app_id", "hd_csj_app_id")
    val splashAdId: String get() = pick("yt_splash_ad_id", "hd_splash_ad_id")
    val screenAdId: String get() = pick("yt_screen_ad_id", "hd_screen_ad_id")
    val jlAppId: String get() = pick("yt_jl_app_id", "hd_jl_app_id")
    val syAppId: String get() = pick("yt_sy_app_id", "hd_sy_app_id")
    val douBaoAppKey: String get() = pick("yt_doubao_app_key", "hd_doubao_app_key")
}
