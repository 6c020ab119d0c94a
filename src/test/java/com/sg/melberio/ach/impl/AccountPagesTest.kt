/*
 * Drives the account pages through Robolectric and Compose while one BackendServer, started once
 * for the class, answers the app's HTTP calls. Each test opens a page by a route function or
 * through the account provider. It then takes the Intent that navigation recorded, launches it
 * with ActivityScenario, and taps through the Compose content. Outcomes are read in three places:
 * the token and user info cached by AccountCacheUtils, the provider's isPhoneLogin flag, and the
 * latest toast. The OneKeyLoginManager singleton is scripted per test and reset after each one.
 * Tests that need a phone account first log the device in, then log the phone in by one click.
 */
package com.sg.melberio.ach.impl

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oneClickTokenFor
import backend.smsCodeSentTo
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.getAccountProvider
import com.sg.melberio.api.navigateToLoginPage
import com.sg.melberio.api.navigateToLogoutPage
import com.sg.melberio.api.navigateToUserInfoPage
import com.sg.meldario.api.bean.IntoMainType
import com.sg.zalroren.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The account pages as their routes open them (login by one key and by phone + SMS, user info,
 * account setting, cancel account), against the backend stand-in over HTTP.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {

    /**
     * An empty rule starts no activity; pages are launched with ActivityScenario, and the rule
     * finds and drives whatever Compose content they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read anew on every access; the !! fails the test at first use if no account provider is
     * registered.
     */
    private val provider get() = getAccountProvider()!!
    /**
     * The number the backend issues one-click tokens and SMS codes for; 138****8000, which the
     * pages show, is its masked form.
     */
    private val phone = "13800138000"

    /**
     * Runs after every test so result codes scripted into the SDK singleton do not carry over to
     * the next test, which then finds one-key login unavailable unless it sets it up again.
     */
    @After
    fun resetOneKeySdk() {
        OneKeyLoginManager.getInstance().apply {
            resultCode = OneKeyLoginManager.CODE_NOT_AVAILABLE
            tokenResultCode = OneKeyLoginManager.CODE_NOT_AVAILABLE
        }
    }

    /**
     * Polls for up to 30 s, draining the main looper on each poll so callbacks posted to it, such
     * as HTTP results and finish calls, run before the condition is read.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /** Opens the page the last route navigation started. */
    private fun openStartedPage(): ActivityScenario<*> {
        // Takes the next recorded Intent out of the shadow application's queue, so each call must
        // follow exactly one navigation.
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Waiting for idle lets the page's first composition settle before the test looks for its
        // nodes.
        return ActivityScenario.launch<android.app.Activity>(intent).also { compose.waitForIdle() }
    }

    /** Whether the page has finished (Robolectric keeps a finished activity's scenario alive). */
    private fun ActivityScenario<*>.closed(): Boolean {
        // onActivity cannot run on a destroyed scenario, so that state answers first.
        if (state == Lifecycle.State.DESTROYED) return true
        var finishing = false
        // onActivity runs the block on the main thread before returning, so finishing is set by
        // the time it is read.
        onActivity { finishing = it.isFinishing }
        return finishing
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Null while no toast has been shown.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Device login, then one-click login of [phone] through the provider; gives the device account id. */
    private fun loginDeviceThenPhone(): String {
        // Set only inside the deviceLogin callback; if that never reports an account, the !! on
        // return fails the test.
        var deviceId: String? = null
        // The nested runBlocking calls make each provider call finish before the next starts, so
        // the device account exists before the one-click login replaces it as the current login.
        runBlocking {
            provider.getOaid { gaid ->
                runBlocking {
                    provider.deviceLogin(gaid, null) { _, user, _ -> deviceId = user?.accountId }
                    // The token is minted by the backend for phone, so this login needs no carrier
                    // SDK.
                    provider.oneKeyLogin(gaid, "", "one-key", backend.oneClickTokenFor(phone)) { _, _, _ -> }
                }
            }
        }
        // Compared with true rather than passed to assertTrue because isPhoneLogin is nullable, as
        // the !! elsewhere shows.
        assertEquals(true, provider.isPhoneLogin)
        return deviceId!!
    }

    @Test
    fun oneKeyLoginLogsInTheNumberTheCarrierVouchesFor() {
        // Scripts both SDK steps to succeed: pre-fetch returns the masked number and carrier
        // terms, and the token step returns a one-click token the backend maps to phone.
        OneKeyLoginManager.getInstance().apply {
            resultCode = OneKeyLoginManager.CODE_SUCCESS
            resultMessage = """{"number":"138****8000","telecom":"CMCC","protocolName":"认证服务条款","protocolUrl":"https://example.invalid/terms"}"""
            tokenResultCode = OneKeyLoginManager.CODE_TOKEN_SUCCESS
            tokenResultMessage = """{"token":"${backend.oneClickTokenFor(phone)}"}"""
        }
        // navigateToLogin reports loading on while pre-fetch runs and off when it ends; the exact
        // pair proves one call each way.
        val loading = mutableListOf<Boolean>()
        provider.navigateToLogin(false) { loading += it }
        assertEquals(listOf(true, false), loading)
        val page = openStartedPage()

        // The masked number on the page shows it opened in one-key mode, not on phone + SMS.
        compose.onNodeWithText("138****8000").assertExists()
        compose.onNodeWithText(text(R.string.text_onekey_login)).performClick()
        waitUntil { page.closed() }

        // The cached phone number comes from the account the backend bound to the one-click token.
        assertEquals(phone, AccountCacheUtils.getLocalUserInfo()!!.phoneNumber)
        assertEquals(true, provider.isPhoneLogin)
        assertEquals(text(R.string.text_login_success), lastToast())
    }

    @Test
    fun withoutOneKeyTheLoginPageAsksForThePhoneAndRefusesABadNumber() {
        // The stand-in's pre-fetch fails by default: the page opens on phone + SMS login.
        provider.navigateToLogin(false) {}
        openStartedPage()
        // The first field with a text action is the phone field; a number starting with 2 is
        // refused by the page.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("23800138000")

        // The login tap gives an inline error and the get-code tap a toast; neither reaches the
        // backend, as the null smsCodeSentTo check shows.
        compose.onNodeWithText("登录").performClick()
        compose.onNodeWithText(text(R.string.text_login_phone_error)).assertExists()
        compose.onNodeWithText(text(R.string.text_get_code)).performClick()
        compose.waitForIdle()

        assertEquals("请输入正确的手机号码", lastToast())
        assertNull(backend.smsCodeSentTo("23800138000"))
        // No code was asked for, so no countdown holds the button.
        compose.onNodeWithText(text(R.string.text_get_code)).assertExists()

        // The corrected number gets its code without leaving the field first.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("13900139000")
        Thread.sleep(510)
        compose.onNodeWithText(text(R.string.text_get_code)).performClick()
        // The code request goes over HTTP, so the test polls the backend until it has recorded a
        // code for the corrected number.
        waitUntil { backend.smsCodeSentTo("13900139000") != null }
    }

    @Test
    fun phoneLoginWithTheSmsCodeClosesThePageAndOpensHome() {
        // observeForever needs no lifecycle owner; the observer is removed once the page closes so
        // it cannot see posts from later tests.
        val posted = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { posted += it }
        LiveEventBus.get<Boolean>("login_success").observeForever(observer)
        navigateToLoginPage(app, null, true)
        val page = openStartedPage()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(phone)

        // With autoAdvance off, the compose clock moves only when advanced, so the countdown can
        // be read at an exact moment.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(text(R.string.text_get_code)).performClick()
        waitUntil { backend.smsCodeSentTo(phone) != null }
        // The countdown starts from 60 s on the frame after the tap; a second and a half later it reads 59 s.
        compose.mainClock.advanceTimeBy(1_500)
        compose.onNodeWithText("59秒").assertExists()
        // Turned back on before the code is typed, so the login and the waits after it run on a
        // clock that moves by itself.
        compose.mainClock.autoAdvance = true
        fields[1].performTextInput(backend.smsCodeSentTo(phone)!!)
        compose.onNodeWithText("登录").performClick()
        waitUntil { page.closed() }
        LiveEventBus.get<Boolean>("login_success").removeObserver(observer)

        assertEquals(phone, AccountCacheUtils.getLocalUserInfo()!!.phoneNumber)
        // Exactly one true was posted on the login_success channel.
        assertEquals(listOf(true), posted)
        assertEquals(text(R.string.text_login_success), lastToast())
        // The login page's own Intent was taken by openStartedPage, so the next recorded one is
        // what the page started on closing.
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.sg.meldario.impl.MainActivity", home.component?.className)
        assertEquals(IntoMainType.LAUNCHER_INTO, home.getStringExtra("intoType"))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        navigateToLoginPage(app, null, false)
        openStartedPage()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(phone)
        compose.onNodeWithText(text(R.string.text_get_code)).performClick()
        waitUntil { backend.smsCodeSentTo(phone) != null }
        // Picks a six-digit code that differs from the one sent, whatever the backend chose.
        val wrong = if (backend.smsCodeSentTo(phone) == "111111") "222222" else "111111"
        fields[1].performTextInput(wrong)
        compose.onNodeWithText("登录").performClick()
        // The failure toast is the fail string followed by the backend's message, so the wait
        // matches the prefix and the full text is checked after.
        waitUntil { lastToast()?.startsWith(text(R.string.text_login_fail)) == true }

        assertEquals(text(R.string.text_login_fail) + "：验证码错误", lastToast())
        // No user info was cached by the refused login.
        assertNull(AccountCacheUtils.getLocalUserInfo())
    }

    @Test
    fun exitLoginOnUserInfoSwitchesBackToTheDeviceAccount() {
        // The device account id is kept to show that exit login returns to that same account.
        val deviceAccount = loginDeviceThenPhone()
        navigateToUserInfoPage(app)
        val page = openStartedPage()

        compose.onNodeWithText(text(R.string.text_exit_login)).performClick()
        waitUntil { page.closed() }

        assertEquals(deviceAccount, AccountCacheUtils.getLocalUserInfo()!!.accountId)
        assertEquals(false, provider.isPhoneLogin)
    }

    @Test
    fun accountSettingShowsTheMaskedPhoneAndLeadsToCancelAccount() {
        loginDeviceThenPhone()
        navigateToUserInfoPage(app)
        openStartedPage()
        // Account setting starts its own activity, which a second scenario opens; the user info
        // scenario stays open.
        compose.onNodeWithText(text(R.string.text_account_setting)).performClick()
        openStartedPage()

        compose.onNodeWithText("138****8000").assertExists()
        // Only the start of LogoutActivity is checked here; its page is not opened.
        compose.onNodeWithText(text(R.string.text_cancel_account)).performClick()
        assertEquals("com.sg.melberio.ach.impl.ui.LogoutActivity",
            shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun cancelAccountAbandonsItOnTheStandInAndLogsTheDeviceIn() {
        val deviceAccount = loginDeviceThenPhone()
        // Kept to ask the backend afterwards whether the phone token still authorizes.
        val phoneToken = AccountCacheUtils.getUserToken()!!
        navigateToLogoutPage(app)
        val page = openStartedPage()

        compose.onNodeWithText(text(R.string.text_confirm_logout)).performClick()
        waitUntil { page.closed() }

        // authorize returns null for a token the backend no longer accepts; the request carries
        // the same Authorization header the app sends.
        assertNull(backend.accounts.authorize(BackendServer.Request("", null, mapOf("authorization" to "Bearer $phoneToken"))))
        assertEquals(deviceAccount, AccountCacheUtils.getLocalUserInfo()!!.accountId)
        // The device login after cancelling stores a token different from the phone one.
        assertNotEquals(phoneToken, AccountCacheUtils.getUserToken())
        assertFalse(provider.isPhoneLogin!!)
        assertEquals("注销成功", lastToast())
    }

    /**
     * Started once before any test and stopped after all, so every test in the class talks to the
     * same server and its accounts.
     */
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
