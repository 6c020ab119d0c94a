/*
 * Tests the keyboard persona pages and the persona provider against a BackendServer shared by the
 * class. A config is put on the backend and fetched through the launcher provider, the user's
 * gender is stored locally, and the page is opened by its route. The test then taps a persona and
 * checks the provider's cached list and the change events. An observer on keyboard_persona_change
 * is added before every test and removed after it, and the list it fills is cleared once the
 * config fetch is done.
 */
package com.sg.obnerio.impl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Observer
import backend.BackendServer
import backend.putConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.cache.AccountCacheUtils
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.api.cachePersonaList
import com.sg.obnerio.api.navigateToHdKeyboardPersonaPage
import com.sg.obnerio.api.navigateToKeyboardPersonaPage
import com.sg.obnerio.api.personaProviderApi
import com.sg.welrovan.api.getLauncherProvider
import com.sg.zalroren.R
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/**
 * The keyboard persona pages (yt and hd routes) and the provider's lists: the list for the user's
 * gender comes from the config the launcher caches, else from the built-in JSON.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardPersonaTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val changes = mutableListOf<Boolean>()
    /**
     * Collects each keyboard_persona_change value in order; the tests expect exactly one true per
     * save.
     */
    private val observer = Observer<Boolean> { changes += it }

    @Before
    fun observeChanges() = LiveEventBus.get<Boolean>("keyboard_persona_change").observeForever(observer)

    @After
    fun stopObserving() = LiveEventBus.get<Boolean>("keyboard_persona_change").removeObserver(observer)

    /**
     * Stores a local user whose own gender is the given value; the woman-config test sets 0 before
     * opening the page.
     */
    private fun userGender(gender: Int) =
        AccountCacheUtils.putUserInfoToLocal(UserInfoBean(myself = PersonalInfoBean(gender = gender)))

    private fun configPersonas(key: String, vararg names: String) {
        // Builds a JSON array of name objects and stores it under the key on the backend before
        // the launcher fetches it. For example, "知性" and "俏皮" become
        // [{"name":"知性"},{"name":"俏皮"}].
        backend.putConfig(key, names.joinToString(",", "[", "]") { "{\"name\":\"$it\"}" })
        runBlocking { getLauncherProvider()!!.queryConfig { _, _, _ -> } }
        // A changed config posts the change event itself; only the pages' posts are counted.
        changes.clear()
    }

    @Test
    fun keyboardPersonaPageListsTheConfigForAWomanAndSavesThePick() {
        configPersonas("key_persona_woman", "知性", "俏皮")
        userGender(0)
        val page = openRoute<KeyboardPersonaActivity> { navigateToKeyboardPersonaPage(it) }

        compose.onNodeWithText("俏皮").performClick()
        compose.onNodeWithText(app.getString(R.string.text_persona_save)).performClick()

        // Only the tapped persona is saved, and the page finishes after the save button is
        // pressed.
        assertEquals(listOf(PersonaBean(name = "俏皮")), personaProviderApi!!.cachePersonaList)
        assertEquals(listOf(true), changes)
        assertTrue(page.activity().isFinishing)
    }

    @Test
    fun hdKeyboardPersonaPageSavesOnEachTapAndStaysOpen() {
        configPersonas("key_persona_man", "稳重", "阳光")
        val page = openRoute<HdKeyboardPersonaActivity> { navigateToHdKeyboardPersonaPage(it) }

        compose.onNodeWithText("阳光").performClick()

        assertEquals(listOf(PersonaBean(name = "阳光")), personaProviderApi!!.getCachePersonaList())
        assertEquals(listOf(true), changes)
        // The hd page saves on the tap itself, with no save button, and stays open.
        assertFalse(page.activity().isFinishing)
    }

    @Test
    fun allPersonaListFollowsTheUsersGenderAndFallsBackToTheBuiltInList() {
        userGender(0)
        val provider = personaProviderApi!!
        // The overload with no argument is read for the stored user, whose gender is 0 here. The
        // overload given 1 yields a different list, checked by its second entry.
        assertEquals("暖男", provider.getAllPersonaList()[1].name)
        assertEquals("夸夸他", provider.getAllPersonaList(1)[1].name)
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
