/*
 * Tests the home tab of MainActivity: the intimacy arc, the keyboard start button, and the entries
 * to the VIP, persona and pay pages, all against one shared BackendServer. The arc is moved with
 * real touch input computed from the thumb rectangle that MainViewModel publishes, and the value
 * it lands on is then checked on the view model, on screen and on the server's account. The
 * keyboard state is switched with setImeState between steps, and the pages that clicks start are
 * read with startedIntents.
 */
package com.sg.meldario.impl

import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import backend.BackendServer
import com.sg.meldario.impl.vm.MainViewModel
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home tab of MainActivity: the intimacy arc, the start button and the entries it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Drags the arc's thumb up and to the right, the way a finger moves it. */
    private fun dragArc(viewModel: MainViewModel) {
        // thumbRect stays null until the arc has been laid out, so the drag waits for it.
        compose.waitFor { viewModel.thumbRect.value != null }
        val thumb = viewModel.thumbRect.value!!.center
        // The offsets are relative to the thumb's center in root pixels: 300 right and 150 up,
        // then 700 right and 100 up from that center.
        compose.onRoot().performTouchInput {
            down(thumb)
            moveTo(thumb + Offset(300f, -150f))
            moveTo(thumb + Offset(700f, -100f))
            up()
        }
    }

    @Test
    fun draggingTheArcStoresTheIntimacyOnTheAccount() {
        val account = backend.login()
        openHome().use { scenario ->
            compose.settleHome()
            val viewModel = scenario.viewModel()
            dragArc(viewModel)
            // The value the drag produced; the account starts at 25, so a thumb that moved must
            // give something else.
            val chosen = viewModel.intimacy.value
            assertNotEquals(25, chosen)
            // Sent once the 500 ms debounce is over.
            idleFor(600)
            // The server's account stores intimacy as a string, so the chosen integer is compared
            // as text.
            compose.waitFor { account.intimacy == chosen.toString() }
            compose.onNodeWithText("$chosen%").assertExists()
        }
    }

    @Test
    fun aFailedUpdateGoesBackToTheStoredIntimacy() {
        backend.login(intimacy = "40")
        // Overwrites the login's token with one the server does not know, so the update request
        // fails.
        com.sg.melberio.ach.impl.cache.AccountCacheUtils.putUserToken("no-such-token")
        openHome().use { scenario ->
            compose.settleHome()
            val viewModel = scenario.viewModel()
            assertEquals(40, viewModel.intimacy.value)
            dragArc(viewModel)
            assertNotEquals(40, viewModel.intimacy.value)
            idleFor(600)
            compose.waitFor { ShadowToast.getTextOfLatestToast() == "亲密度更新失败" }
            // After the failure the view model goes back to 40, the value in the cached user info.
            assertEquals(40, viewModel.intimacy.value)
        }
    }

    @Test
    fun theStartButtonFollowsTheKeyboardState() {
        backend.login()
        openHome().use {
            compose.settleHome()
            val open = app.getString(R.string.ime_open)
            // In the starting state, before any setImeState call, the button opens the system
            // input method settings.
            compose.onNodeWithText(open).performClick()
            assertTrue(startedIntents().any { it.action == Settings.ACTION_INPUT_METHOD_SETTINGS })

            // Enabled but not chosen: the system's keyboard picker, no page of the app.
            setImeState(1)
            pastClickDebounce()
            compose.onNodeWithText(open).performClick()
            compose.waitForIdle()
            // The keyboard picker is not an activity start, so the queue stays empty.
            assertEquals(emptyList<String?>(), startedIntents().components())

            // -1 means enabled and chosen; the button then offers the try-out, labelled with the
            // app name.
            setImeState(-1)
            pastClickDebounce()
            compose.onNodeWithText("体验" + com.sg.beldelix.VestUtils.getAppName()).performClick()
            assertEquals(listOf("com.sg.meldario.impl.TryActivity"), startedIntents().components())
        }
    }

    @Test
    fun theEntriesOpenTheVipAndPersonaPages() {
        backend.login()
        openHome().use {
            compose.settleHome()
            // No debounce waits are needed here, because each of the four clicks hits a different
            // element.
            compose.onNodeWithText(app.getString(R.string.vip_center)).performClick()
            compose.onNodeWithText(app.getString(R.string.my_info), substring = true).performClick()
            compose.onNodeWithText("另一半人设", substring = true).performClick()
            compose.onNodeWithText("我的键盘", substring = true).performClick()
            val started = startedIntents()
            assertEquals(
                listOf(
                    "com.sg.synerel.impl.VipActivity",
                    "com.sg.obnerio.impl.PersonaHomeActivity",
                    "com.sg.obnerio.impl.PersonaHomeActivity",
                    "com.sg.obnerio.impl.KeyboardPersonaActivity",
                ),
                started.components()
            )
            // The two persona entries pass personaType 1 and 2; 0 is what comes back when the
            // extra is missing.
            assertEquals(listOf(1, 2), started.subList(1, 3).map { it.getIntExtra("personaType", 0) })
            assertEquals(com.sg.synerel.api.IntoVipType.HOME, com.sg.synerel.impl.cache.VipCacheUtils.intoVipType)
        }
    }

    @Test
    fun theVipCardGoesStraightToPayingForTheRecommendedGoods() {
        backend.login()
        openHome().use {
            compose.settleHome()
            // The stand-in's promotion goods, offered with its countdown.
            compose.waitFor { compose.onAllNodesWithText("月度会员", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("月度会员", substring = true).performClick()
            val pay = startedIntents().single()
            assertEquals("com.sg.synerel.impl.PayProcessActivity", pay.component?.className)
            // TUIJIE marks the recommended-goods entry as the way the pay page was reached.
            assertEquals(com.sg.synerel.api.IntoVipType.TUIJIE, pay.getIntExtra("intoType", 0))
            // The goods bean passed to the pay page must be the server's recommended product.
            assertEquals(
                "vip_month_coupon",
                androidx.core.content.IntentCompat.getParcelableExtra(
                    pay, "goodsBean", com.sg.synerel.api.bean.VipGoodsBean::class.java
                )?.product_id
            )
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
