/*
 * Logs in by token through the caller-supplied account provider, sending the OAID and the Android
 * ID, and passes the success flag, user info and error text to handleLoginResult.
 */
package com.sg.dalsalix.service

import com.sg.melberio.api.AccountProviderApi
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils

internal suspend fun BaseInputMethodService.loginWithToken(
    accountProvider: AccountProviderApi,
    oaid: String
) {
    val androidId = UmManager.getAndroidId(ApplicationUtils.application?.applicationContext)
    accountProvider.tokenLogin(oaid, androidId, ::handleLoginResult)
}

private fun handleLoginResult(success: Boolean, userInfo: UserInfoBean?, errStr: String?) {
    
}
