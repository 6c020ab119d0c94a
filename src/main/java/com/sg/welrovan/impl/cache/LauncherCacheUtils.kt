/*
 * Keeps launcher flags and remote config values in MMKV through MMKVManager, using one key per
 * flag and one prefixed key per config entry. Each getter supplies the default that applies before
 * anything has been written.
 */
package com.sg.welrovan.impl.cache

import com.sg.cache.mmkv.MMKVManager

object LauncherCacheUtils {

    const val KEY_IS_AGREE_PRIVATE_AGREEMENT = "key_is_agree_private_agreement"

    const val KEY_IS_FIRST_LAUNCHER = "key_is_first_launcher"

    const val KEY_IS_FIRST_SPLASH_AD = "key_is_first_splash_ad"

    const val KEY_IS_SETTING_SEX = "key_is_setting_sex"

    /** Config values are stored one key each, under this prefix. */
    const val KEY_CONFIG_PREFIX = "key_config_"

    fun getIsAgreePrivateAgreement(): Boolean = MMKVManager.getBoolean(KEY_IS_AGREE_PRIVATE_AGREEMENT, false)

    fun putIsAgreePrivateAgreement(isAgree: Boolean) {
        MMKVManager.putBoolean(KEY_IS_AGREE_PRIVATE_AGREEMENT, isAgree)
    }

    /**
     * The first-launch and first-splash flags default to true, while the agreement and sex flags
     * default to false. A fresh install therefore counts as a first launch with no agreement
     * given.
     */
    fun getIsFirstLauncher(): Boolean = MMKVManager.getBoolean(KEY_IS_FIRST_LAUNCHER, true)

    fun putIsFirstLauncher(isFirst: Boolean) {
        MMKVManager.putBoolean(KEY_IS_FIRST_LAUNCHER, isFirst)
    }

    fun getIsFirstSplashAd(): Boolean = MMKVManager.getBoolean(KEY_IS_FIRST_SPLASH_AD, true)

    fun putIsFirstSplashAd(isFirstSplashAd: Boolean) {
        MMKVManager.putBoolean(KEY_IS_FIRST_SPLASH_AD, isFirstSplashAd)
    }

    fun getIsSettingSex(): Boolean = MMKVManager.getBoolean(KEY_IS_SETTING_SEX, false)

    fun putIsSettingSex(isSettingSex: Boolean) {
        MMKVManager.putBoolean(KEY_IS_SETTING_SEX, isSettingSex)
    }

    fun getConfigValue(key: String): String? = MMKVManager.getString(KEY_CONFIG_PREFIX + key, null)

    /**
     * Writes each entry under its own prefixed key; for example, "theme" is stored as
     * "key_config_theme". Keys absent from the map keep their old values, so nothing is removed
     * here.
     */
    fun putConfigValueAll(values: Map<String, String>) {
        values.forEach { (key, value) -> MMKVManager.putString(KEY_CONFIG_PREFIX + key, value) }
    }
}
