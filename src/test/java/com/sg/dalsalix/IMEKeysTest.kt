/*
 * Drives the running keyboard service under Robolectric through key items, Compose nodes and raw
 * touches, then checks the current keyboard type, the editor text, and what the service starts or
 * asks of the system. Each test first picks a layout with choose, or an input class with startOn.
 * It then presses keys and reads back the service's state, such as currentKeyboardType,
 * candidateItems and the popup flags. Two tests swap a system binder for a java.lang.reflect.Proxy
 * that records the calls they care about. Activities the keyboard opens are read from the shadow
 * application's nextStartedActivity, which hands back each started intent once, in order.
 */
package com.sg.dalsalix

import android.media.AudioManager
import android.media.IAudioService
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.swipeUp
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations
import com.android.internal.inputmethod.InputMethodPrivilegedOperations
import org.junit.Assert.assertFalse
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.math.abs
import android.text.InputType
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyItem.KeyType
import com.sg.dalsalix.model.KeyboardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The number, symbol and stroke keyboards, the switching keys, long-press alternates, the
 * more-candidates panel, the top menu's skin and close and the setting key, and key feedback.
 */
@RunWith(RobolectricTestRunner::class)
class IMEKeysTest : KeyboardTestBase() {
    /**
     * A getter rather than a stored value, so each assertion reads the keyboard type after the
     * latest press, not a copy taken at construction.
     */
    private val type get() = service.currentKeyboardType.value

    @Test
    fun numberKeyboardDigitsCommit() {
        // No key is pressed here; the number keyboard is chosen from the field's input class
        // alone.
        startOn(InputType.TYPE_CLASS_NUMBER)
        assertEquals(KeyboardType.NUMBER_KEYBOARD, type)
        // the number keyboard's keys "3" and "14": 1 and 0
        press(KeyItem("3", value = 1, outPutValue = "1", type = KeyType.FULL))
        // Only outPutValue is given for key "14", so the committed text comes from outPutValue,
        // and the two presses give "1" then "0", that is "10".
        press(KeyItem("14", outPutValue = "0", type = KeyType.FULL))
        assertEquals("10", editText.text.toString())
    }

    @Test
    fun symbolCategoryAndSymbolCommitThenTheInputKeyboardReturns() {
        choose("拼音26键")
        // The symbol keyboard is opened from pinyin 26-key, so the check below can show that one
        // committed symbol returns to that same keyboard.
        press(KeyItem("symbol", type = KeyType.SYMBOL))
        assertEquals(KeyboardType.SYMBOL_KEYBOARD, type)
        compose.onNodeWithText("数学").performClick()
        idle()
        // This symbol is looked up only after the math category is chosen, because the category
        // decides which symbols are shown.
        compose.onNodeWithText("\u03c0").performClick()
        idle()
        assertEquals("\u03c0", editText.text.toString())
        // No back key was pressed: committing a symbol alone brought back the input keyboard that
        // opened the symbol page.
        assertEquals(KeyboardType.PINYIN_26_KEY, type)
    }

    @Test
    fun strokeCodesShowCandidatesAndATapCommits() {
        choose("笔画键盘")
        assertEquals(KeyboardType.SK_KEYBOARD, type)
        // the stroke keyboard's keys "5" (丿 3) and "7" (丶 4)
        press(KeyItem("5", value = '3'.code))
        press(KeyItem("7", value = '4'.code))
        // Candidates are read from the service's state before any tap, so this checks the engine
        // result and not the UI.
        assertTrue(service.candidateItems.value.any { it.text == "人" })
        compose.onNodeWithText("人").performClick()
        idle()
        assertEquals("人", editText.text.toString())
    }

    @Test
    fun switchingKeysChangeKeyboards() {
        choose("拼音9键")
        press(KeyItem("zhen", type = KeyType.ZH_EN))
        assertEquals(KeyboardType.ENGLISH_KEYBOARD, type)
        // A second ZH_EN press returns to the 9-key layout chosen earlier, not to some default
        // Chinese keyboard.
        press(KeyItem("zhen", type = KeyType.ZH_EN))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
        press(KeyItem("number", type = KeyType.NUMBER))
        assertEquals(KeyboardType.NUMBER_KEYBOARD, type)
        // BACK from the number keyboard restores the keyboard it came from, here PINYIN_9_KEY.
        press(KeyItem("back", type = KeyType.BACK))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
        press(KeyItem("symbol", type = KeyType.SYMBOL))
        assertEquals(KeyboardType.SYMBOL_KEYBOARD, type)
        // The symbol keyboard uses its own back type, SYMBOL_BACK, and it also returns to the
        // 9-key layout.
        press(KeyItem("back", type = KeyType.SYMBOL_BACK))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
    }

