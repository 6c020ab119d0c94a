/*
 * Runs the launcher activity under Robolectric through its keyboard-setup step and checks where it
 * goes next. The helpers set up input-method state in three steps: enableIme lists the keyboard as
 * enabled, selectIme makes it the default input method, and imeChanged broadcasts the change and
 * waits for Compose to go idle. Tests check the view model's state codes, the activities that step
 * one starts, the hand-off to MainActivity on first and later launches, and the gender choice
 * stored by the backend. One BackendServer serves the whole class, started before any test and
 * stopped after all of them.
 */
package com.sg.welrovan.impl

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.sg.brinelor.impl.BrinelorGuideActivity
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.welrovan.impl.vm.LauncherViewModel
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's keyboard-setup step and its hand-off to the home route. */
@RunWith(RobolectricTestRunner::class)
class LauncherFlowTest {

    @get:Rule
    val compose = createAndroidComposeRule<LauncherActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The package and service class name here match the ComponentName in selectIme, so the enabled
     * keyboard and the selected keyboard are the same one.
     */
    private val imeInfo get() = InputMethodInfo(app.packageName, "com.sg.dalsalix.IMEService", "ime", null)

    private fun enableIme() {
        // Uses the shadow InputMethodManager to report this keyboard as the only enabled input
        // method.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(imeInfo))
    }

    private fun selectIme() {
        // Writes the flattened component name into the secure DEFAULT_INPUT_METHOD setting, which
        // marks the keyboard as the current one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.sg.dalsalix.IMEService").flattenToString())
    }

    private fun imeChanged() {
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        // Waits for idle so the broadcast has reached the launcher before the test checks the
        // result.
        compose.waitForIdle()
    }

    @Test
    fun checkImeStateFollowsEnabledAndSelected() {
        val viewModel = LauncherViewModel()
        // Traced here: with nothing set the state is 0, enabled only gives 1, and enabled plus
        // selected gives -1.
        viewModel.checkImeState()
        assertEquals(0, viewModel.currImeState.value)
        enableIme()
        viewModel.checkImeState()
        assertEquals(1, viewModel.currImeState.value)
        selectIme()
        viewModel.checkImeState()
        assertEquals(-1, viewModel.currImeState.value)
    }

    @Test
    fun imeSettingStepOneOpensTheSystemSettingsAndTheGuide() {
        imeChanged()
        val stepOne = compose.activity.getString(R.string.text_ime_setting_one).format(com.sg.beldelix.VestUtils.getAppName())
        compose.onNodeWithText(stepOne).performClick()
        compose.waitForIdle()
        // Step one starts two activities, so the test takes two off the started queue and matches
        // each with any, without assuming their order.
        val started = listOf(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        assertTrue(started.any { it.action == Settings.ACTION_INPUT_METHOD_SETTINGS })
        assertTrue(started.any { it.component?.className == BrinelorGuideActivity::class.java.name && it.getIntExtra("guideType", 0) == 1 })
    }

    @Test
    fun selectingTheImeHandsOffToTheHomeRoute() {
        // First launch: no splash ad, so the launcher goes straight to the home page.
        assertTrue(LauncherCacheUtils.getIsFirstSplashAd())
        enableIme()
        selectIme()
        imeChanged()
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.sg.meldario.impl.MainActivity", home.component?.className)
        assertEquals(com.sg.meldario.api.bean.IntoMainType.LAUNCHER_INTO, home.getStringExtra("intoType"))
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun laterLaunchesShowTheSplashAdWhichHandsOverWhenNoAdComes() {
        // Clears the first-launch flag so the launcher takes the splash-ad path instead of going
        // straight home.
        LauncherCacheUtils.putIsFirstSplashAd(false)
        // Not VIP and personalised ads on: the splash page is not skipped.
        assertTrue(com.sg.brivotra.api.getMineProviderApi()!!.checkCurrAllChannelIsHave())
        enableIme()
        selectIme()
        imeChanged()
        // The ad stand-in has no ad: its load-failure callback ends the splash page.
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.sg.meldario.impl.MainActivity", home.component?.className)
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun afterLoginTheGenderChoiceReachesTheStandInAndTheImePageFollows() {
        compose.onNodeWithText(compose.activity.getString(R.string.text_argeen_btn)).performClick()
        val next = compose.activity.getString(R.string.next_step)
        compose.waitUntil(30_000) {
            // Runs tasks queued on the main looper on each poll, so results from the backend calls
            // can reach the UI before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty()
        }
        // The card above the label is the tap target.
        compose.onNodeWithText(compose.activity.getString(R.string.sex_female))
            .performTouchInput { click(Offset(centerX, -100f)) }
        compose.onNodeWithText(next).performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.activity.viewModel.currPageType.value == "imeSetting"
        }
        // Reads the account with the token the app cached; authorize only looks at the
        // authorization header, so the path and body stay empty.
        val account = backend.accounts.authorize(BackendServer.Request("", null,
            mapOf("authorization" to "Bearer " + AccountCacheUtils.getUserToken())))
        assertEquals(0, account!!.gender)
    }

    companion object {
        /**
         * Set once in startBackend, so every test in the class shares the same accounts.
         */
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Starts on a free port, registers the endpoints and sets the app.base.url property,
            // so the app's requests reach this server.
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
