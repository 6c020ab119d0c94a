/*
 * Runs a device login through the optional account provider, sending the OAID and the device's
 * Android ID. The callback ignores all three of its arguments, so pay info loads whether or not
 * the login succeeded.
 */
package com.sg.dalsalix.service

import androidx.lifecycle.lifecycleScope
import com.sg.melberio.api.accountProvider
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import kotlinx.coroutines.launch

internal suspend fun BaseInputMethodService.startDeviceLogin(
    oaid: String
) {
    accountProvider?.let { provider ->
        val androidId = UmManager.getAndroidId(ApplicationUtils.application?.applicationContext)
        provider.deviceLogin(oaid, androidId) { _, _, _ ->
            lifecycleScope.launch {
                loadPayInfo()
            }
        }
    }
}