    @Test
    fun keyVibrationAndSoundFollowTheMineSettings() {
        choose("拼音26键")
        // The shadow vibrator keeps the length of the last vibration and stays at 0 until one
        // happens.
        val vibrator = shadowOf(service.application.getSystemService(Vibrator::class.java))
        // the key click reaches the system's audio service: a recording stand-in takes its place
        val effects = mutableListOf<Int>()
        val audio = IAudioService::class.java
        // The real binder is kept so the proxy can forward every other call to it and the finally
        // block can put it back; sService is static and would otherwise outlive this test.
        val system = ReflectionHelpers.callStaticMethod<IAudioService>(AudioManager::class.java, "getService")
        // Only playSoundEffect is recorded, by its first argument, the effect type. args is null
        // for methods with no parameters, hence the empty-array fallback.
        ReflectionHelpers.setStaticField(AudioManager::class.java, "sService",
            Proxy.newProxyInstance(audio.classLoader, arrayOf(audio)) { _, method, args ->
                if (method.name == "playSoundEffect") effects += args[0] as Int
                else method.invoke(system, *(args ?: emptyArray()))
            })
        try {
            // The settings are read at each key touch, so changing them between touches inside one
            // test is enough.
            MineCacheUtils.vibrationEnabled = false
            MineCacheUtils.soundEnabled = false
            // Raw down and up touches are used instead of press(), so the key's own touch handling
            // runs, and that is where the feedback fires.
            compose.onNodeWithText("A").performTouchInput { down(center); up() }
            idle()
            assertEquals(0L, vibrator.milliseconds)
            assertEquals(emptyList<Int>(), effects)
            MineCacheUtils.vibrationEnabled = true
            MineCacheUtils.soundEnabled = true
            compose.onNodeWithText("S").performTouchInput { down(center); up() }
            idle()
            // 20 ms is the vibration length one key touch produces once vibration is on.
            assertEquals(20L, vibrator.milliseconds)
            // A single touch yields exactly one standard key-press sound.
            assertEquals(listOf(AudioManager.FX_KEYPRESS_STANDARD), effects)
        } finally {
            ReflectionHelpers.setStaticField(AudioManager::class.java, "sService", system)
        }
    }

    @Test
    fun longPressShowsTheKeysAlternatesAndCommitsTheOneUnderTheFinger() {
        choose("拼音26键")
        // Q's centre is fetched before the popup opens. Once the popup lists Q as well, the text
        // matches two nodes and onNodeWithText would fail.
        val q = compose.onNodeWithText("Q").fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { down(q) }
        // The main looper's clock moves forward 350 ms while the finger stays down, so the
        // long-press timer fires; idle alone does not move time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        idle()
        assertTrue(service.isShowMorePopup.value)
        // the popup over the key lists Q, 1, q; the finger slides onto 1 and lifts
        val one = compose.onNodeWithText("1").fetchSemanticsNode().boundsInRoot.center
        // The finger keeps Q's y and moves only to 1's x, sliding sideways along the popup.
        compose.onRoot().performTouchInput { moveTo(Offset(one.x, q.y)) }
        idle()
        // Lifting the finger commits the alternate under it and closes the popup, as the next two
        // checks show.
        compose.onRoot().performTouchInput { up() }
        idle()
        assertEquals("1", editText.text.toString())
        assertFalse(service.isShowMorePopup.value)
    }

