/*
 * Checks the home page's voice changer tab against a BackendServer started once for the class.
 * Each test logs in, opens home and switches tabs, then waits for the voice list or idles. The
 * tests cover the category lists and their cache, a preview played through Robolectric's
 * ShadowMediaPlayer, and the banner that starts the tutorial video activity.
 */
package com.sg.meldario.impl

import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.VoiceUtils
import com.sg.meldario.impl.cache.HomeCacheUtils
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The voice changer tab of MainActivity: categories, voices per category, previews, tutorial. */
@RunWith(RobolectricTestRunner::class)
class VoiceTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openVoiceTab() = backend.login().let { openHome() }.also {
        compose.settleHome()
        compose.onNodeWithText(app.getString(R.string.tab_voice_changer)).performClick()
    }

    @Test
    fun categoriesAndTheirVoicesComeFromTheStandInAndAreCached() {
        openVoiceTab().use {
            compose.waitFor { compose.onAllNodesWithText("甜美少女").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("温柔大叔").assertExists()
            // The voices of the category shown first are also cached under the key "101", in the
            // order the backend returns them.
            assertEquals(
                listOf("甜美少女", "元气少年", "温柔大叔"),
                HomeCacheUtils.getVoiceCacheInfo("101")!!.map { it.n }
            )
            // Switching category replaces the list rather than adding to it, so a voice from the
            // first category must be gone.
            compose.onNodeWithText("趣味").performClick()
            compose.waitFor { compose.onAllNodesWithText("萌萌娃娃").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("甜美少女").assertDoesNotExist()
        }
    }

    @Test
    fun aVoiceCardPlaysItsPreview() {
        val preview = "${backend.baseUrl}aimodel/assets/voice/sweet_girl.wav"
        // Registers the preview URL with a 200 ms duration and no preparation delay.
        // ShadowMediaPlayer needs this media info for the data source before it can play it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse(preview)),
            ShadowMediaPlayer.MediaInfo(200, 0)
        )
        openVoiceTab().use {
            compose.waitFor { compose.onAllNodesWithText("甜美少女").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("甜美少女").performClick()
            assertEquals(preview, VoiceUtils.currUrl)
            // At 50 ms the 200 ms preview is still running. By 350 ms in total it has finished,
            // and VoiceUtils has cleared currUrl.
            idleFor(50)
            assertTrue(VoiceUtils.isPlaying())
            // Played to its end, the preview lets go of the player.
            idleFor(300)
            assertFalse(VoiceUtils.isPlaying())
            assertEquals(null, VoiceUtils.currUrl)
        }
    }

    @Test
    fun theBannerOpensTheTutorialVideo() {
        openVoiceTab().use {
            compose.waitForIdle()
            compose.onAllNodes(hasClickAction() and hasText("", substring = true).not()).onFirst().performClick()
            // single() fails unless exactly one activity start was recorded, so the banner tap
            // must start only the video page.
            val video = startedIntents().single()
            assertEquals("com.sg.brinelor.impl.BrinelorVideoActivity", video.component?.className)
            assertEquals(Constants.voiceChangeVideo(), video.getStringExtra("videoUrl"))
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
