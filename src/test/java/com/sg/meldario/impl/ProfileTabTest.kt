/*
 * Tests the profile tab of MainActivity and the pages its entries open. openProfile logs a fresh
 * account in, either a guest or a phone user, opens the home, drains the startup pages with
 * settleHome and switches to the profile tab by its label. click scrolls an entry into view before
 * tapping it, since entries lower in the tab may lie off screen. The last test calls the version
 * helpers that pick the customer entry directly, without any UI.
 */
package com.sg.meldario.impl

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.BackendServer
import com.sg.beldelix.appVersionName
import com.sg.beldelix.compareSimple
import com.sg.brisarex.constants.Constants
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The profile tab of MainActivity and the pages its entries open. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the scenario so that callers close it with use; the account returned by login is not
     * kept.
     */
    private fun openProfile(phone: Boolean = false) = backend.login(phone = phone).let { openHome() }.also {
        compose.settleHome()
        compose.onNodeWithText(app.getString(R.string.tab_profile)).performClick()
        compose.waitForIdle()
    }

    private fun click(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun theHeaderOpensLoginForGuestsAndUserInfoForPhoneUsers() {
        openProfile().use {
            // A guest's name appears in more than one node, so the first match is the one tapped.
            compose.onAllNodesWithText("游客", substring = true).onFirst().performClick()
            compose.waitFor { startedIntents().components() == listOf("com.sg.melberio.ach.impl.ui.LoginActivity") }
        }
        openProfile(phone = true).use {
            // login gives a phone user 13800001234, which the header shows masked as 138****1234.
            compose.onNodeWithText("138****1234").performClick()
            assertEquals(listOf("com.sg.melberio.ach.impl.ui.UserInfoActivity"), startedIntents().components())
        }
    }

    @Test
    fun vipAndTheSettingsEntriesOpenTheirPages() {
        openProfile().use {
            // The VIP card is the innermost tappable part of the header without a text.
            compose.onAllNodes(hasClickAction() and hasText("", substring = true).not()).onLast().performClick()
            // forEach clicks in list order, and the expected screen_type list below follows the
            // same order.
            listOf("震动音效", app.getString(R.string.text_hw_thickness), app.getString(R.string.text_kb_candtext_size),
                "举报", "版本号", "关于我们").forEach(::click)
            val started = startedIntents()
            // The VIP tap came first, so it is the oldest start and is checked apart from the six
            // settings pages.
            assertEquals("com.sg.synerel.impl.VipActivity", started.first().component?.className)
            assertEquals(IntoVipType.USERCENTER, VipCacheUtils.intoVipType)
            val settings = started.drop(1)
            assertEquals(List(6) { "com.sg.brivotra.impl.SettingsActivity" }, settings.components())
            assertEquals(
                listOf("setting", "hw_thickness", "cand_text", "feedback", "version_info", "about_us"),
                settings.map { it.getStringExtra("screen_type") }
            )
        }
    }

    @Test
    fun customerServiceAndPrivacy() {
        openProfile().use {
            // This entry starts no page; the test waits for the toast that the WeChat request
            // shows.
            click("客服")
            // The stand-in's customer entry reaches the WeChat request, which needs WeChat.
            compose.waitFor { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
            click("隐私政策")
            val web = startedIntents().single()
            assertEquals("com.sg.brinelor.impl.BrinelorWebActivity", web.component?.className)
            // Constants.privacy(false) gives the URL that the web page is expected to receive.
            assertEquals(Constants.privacy(false), web.getStringExtra("url"))
        }
    }

    @Test
    fun theCustomerEntryIsPickedByVersionPartByPart() {
        // The app is 1.1.0; an entry's bounds may give fewer parts than the app's version.
        assertEquals("1.1.0", appVersionName())
        // A null bound gives false.
        assertFalse(compareSimple("2.0", null))
        // 1.0.0 has three parts and 1.10 only two, and this comparison is expected to give true.
        assertTrue(compareSimple("1.0.0", "1.10"))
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
