package com.sg.melberio.ach.impl.toplevel

import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import java.util.UUID

/**
 * The device id used for device login and the ad SDK. No OAID provider is available to the app,
 * so the id is generated once and kept in the account cache.
 */
fun getOaidTopLevel(oaidCallBack: (String?) -> Unit) {
    val oaid = AccountCacheUtils.getOaid() ?: UUID.randomUUID().toString().also {
        AccountCacheUtils.putOaid(it)
    }
    oaidCallBack(oaid)
}