    @Test
    fun moreCandidatesPanelScrollsToLaterCandidatesAndATapCommitsOne() {
        choose("拼音26键")
        press(KeyItem("Y", value = 'y'.code))
        press(KeyItem("I", value = 'i'.code))
        compose.onNodeWithContentDescription("更多候选").performClick()
        idle()
        assertTrue(service.isShowMoreLenovoPopup.value)
        // four rows of four show at a time; the sixth row lies below them
        val later = service.candidateItems.value[21].text!!
        compose.onNodeWithText(later).assertDoesNotExist()
        // a slow drag of three rows upwards, from the panel's first candidate (the bar shows it too)
        compose.onAllNodesWithText(service.candidateItems.value[0].text!!).onLast()
            .performTouchInput { swipeUp(centerY, centerY - 3 * height, durationMillis = 1000) }
        idle()
        compose.onNodeWithText(later).performClick()
        idle()
        assertEquals(later, editText.text.toString())
        // Tapping a candidate in the panel commits it and closes the panel.
        assertFalse(service.isShowMoreLenovoPopup.value)
    }

    @Test
    fun theMoreCandidatesPanelFollowsADeleteOnItsOwnKey() {
        choose("拼音26键")
        "nihao".forEach { press(KeyItem(it.uppercase(), value = it.code)) }
        compose.onNodeWithContentDescription("更多候选").performClick()
        idle()
        // the panel's delete key: ni'hao becomes ni'ha, and the panel lists its candidates
        press(KeyItem("1", value = 134, type = KeyType.DELETE))
        // 你好 is gone, so the panel's list was rebuilt from ni'ha rather than kept.
        compose.onNodeWithText("你好").assertDoesNotExist()
        // 你哈 can appear on both the candidate bar and the panel, so the last match is tapped.
        compose.onAllNodesWithText("你哈").onLast().performClick()
        idle()
        assertEquals("你哈", editText.text.toString())
    }

    /** The top menu's buttons right of intimacy ("25"), left to right: skin, close. */
    private fun menuRightOfIntimacy(): List<Offset> {
        // The intimacy count "25" is the anchor. Clickable nodes count as the same menu row when
        // their centre y is within 1 px of its centre and they lie to its right.
        val intimacy = compose.onNodeWithText("25").fetchSemanticsNode().boundsInRoot
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            .filter { it.left > intimacy.left && abs(it.center.y - intimacy.center.y) < 1f }
            .sortedBy { it.left }.map { it.center }
    }

    @Test
    fun skinInTheTopMenuAndTheHandwritingSettingKeyOpenTheAppOnTheirPages() {
        // Sorted by left edge, so the first button is skin and the last is close.
        val skin = menuRightOfIntimacy().first()
        compose.onRoot().performTouchInput { click(skin) }
        idle()
        assertEquals("skinInto", shadowOf(service.application).nextStartedActivity.getStringExtra("intoType"))
        // the setting key is the first key of the handwriting keyboard's bottom row
        choose("半屏手写")
        // The tap point is taken from the root's width and bottom, so it lands on the first key of
        // the handwriting keyboard's bottom row.
        compose.onRoot().performTouchInput { click(Offset(width / 18f, bottom - 40f)) }
        idle()
        assertEquals("settingInto", shadowOf(service.application).nextStartedActivity.getStringExtra("intoType"))
    }

    @Test
    fun closeInTheTopMenuAsksTheSystemToHideTheKeyboard() {
        // the system's end of requestHideSelf: a recording stand-in
        var hideFlags: Int? = null
        val ops = IInputMethodPrivilegedOperations::class.java
        // mPrivOps carries the service's calls to the system. Setting a proxy into it catches
        // requestHideSelf's hideMySoftInput call without a real system behind it.
        ReflectionHelpers.getField<InputMethodPrivilegedOperations>(service, "mPrivOps")
            .set(Proxy.newProxyInstance(ops.classLoader, arrayOf(ops)) { _, method, args ->
                if (method.name == "hideMySoftInput") {
                    // The second argument is the hide flags. The trailing CompletableFuture is
                    // completed so the caller waiting on it can return; every other method just
                    // gets null.
                    hideFlags = args[1] as Int
                    (args.last() as CompletableFuture<Any?>).complete(null)
                }
                null
            } as IInputMethodPrivilegedOperations)
        compose.onRoot().performTouchInput { click(menuRightOfIntimacy().last()) }
        idle()
        // Flags of 0 show the close button asked for a plain hide.
        assertEquals(0, hideFlags)
    }
}
