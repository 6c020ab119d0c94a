/*
 * Checks the persona home page for personaType 2 against a BackendServer shared by the class, with
 * the shared persona view model dropped before each test. The test creates an account with a
 * persona under the key "2", logs it in locally, and runs queryPersona so the cache holds that
 * persona. It then opens the page by its route. It checks the fields shown, the intent an item tap
 * starts, and that saving refreshes the account provider's cache from the backend.
 */
package com.sg.obnerio.impl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.getAccountProvider
import com.sg.obnerio.api.navigateToPersonaHomePage
import com.sg.obnerio.api.personaProviderApi
import com.sg.zalroren.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The persona home, opened by its route for the other half (personaType 2). */
@RunWith(RobolectricTestRunner::class)
class PersonaHomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun freshViewModel() = resetPersonaViewModel()

    @Test
    fun homeShowsTheCachedPersonaOpensAnItemAndSaves() {
        val account = backend.accounts.create()
        account.personas["2"] = mutableMapOf("gender" to 0, "birthday" to "1995-05-07",
            "personality" to listOf("幽默"), "career" to listOf("教师"), "hobby" to listOf("吉他"))
        logIn(account)
        // Fills the provider's cache before the page opens; the assertions below expect the page
        // to show what this query cached.
        runBlocking { personaProviderApi!!.queryPersona { _, _, _ -> } }

        val home = openRoute<PersonaHomeActivity> { navigateToPersonaHomePage(it, 2) }
        compose.onNodeWithText(app.getString(R.string.my_half)).assertExists()
        // The line joins sex, age and sign. Gender 0 shows as 女, and the age comes from
        // PersonalInfoBean.getAge so the test stays right as years pass. The birthday 1995-05-07
        // falls under 金牛座.
        compose.onNodeWithText("女 | ${PersonalInfoBean.getAge("1995-05-07")} | 金牛座").assertExists()
        compose.onNodeWithText("幽默").assertExists()
        compose.onNodeWithText("吉他").assertExists()

        // Item 3 (occupation) opens the setting wizard at the career step for the same persona.
        compose.onNodeWithText("教师").performClick()
        val setting = shadowOf(app).nextStartedActivity
        assertEquals(PersonaSettingActivity::class.java.name, setting.component?.className)
        assertEquals(2, setting.getIntExtra("personaType", 0))
        assertEquals(6, setting.getIntExtra("personaItemType", 0))

        // Item 5 saves: the update reaches the stand-in, then the query refreshes the cache.
        account.personas["2"]!!["career"] = listOf("医护")
        compose.onNodeWithText(app.getString(R.string.persona_save_and_return)).performClick()
        compose.waitFor { home.activity().isFinishing }
        assertEquals(listOf("医护"), getAccountProvider()!!.honeyPersonaInfo?.career)
        assertEquals(listOf("幽默"), getAccountProvider()!!.honeyPersonaInfo?.personality)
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
