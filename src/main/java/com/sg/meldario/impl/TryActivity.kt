/*
 * Hosts a practice chat screen for trying the keyboard, and on the first visit lays a step-by-step
 * guide overlay over the window. Screen rectangles of guide targets come in two ways: composable
 * callbacks (copy button, content field) and event-bus messages (send, persona, paste, other).
 * Each rectangle is stored in TryViewModel, whose flows the root composable collects and hands to
 * the overlay. The guide step moves through nextStep from 1 to 6, then wraps back to 1 and removes
 * the overlay. Bus observers are registered in onCreate and must be removed in onDestroy, while
 * onResume and onStop post whether this screen is in front.
 */
package com.sg.meldario.impl

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.utils.copyToClipboard
import com.sg.meldario.api.bean.ChatMessage
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.meldario.impl.component.GuideOverlayComponent
import com.sg.meldario.impl.component.TryRootComponent
import com.sg.meldario.impl.utils.ComposeViewToWindowUtils
import com.sg.meldario.impl.vm.TryViewModel
import com.sg.brivotra.api.mineProviderApi
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.showSoftKeyboard

class TryActivity : BaseActivity() {

    val viewModel: TryViewModel by viewModels()
    /**
     * A true value removes the window-attached guide overlay; false is ignored.
     */
    val keyboardCloseObserver: Observer<Boolean> = Observer { close ->
        if (close) {
            ComposeViewToWindowUtils.removeComposeView(this@TryActivity)
        }
    }
    val keyboardReplaySendRectObserver: Observer<Rect> = Observer { rect ->
        viewModel.setSendRect(rect)
    }
    /**
     * Stores both the rect and the persona, so step 3 can later post that same persona back on the
     * persona-click event.
     */
    val keyboardPersonaRectObserver: Observer<Pair<Rect, PersonaBean>> = Observer { pair ->
        viewModel.setClickRect(pair.first)
        viewModel.setPersona(pair.second)
    }
    val keyboardPasteContentRectObserver: Observer<Rect> = Observer { rect ->
        viewModel.setPasteRect(rect)
    }
    val keyboardOtherRectObserver: Observer<Rect> = Observer { rect ->
        viewModel.setOtherRect(rect)
    }

    @Composable
    override fun ActivityRootComponent() {
        val chatMessages = viewModel.userChatMessages.collectAsState()
        val currentStep = viewModel.currentStep.collectAsState()
        val copyRectState = viewModel.copyRect.collectAsState()
        val pasteRectState = viewModel.pasteRect.collectAsState()
        val contentEtRectState = viewModel.contentEtRect.collectAsState()
        val clickRectState = viewModel.clickRect.collectAsState()
        val sendRectState = viewModel.sendRect.collectAsState()
        val otherRectState = viewModel.otherRect.collectAsState()
        val persona = viewModel.personaBean.collectAsState()
        // The fixed greeting uses id "1" and an icon chosen by VestUtils.isHd(). It is rebuilt on
        // every recomposition.
        val message = ChatMessage(
            "1",
            false,
            if (VestUtils.isHd()) R.mipmap.ic_launcher_hongdou else R.mipmap.ic_launcher,
            "点击任意对话去粘贴，选择喜欢的方式去使用吧～",
            listOf("我有点累了", "我去洗澡了", "嗯嗯")
        )
        TryRootComponent(
            message,
            chatMessages.value,
            ::copyContent,
            ::jumpToWx,
            {
                // Passes the State holders rather than their values, so the overlay, which reads
                // .value inside its own composable lambda, picks up later step and rect changes.
                showGuideIfNeeded(currentStep, persona, copyRectState, pasteRectState, contentEtRectState, clickRectState, sendRectState, otherRectState)
            },
            ::onCopyRect,
            ::onContentEtRect,
            ::onUserMessageSent,
            ::onCloseClicked
        )
    }

    private fun jumpToWx() {
        mineProviderApi?.jumpToWx()
    }

    /**
     * Only steps 1, 3 and 4 act here; any other step does nothing. Step 1 copies the same phrase
     * the greeting offers first.
     */
    private fun onGuideStepClicked(currentStepValue: Int, persona: PersonaBean?) {
        when (currentStepValue) {
            1 -> {
                copyToClipboard("我有点累了")
            }

            3 -> {
                LiveEventBus.get<Pair<Boolean, PersonaBean?>>("keyboard_persona_click").post(Pair(true, persona))
            }

            4 -> {
                LiveEventBus.get<Boolean>("keyboard_persona_send").post(true)
            }
        }
    }

