/*
 * Drives HdMainActivity under Robolectric against one BackendServer per class, with the vest
 * property set to hd so every test runs that variant. Each test logs a fresh account in and opens
 * the home through openHdHome, which queues the route's intent and then launches it. Started pages
 * are read by draining the shadow application's queue with startedIntents, so each read sees only
 * the pages started since the previous one. Clicks are spaced with pastClickDebounce so the page's
 * 500 ms click debounce does not swallow them.
 */
package com.sg.meldario.impl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.impl.cache.VipCacheUtils
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.sg.beldelix.VestUtils
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.navigateToHdMainPage
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens the hd home route as the launcher does (variant hd) and starts the activity it names. */
internal fun openHdHome(intoType: String = IntoMainType.LAUNCHER_INTO): ActivityScenario<HdMainActivity> {
    // The route only queues a start intent on the application, and the next line launches it; the
    // intoType given here decides which extra the activity receives.
    navigateToHdMainPage(app, intoType)
    // nextStartedActivity takes the intent off the shadow queue, so a later startedIntents call
    // does not report it again.
    return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
}

/** HdMainActivity: how it was opened, its home page entries and its profile page. */
@RunWith(RobolectricTestRunner::class)
class HdHomeTest {

    /**
     * An empty compose rule has no activity of its own and attaches to whichever ActivityScenario
     * the test launches, so each test opens one before it looks up nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The intimacy extra leads to HdIntimacyActivity once the startup delay has passed, while a
     * plain launcher opening sends this non-VIP account to VipActivity instead.
     */
    @Test
    fun launchExtrasOpenTheirPageElseTheVipGuide() {
        backend.login()
        openHdHome(IntoMainType.INTIMACY_INTO).use {
            compose.waitForIdle()
            // Right after idle nothing has been started yet; the target page opens only after the
            // startup delay that settleHome then waits out.
            assertEquals(emptyList<String?>(), startedIntents().components())
            assertEquals(listOf("com.sg.meldario.impl.HdIntimacyActivity"), compose.settleHome().components())
        }
        // This second launch uses the same logged-in account; use has already closed the first
        // scenario.
        openHdHome().use {
            assertEquals(listOf("com.sg.synerel.impl.VipActivity"), compose.settleHome().components())
        }
    }

    @Test
    fun homeEntriesOpenTheirPages() {
        backend.login()
        // -1 reports the keyboard as enabled and chosen, and the TryActivity expected for the
        // keyboard button depends on that state.
        setImeState(-1)
        openHdHome(IntoMainType.SETTING_INTO).use {
            compose.settleHome()
            // The offer card loads after the home settles and adds clickable nodes, so the test
            // waits for its text before it takes the positional indices below.
            compose.waitFor { compose.onAllNodesWithText("立即购买").fetchSemanticsNodes().isNotEmpty() }
            // The entries without text, in their order on the page.
            val clickables = compose.onAllNodes(hasClickAction())
            // The indices are positions in layout order, so moving an entry shifts them and breaks
            // the expected list; index 3 is not clicked, and index 4 is the offer's close control
            // used at the end.
            val (banner, vip, imeButton) = listOf(0, 1, 2).map { clickables[it] }
            val (course, voiceChange) = listOf(5, 6).map { clickables[it] }
            // Each click is followed by a drain of the queue, so every element of opened lists the
            // short class names started by that one click alone.
            val opened = (listOf(banner, imeButton, vip, course, voiceChange) +
                listOf("我的信息", "对方信息", "调整键盘").map { compose.onNodeWithText(it) }).map { node ->
                pastClickDebounce()
                node.performClick()
                compose.waitForIdle()
                // substringAfterLast keeps only the simple class name:
                // com.sg.meldario.impl.TryActivity becomes TryActivity.
                startedIntents().map { it.component?.className?.substringAfterLast('.') }
            }
            // On this screen the last row lies under the bottom bar, so it is reached by its action.
            pastClickDebounce()
            // A semantics action calls the click handler directly with no touch hit test, so the
            // bar lying over the row does not take the tap.
            compose.onNodeWithText("键盘皮肤").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            assertEquals(
                listOf("TryActivity", "TryActivity", "VipActivity", "HdCourseListActivity", "VoiceChangeActivity",
                    "PersonaSettingActivity", "PersonaSettingActivity", "HdKeyboardPersonaActivity").map(::listOf),
                opened
            )
            assertEquals(listOf("com.sg.meldario.impl.HdSkinActivity"), startedIntents().components())
            // The VIP entry records where the VIP page was opened from, and HOME marks the home
            // page.
            assertEquals(IntoVipType.HOME, VipCacheUtils.intoVipType)
            // The one-off offer card opens the pay process; its close button hides it.
            pastClickDebounce()
            compose.onNodeWithText("立即购买").performClick()
            compose.waitForIdle()
            assertEquals(listOf("com.sg.synerel.impl.PayProcessActivity"), startedIntents().components())
            // Node 4 was captured before the offer was tapped; it is the offer's close control,
            // and once it is clicked the buy text must be gone.
            clickables[4].performClick()
            compose.waitForIdle()
            compose.onNodeWithText("立即购买").assertDoesNotExist()
        }
    }

    @Test
    fun profileEntriesOpenTheirPages() {
        backend.login()
        openHdHome(IntoMainType.SETTING_INTO).use { scenario ->
            compose.settleHome()
            // The bottom bar's tabs are images; the profile tab selects this name.
            scenario.onActivity { it.viewModel.setSelectedTabName(it.getString(R.string.tab_profile)) }
            compose.waitForIdle()
            // Each entry starts SettingsActivity with its own screen_type, and startedIntents
            // returns them oldest first, so the expected lists below follow this click order.
            listOf("设置", "版本号", "投诉举报").forEach { text ->
                pastClickDebounce()
                compose.onNodeWithText(text).performClick()
            }
            compose.waitForIdle()
            val settings = startedIntents()
            assertEquals(List(3) { "com.sg.brivotra.impl.SettingsActivity" }, settings.components())
            assertEquals(listOf("setting", "version_info", "feedback"), settings.map { it.getStringExtra("screen_type") })
            pastClickDebounce()
            // This entry starts no page; the test only waits for the toast that the WeChat request
            // shows.
            compose.onNodeWithText("人工服务").performClick()
            // The stand-in's customer entry reaches the WeChat request, which needs WeChat.
            compose.waitFor { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
            // A guest's header opens the login page; the card around it is the VIP entry.
            compose.onAllNodesWithText("游客", substring = true).onFirst().performClick()
            // The login page is started asynchronously, unlike the settings entries, so the test
            // polls for it instead of asserting once.
            compose.waitFor { startedIntents().components() == listOf("com.sg.melberio.ach.impl.ui.LoginActivity") }
            pastClickDebounce()
            // Clickable node 1 is the VIP card around the header, a position that depends on this
            // tab's layout.
            compose.onAllNodes(hasClickAction())[1].performClick()
            compose.waitForIdle()
            assertEquals(listOf("com.sg.synerel.impl.VipActivity"), startedIntents().components())
            // USERCENTER marks an entry from the profile page, as opposed to HOME from the home
            // page.
            assertEquals(IntoVipType.USERCENTER, VipCacheUtils.intoVipType)
        }
    }

    /**
     * Shared by every test of the class: one server is started before the first test and stopped
     * after the last.
     */
    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The vest property is set before any test of the class runs, and stopBackend clears
            // it so that other classes in the same JVM do not inherit hd.
            System.setProperty(VestUtils.VEST_PROPERTY, "hd")
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty(VestUtils.VEST_PROPERTY)
        }
    }
}
