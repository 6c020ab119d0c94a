package com.sg.dalsalix

import android.os.Vibrator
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

/** The number, symbol and stroke keyboards, the switching keys, and key feedback. */
@RunWith(RobolectricTestRunner::class)
class IMEKeysTest : KeyboardTestBase() {
    private val type get() = service.currentKeyboardType.value

    @Test
    fun numberKeyboardDigitsCommit() {
        startOn(InputType.TYPE_CLASS_NUMBER)
        assertEquals(KeyboardType.NUMBER_KEYBOARD, type)
        // the number keyboard's keys "3" and "14": 1 and 0
        press(KeyItem("3", value = 1, outPutValue = "1", type = KeyType.FULL))
        press(KeyItem("14", outPutValue = "0", type = KeyType.FULL))
        assertEquals("10", editText.text.toString())
    }

    @Test
    fun symbolCategoryAndSymbolCommitThenTheInputKeyboardReturns() {
        choose("拼音26键")
        press(KeyItem("symbol", type = KeyType.SYMBOL))
        assertEquals(KeyboardType.SYMBOL_KEYBOARD, type)
        compose.onNodeWithText("数学").performClick()
        idle()
        compose.onNodeWithText("\u03c0").performClick()
        idle()
        assertEquals("\u03c0", editText.text.toString())
        assertEquals(KeyboardType.PINYIN_26_KEY, type)
    }

    @Test
    fun strokeCodesShowCandidatesAndATapCommits() {
        choose("笔画键盘")
        assertEquals(KeyboardType.SK_KEYBOARD, type)
        // the stroke keyboard's keys "5" (丿 3) and "7" (丶 4)
        press(KeyItem("5", value = '3'.code))
        press(KeyItem("7", value = '4'.code))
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
        press(KeyItem("zhen", type = KeyType.ZH_EN))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
        press(KeyItem("number", type = KeyType.NUMBER))
        assertEquals(KeyboardType.NUMBER_KEYBOARD, type)
        press(KeyItem("back", type = KeyType.BACK))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
        press(KeyItem("symbol", type = KeyType.SYMBOL))
        assertEquals(KeyboardType.SYMBOL_KEYBOARD, type)
        press(KeyItem("back", type = KeyType.SYMBOL_BACK))
        assertEquals(KeyboardType.PINYIN_9_KEY, type)
    }

    @Test
    fun keyVibrationFollowsTheMineSetting() {
        choose("拼音26键")
        val vibrator = shadowOf(service.application.getSystemService(Vibrator::class.java))
        MineCacheUtils.vibrationEnabled = false
        MineCacheUtils.soundEnabled = false
        compose.onNodeWithText("A").performTouchInput { down(center); up() }
        idle()
        assertEquals(0L, vibrator.milliseconds)
        MineCacheUtils.vibrationEnabled = true
        MineCacheUtils.soundEnabled = true
        compose.onNodeWithText("S").performTouchInput { down(center); up() }
        idle()
        assertEquals(20L, vibrator.milliseconds)
    }
}
