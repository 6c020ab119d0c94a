/*
 * Checks what MainActivity does with the way it was opened, with its guide overlay, and with two
 * presses of back, against one BackendServer shared by the class. Each test logs a fresh account
 * in, opens the home through openHome, and uses settleHome to pass the first 500 ms and collect
 * the pages started during them. VIP state is set on the server with markPaid, and the flags
 * cached in HomeCacheUtils and VipCacheUtils show which branch ran.
 */
package com.sg.meldario.impl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import backend.BackendServer
import backend.markPaid
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** What MainActivity does with the way it was opened, its guide overlay, and leaving by back. */
@RunWith(RobolectricTestRunner::class)
class HomeLaunchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSkinEntrySelectsTheSkinTab() {
        backend.login()
        openHome(IntoMainType.SKIN_INTO).use { scenario ->
            assertEquals(app.getString(R.string.tab_home), scenario.viewModel().selectedTabName.value)
            assertEquals(emptyList<String?>(), compose.settleHome().components())
            assertEquals(app.getString(R.string.tab_skin), scenario.viewModel().selectedTabName.value)
        }
    }

    @Test
    fun aNonVipIsSentToTheVipGuide() {
        backend.login()
        openHome().use {
            // A non-VIP is sent to VipActivity, and GUIDE records that the page was opened as the
            // guide.
            assertEquals(listOf("com.sg.synerel.impl.VipActivity"), compose.settleHome().components())
            assertEquals(IntoVipType.GUIDE, VipCacheUtils.intoVipType)
        }
    }

    @Test
    fun aVipGetsTheScreenAdInstead() {
        // The account that login returns is marked paid on the server with -1, and the check below
        // waits for expire_time -1 to reach the local cache.
        backend.markPaid(backend.login(), -1)
        openHome().use {
            // The pay info comes from the stand-in when the page resumes.
            compose.waitFor { VipCacheUtils.getLocalPayInfo()?.expire_time == -1L }
            // Before the startup delay passes the first-screen-ad flag is still set.
            assertTrue(HomeCacheUtils.getIsFirstScreenAd())
            assertEquals(emptyList<String?>(), compose.settleHome().components())
            // The first screen ad of an install is skipped, which uses up the flag.
            assertFalse(HomeCacheUtils.getIsFirstScreenAd())
        }
    }

    @Test
    fun closingTheVipGuideShowsTheHomeGuideOnce() {
        backend.login()
        openHome().use {
            compose.settleHome()
            // Posts the event that the VIP guide sends when it closes, on the key the home listens
            // to.
            LiveEventBus.get<Boolean>("event_vip_guide_close").post(true)
            // The flag turns true once the home guide has been shown, so waiting on it means the
            // overlay is up.
            compose.waitFor { HomeCacheUtils.getIsShowedHomeGuide() }
            val hint = compose.onNodeWithText("点击此处可以为合成\n增加要素和词条")
            hint.assertExists()
            // A tap beside the highlighted thumb closes the overlay.
            hint.performTouchInput { click() }
            compose.waitForIdle()
            hint.assertDoesNotExist()
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        backend.login()
        openHome().use { scenario ->
            compose.settleHome()
            // The first press only shows a toast and leaves the activity running.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            scenario.onActivity { assertFalse(it.isFinishing) }

            // The second press ends the process; a security manager turns that into an exception.
            val noExit = object : SecurityManager() {
                // Turns the exit call into an exception that propagates out of onActivity, so the
                // JVM keeps running.
                override fun checkExit(status: Int) = throw SecurityException("exit $status")
                // Allows every other permission check, so that only exit is blocked.
                override fun checkPermission(perm: java.security.Permission?) {}
            }
            // If the JVM refuses to install a security manager, the test is skipped instead of
            // failing.
            assumeTrue(runCatching { System.setSecurityManager(noExit) }.isSuccess)
            try {
                assertThrows(SecurityException::class.java) {
                    scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                }
            } finally {
                // Removes the manager even when the assertion fails, so later code can exit
                // normally.
                System.setSecurityManager(null)
            }
            // The activity was finishing before the exit attempt threw.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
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
