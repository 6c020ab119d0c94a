/*
 * Drives the home page's skin tab under Robolectric against a BackendServer started once for the
 * class. Each test logs in, opens home, switches to the skin tab and waits until the skin 粉色心动 is
 * listed. One test calls setImeState(-1) first and expects the tapped skin to be stored in
 * SkinManager and its colours used. The other skips that call and expects the input-method
 * settings to open instead, with no skin stored.
 */
package com.sg.meldario.impl

import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.sg.quanemex.SkinManager
import com.sg.welrovan.api.getLauncherProvider
import com.sg.zalroren.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The skin tab of MainActivity: the list from the config, and choosing a skin. */
@RunWith(RobolectricTestRunner::class)
class SkinTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun fetchConfig() {
        // The launcher fetches the config before the home page opens.
        runBlocking { getLauncherProvider()!!.queryConfig { _, _, _ -> } }
    }

    /**
     * Returns the scenario from openHome so callers can close it with use: let passes it on and
     * also keeps it. The wait ends only once the skin list has been drawn.
     */
    private fun openSkinTab() = backend.login().let { openHome() }.also {
        compose.settleHome()
        compose.onNodeWithText(app.getString(R.string.tab_skin)).performClick()
        compose.waitFor { compose.onAllNodesWithText("粉色心动").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aChosenSkinIsDownloadedAppliedAndTriedOut() {
        setImeState(-1)
        openSkinTab().use {
            // With no skin applied yet, the default one is marked.
            compose.onNodeWithText("已启用").assertExists()
            compose.onNodeWithText("粉色心动").performClick()
            // Once applied, the try-input overlay comes up.
            compose.waitFor { compose.onAllNodesWithText("请输入内容").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(SkinManager.getSkinInfo()!!.contains("粉色心动"))
            // The colour resource is resolved through SkinManager, so with the skin applied it
            // yields the skin's 0xFFFF7AB6 rather than the app's own value.
            assertEquals(0xFFFF7AB6.toInt(), SkinManager.getColor(app, R.color.color_FF9862FF))
            compose.onNodeWithText("关闭").performClick()
            compose.onNodeWithText("请输入内容").assertDoesNotExist()
        }
    }

    @Test
    fun withTheKeyboardOffASkinOpensTheKeyboardSettings() {
        openSkinTab().use {
            compose.onNodeWithText("粉色心动").performClick()
            assertTrue(startedIntents().any { it.action == Settings.ACTION_INPUT_METHOD_SETTINGS })
            // Nothing was applied, so the skin info stays null.
            assertEquals(null, SkinManager.getSkinInfo())
        }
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
