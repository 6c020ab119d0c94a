/*
 * Calls the input engine through DWApi directly, without the keyboard service, and checks the
 * rules the keyboards rely on. The fields collect what the engine's callbacks hand back. type
 * sends each key and then one updateCand, so candidates and composing reflect the whole input.
 * Each test starts in 26-key pinyin mode, and tests that need another mode re-initialise.
 * DWApi.reset is called between typings within a test, so the next input does not append to the
 * last.
 */
package com.sg.dalsalix

import androidx.test.core.app.ApplicationProvider
import com.bradara.hw.DWApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The engine rules the keyboards rest on, through DWApi as the keyboards call it: syllable split
 * of the composing pinyin, candidate order, selection, delete, 9-key syllables and stroke codes.
 */
@RunWith(RobolectricTestRunner::class)
class InputEngineTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private var candidates: List<String> = emptyList()
    private var composing: String? = null
    private val committed = StringBuilder()

    @Before
    fun start() {
        // Runs before each test and fails it at once if the engine cannot initialise in 26-key
        // mode.
        assertTrue(DWApi.pyInit(context, 26))
    }

    private fun type(keys: String) {
        // The third updateCand callback is ignored; only the candidates and the composing text are
        // kept.
        keys.forEach { DWApi.sendKey(it.code) { text -> committed.append(text) } }
        DWApi.updateCand({ candidates = it }, { composing = it }, {})
    }

    @Test
    fun pinyinSplitsIntoSyllablesAndKeepsTypedSeparators() {
        type("nihao")
        assertEquals("ni'hao", composing)
        DWApi.reset()
        type("xian")
        // "xian" stays one syllable. A typed apostrophe, as in "xi'an", is kept and forces the
        // split, making 西安 the first candidate.
        assertEquals("xian", composing)
        DWApi.reset()
        type("xi'an")
        assertEquals("xi'an", composing)
        assertEquals("西安", candidates.first())
    }

    @Test
    fun phrasesComeBeforeSingleHanziAndFrequentHanziFirst() {
        type("ni")
        assertEquals("你", candidates.first())
        DWApi.reset()
        type("nihao")
        // The phrase covering both syllables comes before the single hanzi of the first syllable.
        assertEquals("你好", candidates[0])
        assertEquals("你", candidates[1])
        // a whole-input sentence leads when no phrase covers all syllables
        DWApi.reset()
        type("woaini")
        assertEquals("我爱你", candidates.first())
    }

    @Test
    fun choosingAHanziKeepsTheRestOfThePinyinUntilAllIsChosen() {
        type("nihao")
        // Picking a hanzi that covers only part of the input commits nothing yet.
        DWApi.selectCand(candidates.indexOf("你"))
        assertNull(DWApi.getCommitString())
        DWApi.updateCand({ candidates = it }, { composing = it }, {})
        // The composing text now shows the chosen hanzi followed by the pinyin still left to
        // choose.
        assertEquals("你hao", composing)
        DWApi.selectCand(candidates.indexOf("好"))
        assertEquals("你好", DWApi.getCommitString())
        // Once every syllable is chosen, the whole phrase is the commit string and no key input is
        // left.
        assertFalse(DWApi.hasKeyInput())
    }

    @Test
    fun deleteRemovesTheLastKeyAndEmptiesTheEngineAtTheEnd() {
        type("hao")
        // 134 is the delete key's value; each delete removes the last key, so "hao" becomes "ha".
        DWApi.sendKey(134) {}
        DWApi.updateCand({ candidates = it }, { composing = it }, {})
        assertEquals("ha", composing)
        DWApi.sendKey(134) {}
        DWApi.sendKey(134) {}
        DWApi.updateCand({ candidates = it }, { composing = it }, {})
        // Deleting all three keys leaves no key input, and updateCand then reports an empty
        // candidate list.
        assertFalse(DWApi.hasKeyInput())
        assertEquals(emptyList<String>(), candidates)
    }

    @Test
    fun nineKeyDigitsOfferSyllablesAndAChosenSyllableNarrowsTheCandidates() {
        // Re-initialising with 13 makes digit keys produce syllable choices, which the 26-key mode
        // set in start does not.
        assertTrue(DWApi.pyInit(context, 13))
        type("64")
        // The syllables are read by index up to getSyllableNum; for "64", "ni" comes first and
        // "mi" second.
        val syllables = (0 until DWApi.getSyllableNum()).map { DWApi.getSyllableString(it) }
        assertEquals(listOf("ni", "mi"), syllables.take(2))
        assertEquals("你", candidates.first())
        // Selecting a syllable by index narrows the candidates, so 米 is included and 你 is dropped.
        DWApi.selectSyllable(syllables.indexOf("mi"))
        DWApi.updateCand({ candidates = it }, { composing = it }, {})
        assertEquals("mi", composing)
        assertTrue("米" in candidates)
        assertFalse("你" in candidates)
    }

    @Test
    fun strokeCodesListTheHanziThatStartWithThem() {
        assertTrue(DWApi.skInit(context))
        // In stroke mode the digit codes show as stroke characters in the composing text.
        type("31")
        assertEquals("丿一", composing)
        assertTrue(candidates.containsAll(listOf("我", "千", "手", "生")))
        // the stroke table's order, which is by frequency
        assertEquals("我", candidates.first())
    }
}
