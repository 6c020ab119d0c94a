package com.sg.dalsalix

import android.Manifest
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import backend.BackendServer
import backend.FREE_VOICE_CLIPS
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.sg.brinelor.impl.BrinelorVideoActivity
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.VoiceUtils
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.dalsalix.model.KeyboardType
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.synerel.api.IntoVipType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The voice-change keyboard over the backend stand-in and the speech stand-in: its categories and
 * voices, a recording turned into a clip, kept in the history and played into another app's voice
 * input, the VIP gate of a members-only voice, and the tutorial on the first recording.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceChangeTest : KeyboardTestBase() {
    override fun beforeKeyboard() {
        signIn(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @Before
    fun openTheVoiceKeyboard() {
        // the top menu's voice-change button
        keys.onKeyboardTypeChanged(KeyboardType.CHANGE_VOICE_KEYBOARD)
        waitFor { compose.onAllNodesWithText("甜美少女").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Taps the square icon button of that size (past the tap debounce). */
    private fun tapIcon(size: Dp) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNode(SemanticsMatcher("$size button") { node ->
            val side = with(node.layoutInfo.density) { size.roundToPx() }
            SemanticsActions.OnClick in node.config && node.size.width == side && node.size.height == side
        }).performClick()
        idle()
    }

    /** The microphone button under the voice list. */
    private fun tapRecord() = tapIcon(80.dp)

    @Test
    fun theKeyboardListsTheStandInsCategoriesAndVoicesAndPlaysAPreview() {
        assertTrue(shows("热门"))
        assertTrue(shows("温柔大叔"))
        compose.onNodeWithText("趣味").performClick()
        waitFor { shows("萌萌娃娃") && !shows("甜美少女") }

        val preview = "${backend.baseUrl}aimodel/assets/voice/cute_baby.wav"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Uri.parse(preview)), ShadowMediaPlayer.MediaInfo(200, 0))
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("萌萌娃娃")) and !hasText("萌萌娃娃")).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(preview, VoiceUtils.currUrl)
        assertTrue(VoiceUtils.isPlaying())
    }

    @Test
    fun aRecordingBecomesAClipInTheHistoryAndIsSent() {
        ImeCacheUtils.saveIsFirstRecord(false)
        SpeechEngineGenerator.heardNext = "晚上一起吃饭吧"
        // 甜美少女 is a free voice with free clips left (um), so a non-member records
        // the test clock runs the recording's 60 s limit out at once, which ends it as 说完了 does
        tapRecord()
        waitFor { shows("录制完成") }
        assertFalse(service.isShowVip.value)

        val record = ImeCacheUtils.getVoiceRecord()!!.single()
        assertEquals("晚上一起吃饭吧", record.text)
        val clip = File(record.recordPath!!)
        assertEquals(service.getExternalFilesDir(null), clip.parentFile)
        assertTrue(String(clip.readBytes(), Charsets.UTF_8).contains("v1:晚上一起吃饭吧"))
        // one of the voice's free clips is used
        assertEquals(FREE_VOICE_CLIPS - 1, service.voiceInfo.value!!.first { it.x == "v1" }.um)

        // the history lists the clip, and its send opens the sending guide
        // (Robolectric gives the input method no window, so the shown window is its flag)
        ReflectionHelpers.setField(service, "mDecorViewVisible", true)
        tapIcon(26.dp)
        compose.onNodeWithText("历史记录").assertExists()
        compose.onNodeWithText("点击试听", substring = true).assertExists()
        compose.onNodeWithText("发送").performClick()
        waitFor { shows("仅需2步发送变声") }

        // the keyboard hides, the chat app's voice input starts recording, and the clip plays into it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record.recordPath), ShadowMediaPlayer.MediaInfo(200, 0))
        service.hideWindow()
        val audio = shadowOf(service.getSystemService(AudioManager::class.java))
        audio.setActiveRecordingConfigurations(
            listOf(audio.createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, "com.tencent.mm")), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(record.recordPath, VoiceUtils.currUrl)
        assertTrue(VoiceUtils.isPlaying())
    }

    @Test
    fun theHistoryKeepsTheTenNewestRecordings() {
        (1..11).forEach { ImeCacheUtils.addVoiceRecord(VoiceItemBean(text = "第$it", recordTime = it.toLong(), oal = "app")) }
        val kept = ImeCacheUtils.getVoiceRecord()!!
        assertEquals((11 downTo 2).map { "第$it" }, kept.map { it.text })
    }

    @Test
    fun aMembersOnlyVoiceAsksANonMemberToJoin() {
        ImeCacheUtils.saveIsFirstRecord(false)
        compose.onNodeWithText("温柔大叔").performClick()
        tapRecord()
        assertTrue(service.isShowVip.value)
        assertEquals(IntoVipType.KB_VOICE_CHANGE, service.showVipType)
        compose.onNodeWithText("该功能为会员专享").assertExists()
    }

    @Test
    fun theFirstRecordingOpensTheTutorialVideo() {
        tapRecord()
        val video = shadowOf(service.application).nextStartedActivity
        assertEquals(BrinelorVideoActivity::class.java.name, video.component?.className)
        assertEquals(Constants.voiceChangeVideo(), video.getStringExtra("videoUrl"))
        // the tutorial is shown once and nothing was recorded
        assertFalse(ImeCacheUtils.getIsFirstRecord())
        assertEquals(FREE_VOICE_CLIPS, service.voiceInfo.value!!.first { it.x == "v1" }.um)
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
