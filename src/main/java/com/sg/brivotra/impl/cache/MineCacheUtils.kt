/*
 * Keeps user settings in MMKV through MMKVManager. Each property reads or writes one fixed key and
 * falls back to a default when the key is unset. The personalized-ads default is not fixed: it is
 * recomputed on every read from the launcher's "key_no_show_ad" config, and any value written
 * through the setter replaces it.
 */
package com.sg.brivotra.impl.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.cache.mmkv.MMKVManager
import com.sg.welrovan.api.getLauncherProvider
import com.sg.brivotra.impl.toplevel.checkCurrAllChannelIsHaveTopLevel
import com.sg.beldelix.Logger

object MineCacheUtils {
    private const val KEY_IS_PERSONALIZED_ADS_ENABLED = "key_isPersonalizedAdsEnabled"
    var personalizedAdsEnabled: Boolean
        get() {
            val getNoAd = getLauncherProvider()?.getConfigValues("key_no_show_ad")

            // Malformed JSON is caught and gives null, the same as a missing config or provider.
            // In every case the result goes to the top-level check.
            val apps = getNoAd?.let {
                try {
                    val typeReference = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson<List<String>>(
                        it,
                        typeReference
                    )
                } catch (e: Exception) {
                    null
                }
            }
            val checkResult = checkCurrAllChannelIsHaveTopLevel(apps)
            Logger.error("广告-个性化默认开关11：${!checkResult}")
            // The default is the negation of the check. If the check returns true, the setting
            // defaults to false; otherwise it defaults to true.
            return MMKVManager.getBoolean(
                KEY_IS_PERSONALIZED_ADS_ENABLED,
                !checkResult
            )
        }
        set(value) {
            MMKVManager.putBoolean(KEY_IS_PERSONALIZED_ADS_ENABLED, value)
        }

    private const val KEY_CAND_TEXT_SIZE = "key_cand_text_size"
    /**
     * Unset values read as 18 here, 8 for hwThickness, and true for the three boolean flags below.
     */
    var candTextSize: Int
        get() = MMKVManager.getInt(KEY_CAND_TEXT_SIZE, 18)
        set(value) {
            MMKVManager.putInt(KEY_CAND_TEXT_SIZE, value)
        }
    private const val KEY_HW_THICKNESS = "key_hw_thickness"
    var hwThickness: Int
        get() = MMKVManager.getInt(KEY_HW_THICKNESS, 8)
        set(value) {
            MMKVManager.putInt(KEY_HW_THICKNESS, value)
        }

    private const val KEY_SOUND = "key_sound"
    var soundEnabled: Boolean
        get() = MMKVManager.getBoolean(KEY_SOUND, true)
        set(enabled) {
            MMKVManager.putBoolean(KEY_SOUND, enabled)
        }

    private const val KEY_VIBRATION = "key_vibration"
    var vibrationEnabled: Boolean
        get() = MMKVManager.getBoolean(KEY_VIBRATION, true)
        set(enabled) {
            MMKVManager.putBoolean(KEY_VIBRATION, enabled)
        }
    private const val KEY_LOTTIE = "key_lottie"
    var lottieEnabled: Boolean
        get() = MMKVManager.getBoolean(KEY_LOTTIE, true)
        set(enabled) {
            MMKVManager.putBoolean(KEY_LOTTIE, enabled)
        }
}
