/*
 * Drives getPayInfo against a BackendServer started once for the class. A fresh account's token
 * and expiry are cached as the logged-in user. The pay info is fetched and checked both in the
 * callback and in the local copy. The account is then marked paid and the fetch is repeated. The
 * assertions read reply right after each call, so they rely on the callback having run by the time
 * getPayInfo returns.
 */
package com.sg.synerel.impl

import backend.Account
import backend.BackendServer
import backend.markPaid
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.getVipProviderApi
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launcher's pay info query after login: it reaches the stand-in with the user's token and
 * caches what comes back. The stand-in's billing answers unpaid until the test marks it paid.
 */
@RunWith(RobolectricTestRunner::class)
class PayInfoTest {

    @Test
    fun payInfoIsUnpaidUntilTheServerMarksTheAccountPaid() = runBlocking {
        val account = backend.accounts.create()
        // Caching the token and its expiry makes the app treat the new account as logged in;
        // tokenExpire is narrowed to Int for the bean.
        AccountCacheUtils.putUserToken(account.token)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = account.tokenExpire.toInt()))

        var reply: Pair<Boolean, PayInfoBean?>? = null
        getVipProviderApi()!!.getPayInfo { ok, info, _ -> reply = ok to info }
        assertTrue(reply!!.first)
        // An unpaid account answers with expire_time 0, and getLocalPayInfo then holds the same 0,
        // which shows the reply was cached.
        assertEquals(0L, reply!!.second?.expire_time)
        assertEquals(0L, getVipProviderApi()!!.getLocalPayInfo()?.expire_time)
        assertFalse(AccountCacheUtils.isVip())

        // Paid until 30 days from now: 30 * 24 * 60 * 60 = 2,592,000 seconds after the current
        // epoch second.
        backend.markPaid(account, Account.nowSeconds() + 30 * 24 * 60 * 60)
        getVipProviderApi()!!.getPayInfo { ok, info, _ -> reply = ok to info }
        assertTrue(reply!!.first)
        assertTrue(AccountCacheUtils.isVip())
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
