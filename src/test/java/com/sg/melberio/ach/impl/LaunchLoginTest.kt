/*
 * Checks the launcher's login on agreeing to the privacy terms, with LauncherActivity started by
 * the compose rule and one BackendServer answering its HTTP calls for the whole class. Each test
 * puts the cached token state in place before tapping agree. It then polls until AccountCacheUtils
 * shows the outcome. The cached token and user info are compared with the server's own account
 * record, looked up through the same Authorization header the app sends. With nothing cached, the
 * device logs in; with a token close to expiry, the same account is renewed.
 */
package com.sg.melberio.ach.impl

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Account
import backend.BackendServer
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.melberio.api.getAccountProvider
import com.sg.welrovan.impl.LauncherActivity
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's login path: agreeing to the privacy terms starts launcherLogin, which logs in
 * through the account provider against the backend stand-in over HTTP.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchLoginTest {

    @get:Rule
    val compose = createAndroidComposeRule<LauncherActivity>()

    /**
     * Taps agree, then polls for up to 30 s, draining the main looper on each poll so callbacks
     * posted there run before the condition is read.
     */
    private fun agreeAndWaitFor(condition: () -> Boolean) {
        compose.onNodeWithText(compose.activity.getString(R.string.text_argeen_btn)).performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
    }

    /** The stand-in's account for a token, as the app's Authorization header names it. */
    private fun accountOf(token: String): Account? =
        backend.accounts.authorize(BackendServer.Request("", null, mapOf("authorization" to "Bearer $token")))

    @Test
    fun firstLaunchLogsTheDeviceIn() {
        // Nothing is cached on first launch, so the provider counts the token as expired.
        assertTrue(getAccountProvider()!!.tokenIsExpired())
        agreeAndWaitFor { AccountCacheUtils.getUserToken() != null && AccountCacheUtils.getLocalUserInfo() != null }

        val token = AccountCacheUtils.getUserToken()!!
        val user = AccountCacheUtils.getLocalUserInfo()!!
        val account = accountOf(token)
        assertNotNull(account)
        assertEquals(account!!.accountId, user.accountId)
        // The cache holds tokenExpire as an Int and the server as a Long; widening the cached
        // value compares them as numbers.
        assertEquals(account.tokenExpire, user.tokenExpire!!.toLong())
        val provider = getAccountProvider()!!
        assertFalse(provider.tokenIsExpired())
        assertEquals(false, provider.isPhoneLogin)
        assertNotNull(AccountCacheUtils.getOaid())
    }

    @Test
    fun aTokenAboutToExpireIsRenewedByTokenLogin() {
        val account = backend.accounts.create()
        // Expires within the last day of its life, so the launcher renews instead of logging in anew.
        account.tokenExpire = Account.nowSeconds() + 60 * 60
        // Saved first because renewal updates this account object on the server in place, as the
        // later asserts on account.token rely on.
        val oldToken = account.token
        val oldExpire = account.tokenExpire
        AccountCacheUtils.putUserToken(oldToken)
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(accountId = account.accountId, tokenExpire = account.tokenExpire.toInt()))
        assertTrue(getAccountProvider()!!.tokenIsAboutExpired())

        // The wait ends when the cached expiry differs from the old one, which marks the renewal
        // result as stored.
        agreeAndWaitFor { AccountCacheUtils.getLocalUserInfo()?.tokenExpire?.toLong() != oldExpire }

        assertNotEquals(oldToken, account.token)
        assertEquals(account.token, AccountCacheUtils.getUserToken())
        assertEquals(account.accountId, AccountCacheUtils.getLocalUserInfo()!!.accountId)
        // The new token authorizes the same account the test created, not a fresh one.
        assertEquals(account, accountOf(account.token))
        assertFalse(getAccountProvider()!!.tokenIsAboutExpired())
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
