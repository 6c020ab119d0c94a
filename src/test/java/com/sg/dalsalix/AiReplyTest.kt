package com.sg.dalsalix

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.Manifest
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import backend.composeReply
import backend.markPaid
import backend.setFreeAiReplies
import com.sg.synerel.api.getVipProviderApi
import kotlinx.coroutines.runBlocking
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.utils.ImeUtils
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.RegisterStrategyInfoBean
import com.sg.melberio.api.bean.StrategyDataBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.impl.DataUtils
import com.sg.obnerio.impl.cache.PersonaCacheUtils
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.impl.VipActivity
import com.sg.melberio.ach.impl.ui.LoginActivity
import com.sg.meldario.api.navigateToTryPage
import com.sg.meldario.impl.TryActivity
import com.sg.meldario.impl.vm.TryViewModel
import androidx.test.core.app.ActivityScenario
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * The keyboard's AI jobs over the backend stand-in: the streamed AI reply and its two gates, the
 * emotion analysis, a voice-change clip, and voice input over the speech stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AiReplyTest : KeyboardTestBase() {
    private lateinit var account: backend.Account

    override fun beforeKeyboard() {
        account = signIn(backend)
        // the personas the user keeps on the keyboard, as the keyboard-persona page saves them
        PersonaCacheUtils.saveKeyboardPersonas(DataUtils.keyboardPersonaWoman())
    }

    private fun copy(message: String) {
        val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("msg", message))
        idle()
    }

    /** Copies the other side's message and presses the paste key, then taps a persona's tile. */
    private fun replyTo(message: String, persona: String) {
        copy(message)
        press(KeyItem("粘贴", type = KeyItem.KeyType.PASTE))
        assertEquals(message, service.aiKeyText.value)
        waitFor { compose.onAllNodesWithText(persona).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(persona).performClick()
    }

    /**
     * Makes the account a member once the keyboard's own pay-info request on start has landed (a
     * later answer would otherwise overwrite the membership), then refreshes the keyboard's copy.
     */
    private fun becomeMember() {
        waitFor { getVipProviderApi()!!.getLocalPayInfo() != null }
        backend.markPaid(account, -1)
        runBlocking { getVipProviderApi()!!.getPayInfo { _, _, _ -> } }
    }

    /** The typing coroutine pauses after its last character too; it must end within this test. */
    private fun typingDone() = waitFor { !ImeUtils.typingMutex.isLocked }

    @Test
    fun theStreamedReplyIsTypedIntoTheEditor() {
        replyTo("今天下雨了吗？", "暖男")
        val expected = composeReply("暖男", "今天下雨了吗？")
        waitFor { editText.text.toString() == expected }
        typingDone()
        assertFalse(service.isShowVip.value)
        // send hands the editor its send action and forgets the pasted message; clear empties the editor
        var action = 0
        editText.setOnEditorActionListener { _, id, _ -> action = id; true }
        press(KeyItem("发送", type = KeyItem.KeyType.SEND))
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        assertEquals(null, service.aiKeyText.value)
        press(KeyItem("清空", type = KeyItem.KeyType.CLEAR))
        assertEquals("", editText.text.toString())
    }

    @Test
    fun aNonMemberWithoutFreeRepliesGetsTheVipPrompt() {
        backend.setFreeAiReplies(account, 0)
        replyTo("在干嘛", "霸道总裁")
        waitFor { service.isShowVip.value }
        assertEquals(IntoVipType.KB_AI_CHAT, service.showVipType)
        assertEquals("", editText.text.toString())
        compose.onNodeWithText("该功能为会员专享").assertExists()
        compose.onNodeWithText("立即开通").performClick()
        idle()
        val started = shadowOf(service.application).nextStartedActivity
        assertEquals(VipActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aNonMemberAskingForTheAnalysisGetsTheVipPrompt() {
        copy("好开心呀")
        service.keyboardData!!.callbacks.personaListener.analysisClick()
        idle()
        assertTrue(service.isShowVip.value)
        assertEquals(IntoVipType.KB_AI_CHAT_ANALYSIS, service.showVipType)
        assertEquals(0, service.showAnalysisType.intValue)
    }

    @Test
    fun anUnboundAccountGetsTheBindPhonePrompt() {
        // the service takes the stand-in's strategy on start; this one, put after it, asks for a bound phone
        waitFor { AccountCacheUtils.getStrategy() != null }
        AccountCacheUtils.putStrategy(StrategyDataBean(StrategyDataBean.Strategy(
            registerStrategyInfo = RegisterStrategyInfoBean(isNeedPhoneRegister = true))))
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = account.tokenExpire.toInt(), accountType = 1))
        replyTo("在干嘛", "暖男")
        idle()
        assertTrue(service.isShowLogin.value)
        compose.onNodeWithText("立即绑定").performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(service.application).nextStartedActivity.component?.className)
    }

    @Test
    fun aMemberSeesTheAnalysisAndACopiedMessageRerunsIt() {
        becomeMember()
        copy("好开心呀，哈哈")
        service.keyboardData!!.callbacks.personaListener.analysisClick()
        waitFor { service.analysisResult.value?.timeL != null }
        assertEquals(2, service.showAnalysisType.intValue)
        // the result's sections are revealed one after another over 2.4 s
        compose.mainClock.advanceTimeBy(3_000)
        idle()
        compose.onNodeWithText("80").assertExists()
        compose.onNodeWithText("开心:66%").assertExists()
        // the recommended persona, beside its own tile in the keyboard's persona grid
        compose.onAllNodesWithText("幽默").assertCountEquals(2)
        // the attitude cards open from the title's deep-analysis link
        compose.onNodeWithText("深度分析").performClick()
        compose.onNodeWithText("核心态度：积极回应").assertExists()

        // while the result shows, a new copied message is analysed in its place
        copy("好累，算了吧")
        waitFor { service.analysisResult.value?.emo?.first()?.r == 0 && service.analysisResult.value?.timeL != null }
        compose.mainClock.advanceTimeBy(3_000)
        idle()
        compose.onNodeWithText("温柔体贴").assertExists()
    }

    @Test
    fun anAnalysisIsServedFromItsCacheForTwoHours() {
        becomeMember()
        copy("明天一起吃饭吧")
        val analyse = service.keyboardData!!.callbacks.personaListener::analysisClick
        analyse()
        waitFor { service.analysisResult.value?.timeL != null }
        val cached = ImeCacheUtils.getAnalysisResult("明天一起吃饭吧")!!
        // again within two hours: the cached result shows at once, no new stream
        analyse()
        assertEquals(2, service.showAnalysisType.intValue)
        assertEquals(cached.timeL, service.analysisResult.value?.timeL)
        // two hours later the text is analysed anew
        ImeCacheUtils.saveAnalysisResult("明天一起吃饭吧", cached.copy(timeL = cached.timeL!! - 2 * 60 * 60 * 1000))
        analyse()
        assertEquals(1, service.showAnalysisType.intValue)
        waitFor { service.analysisResult.value?.timeL?.let { it > cached.timeL!! } == true }
    }

    @Test
    fun aVoiceChangeClipIsSavedInTheFilesDir() {
        var result: Pair<Boolean, String?>? = null
        LiveEventBus.get<Pair<Boolean, String?>>("keyboard_revice_voice_data").observeForever { result = it }
        service.keyboardData!!.callbacks.receiveAudioDataCallBack("voice", "classic", "x_girl", "你好呀", "app")
        waitFor { result != null }
        assertTrue(result!!.first)
        val clip = File(result!!.second!!)
        assertEquals(service.getExternalFilesDir(null), clip.parentFile)
        assertTrue(clip.name.endsWith(".mp3"))
        // the stand-in's clip: an ID3 tag naming the voice and the text, then the frames
        val bytes = clip.readBytes()
        assertEquals("ID3", String(bytes, 0, 3))
        assertTrue(String(bytes, Charsets.UTF_8).contains("x_girl:你好呀"))
    }

    @Test
    fun heldSpaceRecognisesSpeechIntoTheEditor() {
        shadowOf(service.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        service.onStartInputView(EditorInfo(), true)
        editText.setText("好的，")
        editText.setSelection(editText.text.length)
        idle()
        val space = KeyItem("30", value = 133, type = KeyItem.KeyType.SPACE)
        keys.pressLongListener(true, Offset.Zero, Rect.Zero, space)
        idle()
        assertTrue(service.isShowRecordPopup.value)
        SpeechEngineGenerator.heardNext = "明天见"
        keys.pressUpListener(false, true, Offset.Zero, space)
        waitFor { editText.text.toString() == "好的，明天见" }
        waitFor { !service.isShowRecordPopup.value }
    }

    @Test
    fun heldSpaceWithoutTheMicrophoneOpensThePermissionPage() {
        val space = KeyItem("30", value = 133, type = KeyItem.KeyType.SPACE)
        keys.pressLongListener(true, Offset.Zero, Rect.Zero, space)
        idle()
        assertFalse(service.isShowRecordPopup.value)
        compose.onNodeWithText("去设置").performClick()
        idle()
        assertEquals(1, shadowOf(service.application).nextStartedActivity.getIntExtra("permissionType", 0))
    }

    @Test
    fun theTryPageGetsTheKeyboardsPartsAndItsPersonaTapTypesTheFixedReply() {
        navigateToTryPage(service.application)
        // the try page, once shown, tells the keyboard to run its trial
        ActivityScenario.launch<TryActivity>(shadowOf(service.application).nextStartedActivity).use { page ->
            idle()
            // the system places the keyboard's window (Robolectric shows none); the keyboard then
            // reports its parts' screen rects to the try page's guide (the bus keeps the last offset
            // across tests, so it is reset first)
            listOf(0, 1200).forEach {
                LiveEventBus.get<Int>("keyboard_window_offset_y").post(it)
                idle()
            }
            lateinit var model: TryViewModel
            page.onActivity { model = it.viewModel }
            // the persona grid may still be loading its list; its rect follows once it is laid out
            waitFor { listOf(model.pasteRect, model.clickRect, model.sendRect, model.otherRect).all { it.value != null } }
            val persona = model.personaBean.value
            copy("在吗")
            press(KeyItem("粘贴", type = KeyItem.KeyType.PASTE))
            // the guide's persona step hands that persona back to the keyboard
            LiveEventBus.get<Pair<Boolean, PersonaBean>>("keyboard_persona_click").post(true to persona!!)
            idle()
            waitFor { editText.text.toString() == "刚在想你会不会找我呢，结果手机就亮了。" }
            typingDone()
        }
    }

    @Test
    fun aKeyboardWithAnExpiredTokenRegistersAsAVisitor() {
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(tokenExpire = 1, accountType = 2))
        service.onStartInputView(EditorInfo(), false)
        // a new device account of the stand-in's, in place of the phone account set up above
        waitFor { AccountCacheUtils.getLocalUserInfo()?.accountType == 1 }
        assertTrue(AccountCacheUtils.getLocalUserInfo()!!.accountId != account.accountId)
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
