package com.sg.obnerio.impl

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import backend.BackendServer
import com.sg.melberio.api.getAccountProvider
import com.sg.obnerio.api.navigateToPersonaSettingPage
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The persona setting wizard, opened by its route with the personaType/personaItemType extras. */
@RunWith(RobolectricTestRunner::class)
class PersonaSettingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun freshViewModel() = resetPersonaViewModel()

    private fun tapText(text: String) {
        passClickDebounce()
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun next() = tapText(app.getString(R.string.next_step))

    /** The back arrow, the page's first clickable node. */
    private fun back() {
        passClickDebounce()
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        compose.waitForIdle()
    }

    /** The step's title; its "%s" stays empty for the other half (personaType 2). */
    private fun assertTitle(res: Int, who: String = "") =
        compose.onNodeWithText(app.getString(res).format(who)).assertExists()

    @Test
    fun wizardWalksSexBirthdayPersonalityCareerHobbyAndSaves() {
        val account = backend.accounts.create()
        logIn(account)
        val page = openRoute<PersonaSettingActivity> { navigateToPersonaSettingPage(it, 2, 3) }

        // Sex: the card above the label is the tap target.
        compose.onNodeWithText("她是女生").performTouchInput { click(Offset(centerX, -100f)) }
        next()
        // Birthday: the year wheel (first of the three) is turned back from this year.
        assertTitle(R.string.text_birthday_date)
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        // Once the fling has settled, the wheel reports its index 50 ms later.
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(100)
        compose.waitForIdle()
        next()
        assertTitle(R.string.choose_personality)
        tapText("幽默")
        next()
        // Previous (the back arrow) returns to personality, whose choice was kept by saveTemp.
        assertTitle(R.string.choose_career)
        back()
        assertTitle(R.string.choose_personality)
        next()
        // Back again from the step re-entered: personality, not the step before it.
        back()
        assertTitle(R.string.choose_personality)
        next()
        tapText("教师")
        next()
        assertTitle(R.string.choose_hobby)
        tapText("吉他")
        // The last step's button saves: update, then query into the account cache, then close.
        tapText(app.getString(R.string.text_persona_save))
        compose.waitFor { page.activity().isFinishing }

        val saved = account.personas["2"]!!
        assertEquals(0, saved["gender"])
        assertTrue(LocalDate.parse(saved["birthday"] as String).year < LocalDate.now().year)
        assertEquals(listOf("幽默"), saved["personality"])
        assertEquals(listOf("教师"), saved["career"])
        assertEquals(listOf("吉他"), saved["hobby"])
        val cached = getAccountProvider()!!.honeyPersonaInfo!!
        assertEquals(saved["birthday"], cached.birthday)
        assertEquals(listOf("吉他"), cached.hobby)
    }

    @Test
    fun nextWithNothingChosenStaysOnTheStep() {
        val page = openRoute<PersonaSettingActivity> { navigateToPersonaSettingPage(it, 1, 5) }
        assertTitle(R.string.choose_personality, "你")
        next()
        assertEquals(app.getString(R.string.least_one), ShadowToast.getTextOfLatestToast())
        assertTitle(R.string.choose_personality, "你")
        assertFalse(page.activity().isFinishing)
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
