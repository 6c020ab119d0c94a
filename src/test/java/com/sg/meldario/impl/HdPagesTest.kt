/*
 * Checks the pages that the hd home opens, launching each one by calling its navigate function and
 * then starting the intent that call queued. All tests share one BackendServer started under the
 * hd vest property and log a fresh account in first. Course titles, voice names and skin names
 * come from that server, so waitForText polls the main looper until they appear. The skin tests
 * first load the launcher config and set the keyboard state, which decides whether picking a skin
 * applies it or sends the user to the system input settings.
 */
package com.sg.meldario.impl

import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.sg.beldelix.VestUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.meldario.api.navigateToCourseListPage
import com.sg.meldario.api.navigateToIntimacyPage
import com.sg.meldario.api.navigateToSkinListPage
import com.sg.meldario.api.navigateToVoiceChangePage
import com.sg.quanemex.SkinManager
import com.sg.welrovan.api.getLauncherProvider
import com.sg.zalroren.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The pages the hd home opens, each started as its route opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HdPagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Typed as Activity so one helper serves every route; the lambda is expected to queue the
     * page's start intent, which the next line launches.
     */
    private fun open(navigate: () -> Unit): ActivityScenario<*> {
        navigate()
        return ActivityScenario.launch<android.app.Activity>(shadowOf(app).nextStartedActivity)
    }

    /**
     * Polls instead of asserting once, because the text appears only after the page's data
     * arrives, and gives up at the 30 s limit of waitFor.
     */
    private fun waitForText(text: String) =
        compose.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Switching to the second tab must replace the first tab's courses, and tapping a course must
     * start the video player with that course's title and URL as extras.
     */
    @Test
    fun courseTabsListTheirCoursesAndACourseOpensItsVideo() {
        backend.login()
        open { navigateToCourseListPage(app) }.use {
            waitForText("认识键盘")
            compose.onNodeWithText("进阶").performClick()
            waitForText("变声技巧")
            compose.onNodeWithText("认识键盘").assertDoesNotExist()
            compose.onNodeWithText("变声技巧").performClick()
            // single fails if the tap started no page or more than one.
            val video = startedIntents().single()
            assertEquals("com.sg.brinelor.impl.BrinelorVideoActivity", video.component?.className)
            assertEquals("变声技巧", video.getStringExtra("videoTitle"))
            assertEquals("https://example.com/course/3.mp4", video.getStringExtra("videoUrl"))
        }
    }

    @Test
    fun voiceChangeShowsCategoriesVoicesAndPlaysAPreview() {
        // The preview URL is built from the server's base URL so that it matches the address the
        // page plays.
        val preview = "${backend.baseUrl}aimodel/assets/voice/cute_baby.wav"
        // ShadowMediaPlayer prepares only the data sources registered in advance; registering this
        // one with a 200 ms duration lets the preview start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(preview)), ShadowMediaPlayer.MediaInfo(200, 0))
        backend.login()
        open { navigateToVoiceChangePage(app) }.use {
            waitForText("甜美少女")
            compose.onNodeWithText("趣味").performClick()
            waitForText("萌萌娃娃")
            compose.onNodeWithText("萌萌娃娃").performClick()
            assertEquals(preview, VoiceUtils.currUrl)
            // Advancing the main looper 50 ms lets the shadow player finish preparing, so playback
            // has started before the check.
            idleFor(50)
            assertTrue(VoiceUtils.isPlaying())
        }
    }

    @Test
    fun aChosenSkinIsDownloadedAppliedAndTriedOut() {
        // Loads the launcher config before the skin page opens; the callback ignores the values it
        // receives.
        runBlocking { getLauncherProvider()!!.queryConfig { _, _, _ -> } }
        // -1 makes the keyboard enabled and chosen, the state in which a picked skin is applied;
        // the next test uses 0 for the opposite branch.
        setImeState(-1)
        backend.login()
        open { navigateToSkinListPage(app) }.use {
            waitForText("粉色心动")
            compose.onNodeWithText("粉色心动").performClick()
            // The close button appears with the try-out after the skin is applied, so once it
            // shows, the download and the apply have finished.
            waitForText("关闭")
            assertTrue(SkinManager.getSkinInfo()!!.contains("粉色心动"))
            // With the skin applied, SkinManager answers the app's color resource with the skin's
            // color instead of the resource's own value.
            assertEquals(0xFFFF7AB6.toInt(), SkinManager.getColor(app, R.color.color_FF9862FF))
            compose.onNodeWithText("关闭").performClick()
            compose.onNodeWithText("关闭").assertDoesNotExist()
        }
    }

    @Test
    fun withTheKeyboardOffASkinOpensTheKeyboardSettings() {
        runBlocking { getLauncherProvider()!!.queryConfig { _, _, _ -> } }
        // 0 leaves no keyboard enabled.
        setImeState(0)
        backend.login()
        open { navigateToSkinListPage(app) }.use {
            waitForText("粉色心动")
            compose.onNodeWithText("粉色心动").performClick()
            assertTrue(startedIntents().any { it.action == Settings.ACTION_INPUT_METHOD_SETTINGS })
            // No skin is stored, because the tap led to the settings instead of applying it.
            assertEquals(null, SkinManager.getSkinInfo())
        }
    }

    @Test
    fun draggingTheHeartUpAndSavingStoresTheIntimacy() {
        // The account starts at intimacy 25; the returned account is kept so the value the server
        // stores can be read after saving.
        val account = backend.login(intimacy = "25")
        open { navigateToIntimacyPage(app) }.use {
            compose.waitForIdle()
            // A swipe up over the heart carries it to the top, and the assertion below expects 100
            // for that position.
            compose.onNodeWithContentDescription("水晶爱心边框").performTouchInput { swipeUp() }
            compose.waitForIdle()
            pastClickDebounce()
            compose.onNodeWithText("保存设置").performClick()
            compose.waitFor { ShadowToast.getTextOfLatestToast() == "保存成功" }
            // The account object reflects what the server stored, so 100 here shows the save
            // reached the server.
            assertEquals("100", account.intimacy)
        }
    }

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Every page in this class runs the hd variant; the property is cleared after the last
            // test.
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
