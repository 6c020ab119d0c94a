/*
 * Runs LauncherActivity with the vest property set to hd for the whole class. Setup saves the
 * previous value and sets hd before the backend starts; teardown stops the backend and restores or
 * clears the property. One test agrees on the agreement page and checks the stored consent.
 * Another fakes an enabled and selected input method and checks the route to the hd home. A third
 * walks agreement, login and the next-step page, then looks up the account by its bearer token and
 * checks that its gender was stored for persona 1 too.
 */
package com.sg.welrovan.impl

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.sg.meldario.api.bean.IntoMainType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.sg.beldelix.VestUtils
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The hd variant's launcher: its own agreement page, agreed to with its own button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HdLauncherActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<LauncherActivity>()

    @Test
    fun hdShowsItsAgreementPageAndAgreeStoresConsent() {
        // Guards the class setup: the page assertions only mean something once the property reads
        // as hd.
        assertTrue(VestUtils.isHd())
        compose.onNodeWithText("不同意并退出").assertExists()
        // Reuses LauncherActivityTest's helper, which writes target/launcher-hd.png.
        LauncherActivityTest.screenshot(compose.activity, "launcher-hd")
        compose.onNodeWithText("已阅读并同意").performClick()
        compose.waitForIdle()
        assertTrue(LauncherCacheUtils.getIsAgreePrivateAgreement())
    }

    @Test
    fun hdHandsOffToTheHdHomeRouteOnceTheImeIsSelected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ime = InputMethodInfo(app.packageName, "com.sg.dalsalix.IMEService", "ime", null)
        // The input method must be both enabled and the default; the broadcast tells the launcher
        // that the selection changed.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.sg.dalsalix.IMEService").flattenToString())
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        compose.waitForIdle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.sg.meldario.impl.HdMainActivity", home.component?.className)
        // The home route must receive LAUNCHER_INTO as its intoType extra.
        assertEquals(IntoMainType.LAUNCHER_INTO, home.getStringExtra("intoType"))
    }

    @Test
    fun hdLoginThenGenderPageUpdatesThePersonaOnTheStandIn() {
        compose.onNodeWithText("已阅读并同意").performClick()
        val next = compose.activity.getString(com.sg.zalroren.R.string.next_step)
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(next).performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits on the view model's current page rather than on text, until it reaches
            // imeSetting.
            compose.activity.viewModel.currPageType.value == "imeSetting"
        }
        // authorize takes a request whose only header is a bearer header built from the cached
        // token, and returns the account the app logged in as, or null.
        val account = backend.accounts.authorize(BackendServer.Request("", null,
            mapOf("authorization" to "Bearer " + AccountCacheUtils.getUserToken())))
        assertNotNull(account!!.gender)
        // Gender is stored both on the account and under persona "1".
        assertEquals(account.gender, account.personas["1"]?.get("gender"))
    }

    companion object {
        private lateinit var backend: BackendServer
        /**
         * Holds the vest value from before this class, or null when none was set.
         */
        private var previousVest: String? = null

        @JvmStatic
        @BeforeClass
        fun useHd() {
            previousVest = System.getProperty(VestUtils.VEST_PROPERTY)
            System.setProperty(VestUtils.VEST_PROPERTY, "hd")
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun restore() {
            backend.stop()
            // Clears the property when it had no earlier value, so later classes in the same JVM
            // don't run as hd.
            previousVest?.let { System.setProperty(VestUtils.VEST_PROPERTY, it) } ?: System.clearProperty(VestUtils.VEST_PROPERTY)
        }
    }
}
