/*
 * Types into an editor through the service the way a user would: keys are tapped by text node, by
 * computed offset, or pressed as key items, and the engine's state is read back from the service.
 * candidateFirst holds the composing pinyin and candidateItems the candidates, while editText
 * shows what was committed. The held-delete test drives the main looper's clock by hand, because
 * its repeat timing runs on that looper.
 */
package com.sg.dalsalix

import android.os.Looper
import android.text.InputType
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Text input through the keyboard: pinyin, English, handwriting, the chooser and the keys. */
@RunWith(RobolectricTestRunner::class)
class IMEServiceTest : KeyboardTestBase() {
    @Test
    fun inputViewIsOwnedByTheServiceAndANumberFieldGetsTheNumberKeyboard() {
        // Compose in the input window needs a lifecycle owner on the decor view, and the service
        // itself fills that role.
        assertSame(service, service.window.window!!.decorView.findViewTreeLifecycleOwner())
        // Before any field-specific start, the keyboard shows the help-reply keyboard.
        assertEquals(KeyboardType.HELP_REPLY_KEYBOARD, service.currentKeyboardType.value)
        startOn(InputType.TYPE_CLASS_NUMBER)
        assertEquals(KeyboardType.NUMBER_KEYBOARD, service.currentKeyboardType.value)
    }

    @Test
    fun typedPinyinCommitsTheTappedCandidateAndSpaceCommitsTheFirst() {
        choose("拼音26键")
        assertEquals(KeyboardType.PINYIN_26_KEY, service.currentKeyboardType.value)
        "NIHAO".forEach { letter ->
            compose.onNodeWithText(letter.toString()).performTouchInput { down(center); up() }
            // Idling after each letter lets the engine and the candidate bar update before the
            // next touch.
            idle()
        }
        // candidateFirst holds the composing pinyin, split into syllables with an apostrophe.
        assertEquals("ni'hao", service.candidateFirst.value)
        compose.onNodeWithText("你好").performClick()
        idle()
        assertEquals("你好", editText.text.toString())

        press(KeyItem("W", value = 'w'.code))
        press(KeyItem("O", value = 'o'.code))
        // Space commits the first candidate of "wo", which is appended after the earlier 你好.
        press(KeyItem("30", value = 133, type = KeyItem.KeyType.SPACE))
        assertEquals("你好我", editText.text.toString())
    }

    @Test
    fun nineKeyDigitsTakeAChosenSyllableAndCommit() {
        choose("拼音9键")
        assertEquals(KeyboardType.PINYIN_9_KEY, service.currentKeyboardType.value)
        // The digits are sent as their character codes '6' and '4', like the nine-key keys
        // themselves.
        press(KeyItem("9", value = '6'.code))
        press(KeyItem("7", value = '4'.code))
        // the left column lists the syllables of the digits; a tap there chooses one
        compose.onNodeWithText("mi").performClick()
        idle()
        // Choosing "mi" in the syllable column fixes the composing text to that syllable and
        // narrows the candidates to it.
        assertEquals("mi", service.candidateFirst.value)
        compose.onNodeWithText("米").performClick()
        idle()
        assertEquals("米", editText.text.toString())
    }

    @Test
    fun englishLettersCommitWithShift() {
        choose("英文26键")
        assertEquals(KeyboardType.ENGLISH_KEYBOARD, service.currentKeyboardType.value)
        compose.onNodeWithText("h").performTouchInput { down(center); up() }
        idle()
        // the shift key shows no text: it sits one row below a
        val a = compose.onNodeWithText("a").fetchSemanticsNode().boundsInRoot
        val q = compose.onNodeWithText("q").fetchSemanticsNode().boundsInRoot
        // The shift point is one row height below a, with the row height taken as the distance
        // from q's row to a's row.
        val shift = Offset(a.center.x, a.center.y + (a.center.y - q.center.y))
        compose.onRoot().performTouchInput { down(shift); up() }
        idle()
        // After shift the labels are upper case, so an "I" node exists. One shift capitalises a
        // single letter, giving "hI".
        compose.onNodeWithText("I").performTouchInput { down(center); up() }
        idle()
        assertEquals("hI", editText.text.toString())
    }

    @Test
    fun heldDeleteRepeatsUntilReleased() {
        choose("拼音26键")
        "nihao".forEach { press(KeyItem(it.uppercase(), value = it.code)) }
        val delete = KeyItem("删除", value = 134, type = KeyItem.KeyType.DELETE)
        // held: after 300 ms one delete, then one every 150 ms
        keys.pressLongListener(true, Offset.Zero, Rect.Zero, delete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
        keys.pressUpListener(false, true, Offset.Zero, delete)
        // Another 500 ms after release brings no further deletes, which shows the repeat stopped
        // on release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("ni", service.candidateFirst.value)
    }

    @Test
    fun handwritingInkGivesNoCandidatesWithoutARecognizer() {
        choose("半屏手写")
        assertEquals(KeyboardType.HALF_HANDWRITING_KEYBOARD, service.currentKeyboardType.value)
        compose.onRoot().performTouchInput {
            // A stroke across the middle of the handwriting area gives ink, but with no recognizer
            // it yields no candidates and commits nothing.
            swipe(Offset(width * 0.3f, height * 0.35f), Offset(width * 0.6f, height * 0.45f), 200)
        }
        idle()
        assertTrue(service.candidateItems.value.isEmpty())
        assertEquals("", editText.text.toString())
    }

    @Test
    fun intimacyInTheTopMenuOpensTheAppOnItsPage() {
        // The intimacy count "25" in the top menu is clickable and opens the app with the intoType
        // extra "intimacyInto".
        compose.onNodeWithText("25").performClick()
        idle()
        val started = shadowOf(service.application).nextStartedActivity
        assertEquals("intimacyInto", started.getStringExtra("intoType"))
    }
}
