/*
 * Exercises TryActivity under Robolectric. Each test starts the page through navigateToTryPage,
 * launches the activity the app context recorded, and closes it with use. The tests read the
 * activity's view model inside onActivity, exchange keyboard events with the page through
 * LiveEventBus channels, and read the system clipboard to see what a tap copied. The guide test
 * depends on its order: observers first, then the keyboard inset, then the posted rects, then one
 * tap per step.
 */
package com.sg.meldario.impl

import android.content.ClipboardManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.test.core.app.ActivityScenario
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.meldario.api.navigateToTryPage
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.obnerio.api.bean.PersonaBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** TryActivity: trying the keyboard on a sample chat, with its first-time guide. */
@RunWith(RobolectricTestRunner::class)
class TryPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * navigateToTryPage only starts the activity on the app context. Robolectric records that
     * intent, and launching it gives a scenario the test owns.
     */
    private fun openTry(): ActivityScenario<TryActivity> {
        navigateToTryPage(app)
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    /**
     * Null when nothing has been copied yet, or when the first clip item has no text.
     */
    private fun clipText() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text

    /** The keyboard comes up: the window reports an IME inset. */
    private fun ActivityScenario<TryActivity>.showKeyboard() = onActivity {
        // Sends a bottom IME inset of 900 px, marked visible, to the decor view. The guide test
        // relies on this to bring the guide up.
        ViewCompat.dispatchApplyWindowInsets(
            it.window.decorView,
            WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 900))
                .setVisible(WindowInsetsCompat.Type.ime(), true)
                .build()
        )
    }

    /**
     * onActivity runs the block on the main thread before returning, so the captured step is
     * current when it is returned.
     */
    private fun ActivityScenario<TryActivity>.step(): Int {
        var step = 0
        onActivity { step = it.viewModel.currentStep.value }
        return step
    }

    @Test
    fun suggestionsCopyWeChatIsAskedForAndSentTextBecomesABubble() {
        openTry().use {
            compose.onNodeWithText("我去洗澡了").performClick()
            assertEquals("我去洗澡了", clipText())
            compose.onNodeWithText("去微信使用").performClick()
            // No WeChat app is installed on the test device, so the page answers with this toast.
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("发送").performClick()
            // Nothing typed, no bubble.
            it.onActivity { a -> assertEquals(null, a.viewModel.userChatMessages.value) }
            compose.onNode(hasSetTextAction()).performTextInput("晚安")
            pastClickDebounce()
            compose.onNodeWithText("发送").performClick()
            compose.onNodeWithText("晚安").assertExists()
        }
    }

    @Test
    fun theGuideWalksItsSixStepsOverTheKeyboardOnce() {
        // Records persona-click payloads and a "send" marker in arrival order, so one list checks
        // both which events fired and their sequence.
        val clicks = mutableListOf<Any>()
        val personaClick = Observer<Pair<Boolean, PersonaBean?>> { clicks += it }
        val send = Observer<Boolean> { clicks += "send" }
        LiveEventBus.get<Pair<Boolean, PersonaBean?>>("keyboard_persona_click").observeForever(personaClick)
        LiveEventBus.get<Boolean>("keyboard_persona_send").observeForever(send)
        openTry().use { scenario ->
            assertFalse(HomeCacheUtils.getIsShowedGuide())
            scenario.showKeyboard()
            idleFor(400)
            compose.waitFor { HomeCacheUtils.getIsShowedGuide() }
            // Two semantics roots mean the guide is showing in its own layer above the page; the
            // taps below go to root index 1.
            assertEquals(2, compose.onAllNodes(isRoot()).fetchSemanticsNodes().size)

            // The keyboard reports where its parts are.
            val persona = PersonaBean()
            // Each rect is where the keyboard reports one of its parts; for example, the content
            // area's centre is (600, 1850). The view model holds six tap targets read back below.
            LiveEventBus.get<Rect>("keyboard_parser_content_rect").post(Rect(100f, 1800f, 1100f, 1900f))
            LiveEventBus.get<Pair<Rect, PersonaBean>>("keyboard_persona_rect").post(Rect(100f, 2000f, 300f, 2100f) to persona)
            LiveEventBus.get<Rect>("keyboard_replay_send_rect").post(Rect(900f, 2000f, 1100f, 2100f))
            LiveEventBus.get<Rect>("keyboard_other_rect").post(Rect(100f, 2200f, 300f, 2300f))
            compose.waitForIdle()

            val rects = mutableListOf<Rect>()
            scenario.onActivity {
                val vm = it.viewModel
                rects += listOf(vm.copyRect, vm.pasteRect, vm.clickRect, vm.sendRect, vm.contentEtRect, vm.otherRect)
                    .map { rect -> rect.value!! }
            }
            // Step n expects a tap at the centre of the n-th target, so step 1 is tapped at
            // copyRect. Each tap goes to the guide layer and must move the step on by one.
            rects.forEachIndexed { index, rect ->
                assertEquals(index + 1, scenario.step())
                compose.onAllNodes(isRoot())[1].performTouchInput { click(rect.center) }
                compose.waitForIdle()
            }
            assertEquals("我有点累了", clipText())
            assertEquals(listOf<Any>(true to persona, "send"), clicks)
            // After the sixth step the guide is gone for good.
            assertEquals(1, scenario.step())
            assertEquals(1, compose.onAllNodes(isRoot()).fetchSemanticsNodes().size)
        }
        // Observers added with observeForever stay until they are removed, so both are taken off
        // here.
        LiveEventBus.get<Pair<Boolean, PersonaBean?>>("keyboard_persona_click").removeObserver(personaClick)
        LiveEventBus.get<Boolean>("keyboard_persona_send").removeObserver(send)
    }

    @Test
    fun theTryPageTellsTheKeyboardWhileItIsShown() {
        val states = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { states += it }
        LiveEventBus.get<Boolean>("keyboard_try").observeForever(observer)
        openTry().use { compose.waitForIdle() }
        // The false is posted as the activity goes away, after use has closed the scenario, so
        // this wait comes after the block.
        compose.waitFor { states.lastOrNull() == false }
        assertEquals(listOf(true, false), states)
        LiveEventBus.get<Boolean>("keyboard_try").removeObserver(observer)
    }
}
