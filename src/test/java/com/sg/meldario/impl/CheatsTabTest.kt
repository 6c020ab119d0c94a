/*
 * Drives the cheats tab of the home screen against a BackendServer started once for the class.
 * Each test logs in on that server, opens home, lets it settle and taps the cheats tab. It then
 * reads what the tab shows or which activities it starts. Started Intents are collected while the
 * home scenario is open, then launched one by one with ActivityScenario. This checks each scenario
 * page or article page by itself, with the clipboard, toasts and the HTML given to the web view as
 * evidence.
 */
package com.sg.meldario.impl

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.sg.zalroren.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The cheats tab of MainActivity, its scenario pages and the articles it lists. */
@RunWith(RobolectricTestRunner::class)
class CheatsTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * login runs first only for its effect; let drops its result and returns the home scenario,
     * which also applies on and callers close with use.
     */
    private fun openCheatsTab() = backend.login().let { openHome() }.also {
        compose.settleHome()
        compose.onNodeWithText(app.getString(R.string.tab_cheats)).performClick()
    }

    /**
     * Polls until some node shows the text.
     */
    private fun waitForText(text: String) =
        compose.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theScenarioCardsOpenTheirPagesWhereOwnLinesCopy() {
        val started: List<Intent>
        openCheatsTab().use {
            // Each label holds a line break, matching the two-line text of the cards.
            listOf("相亲\n尴尬", "相亲\n开场", "索要\n照片", "索要\n微信").forEach {
                compose.onNodeWithText(it).performClick()
            }
            // Read inside use, while the home scenario that started them is still open.
            started = startedIntents()
        }
        // The four cards open one activity and differ only by the type extra, 0 to 3 in card
        // order; -1 would mean the extra was missing.
        assertEquals(List(4) { "com.sg.meldario.impl.CheatDescActivity" }, started.components())
        assertEquals(listOf(0, 1, 2, 3), started.map { it.getIntExtra("type", -1) })

        // started[1] is the second card's Intent, type 1.
        ActivityScenario.launch<CheatDescActivity>(started[1]).use {
            compose.onNodeWithText("相亲开场白？").assertExists()
            compose.onNodeWithText("首先第一步就是，进入紧张的查户口环节了").performClick()
            // Tapping a line puts it on the clipboard as the first item and shows a toast.
            val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
            assertEquals("首先第一步就是，进入紧张的查户口环节了", clip)
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun articlesArePagedByTwentyAndFollowTheCategory() {
        openCheatsTab().use {
            waitForText("第一次约会聊什么")
            // This article is not on the first page, so it shows only once the next page has
            // loaded.
            compose.onNodeWithText("长期聊天保鲜").assertDoesNotExist()
            // Scrolling to the end asks for the next page (again, if the first ask came while the
            // first page was still loading).
            compose.waitFor {
                // Going back to index 0 first makes every poll scroll to index 19 anew; index 19
                // is the twentieth and last article of a first page.
                compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(0)
                compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(19)
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("长期聊天保鲜").fetchSemanticsNodes().isNotEmpty()
            }
            // Choosing a category replaces the list: its article appears and the first list's
            // article is gone.
            compose.onNodeWithText("聊天实战").performClick()
            waitForText("真诚是最好的开场")
            compose.onNodeWithText("第一次约会聊什么").assertDoesNotExist()
        }
    }

    @Test
    fun anArticleOpensAndItsNextFollows() {
        val article: Intent
        openCheatsTab().use {
            waitForText("第一次约会聊什么")
            compose.onNodeWithText("聊天实战").performClick()
            waitForText("真诚是最好的开场")
            compose.onNodeWithText("真诚是最好的开场").performClick()
            // single fails unless the tap started exactly one activity.
            article = startedIntents().single()
        }
        assertEquals("com.sg.meldario.impl.ArticleWebActivity", article.component?.className)
        assertEquals("真诚是最好的开场", article.getStringExtra("articleTitle"))

        ActivityScenario.launch<ArticleWebActivity>(article).use { scenario ->
            // What the page's web view was last given to show.
            fun shown(): String? {
                // Depth-first search from the decor view for the first WebView in the tree.
                fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }
                var html: String? = null
                // lastLoadDataWithBaseURL records the HTML the page last passed to
                // loadDataWithBaseURL; html stays null until something has been loaded.
                scenario.onActivity { html = it.window.decorView.webView()?.let { view -> shadowOf(view).lastLoadDataWithBaseURL?.data } }
                return html
            }
            compose.waitFor { shown()?.contains("真诚是最好的开场") == true }
            // The page's own "next" button is the second image of its bottom bar.
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            // The next article's title appears in the newly loaded HTML.
            compose.waitFor { shown()?.contains("相亲第一句说什么") == true }
            // Called between the two taps on the same button.
            pastClickDebounce()
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            // After the second article there is no next one, so the tap shows a toast instead of
            // loading a page.
            assertEquals("已经是最后一篇了", ShadowToast.getTextOfLatestToast())
        }
    }

    /**
     * Started once before any test and stopped after all, so the three tests share one server and
     * its data.
     */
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