    private fun onContentEtRect(rect: Rect) {
        viewModel.setContentEtRect(rect)
    }

    private fun showGuideIfNeeded(currentStepState: State<Int>, personaState: State<PersonaBean?>, copyRectState: State<Rect?>, pasteRectState: State<Rect?>, contentEtRectState: State<Rect?>, clickRectState: State<Rect?>, sendRectState: State<Rect?>, otherRectState: State<Rect?>) {
        // 引导浮层只在首次展示
        if (!HomeCacheUtils.getIsShowedGuide()) {
            HomeCacheUtils.putIsShowedGuide(true)
            ComposeViewToWindowUtils.addComposeViewToWindow(this) {
                GuideOverlayComponent(
                    currentStepState.value,
                    copyRectState.value,
                    pasteRectState.value,
                    clickRectState.value,
                    sendRectState.value,
                    contentEtRectState.value,
                    otherRectState.value,
                    { onGuideStepClicked(currentStepState.value, personaState.value) },
                    { _ -> onGuideNext(currentStepState.value) }
                )
            }
        }
    }

    private fun onGuideNext(currentStepValue: Int) {
        nextStep(currentStepValue)
    }

    private fun onCloseClicked() {
        hideSoftKeyboard(this@TryActivity)
        finish()
    }

    private fun onCopyRect(rect: Rect) {
        viewModel.setCopyRect(rect)
    }

    /**
     * Null or empty text is dropped, so the chat list never gains a blank message.
     */
    private fun onUserMessageSent(sentText: String?) {
        if (!sentText.isNullOrEmpty()) {
            viewModel.addUserChatMessage(sentText)
        }
    }

    private fun copyContent(content: String) {
        copyToClipboard(content)
    }

    /**
     * For example, 5 becomes 6, and 6 becomes 1 and closes the overlay. No other upper bound is
     * checked, so any other value is simply incremented.
     */
    fun nextStep(currentStep: Int) {
        // Step 6 结束后，回到Step 1 循环，并且不再显示引导界面
        if (currentStep == 6) {
            viewModel.setCurrentStep(1)
            ComposeViewToWindowUtils.removeComposeView(this@TryActivity)
        } else {
            viewModel.setCurrentStep(currentStep + 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //开启页面后，仅在当前页面生效
        LiveEventBus.get<Rect>("keyboard_replay_send_rect").observeForever(keyboardReplaySendRectObserver)
        LiveEventBus.get<Pair<Rect, PersonaBean>>("keyboard_persona_rect").observeForever(keyboardPersonaRectObserver)
        LiveEventBus.get<Rect>("keyboard_parser_content_rect").observeForever(keyboardPasteContentRectObserver)
        LiveEventBus.get<Rect>("keyboard_other_rect").observeForever(keyboardOtherRectObserver)
        LiveEventBus.get<Boolean>("keyboard_close").observeForever(keyboardCloseObserver)
    }

    override fun onDestroy() {
        LiveEventBus.get<Rect>("keyboard_replay_send_rect").removeObserver(keyboardReplaySendRectObserver)
        LiveEventBus.get<Pair<Rect, PersonaBean>>("keyboard_persona_rect").removeObserver(keyboardPersonaRectObserver)
        LiveEventBus.get<Rect>("keyboard_parser_content_rect").removeObserver(keyboardPasteContentRectObserver)
        LiveEventBus.get<Rect>("keyboard_other_rect").removeObserver(keyboardOtherRectObserver)
        LiveEventBus.get<Boolean>("keyboard_close").removeObserver(keyboardCloseObserver)
        // Observers are detached before super.onDestroy so no bus event reaches the view model of
        // a destroyed screen.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Announces that this screen is in front; onStop posts false when it leaves, so listeners
        // see the state while it is visible.
        LiveEventBus.get<Boolean>("keyboard_try").post(true)
        // 界面渲染完后再弹键盘
        window.decorView.postDelayed({ showSoftKeyboard(this) }, 200)
    }

    override fun onStop() {
        super.onStop()
        LiveEventBus.get<Boolean>("keyboard_try").post(false)
    }
}
