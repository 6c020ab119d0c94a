/*
 * Robolectric tests that call each navigate function, take the intent it started from the shadow
 * application and launch that intent as a real activity. Each page is then driven through Compose
 * test nodes, the Android view tree, or the activity's permission and back callbacks. Shared
 * helpers decide whether a page has closed and dig views such as the player or the WebView out of
 * the window.
 */
package com.sg.brinelor.impl

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sg.brinelor.api.navigateToBrinelorGuidePage
import com.sg.brinelor.api.navigateToBrinelorPermissionPage
import com.sg.brinelor.api.navigateToBrinelorVideoPage
import com.sg.brinelor.api.navigateToBrinelorWebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide, permission, video and web pages as their routes open them. */
@RunWith(RobolectricTestRunner::class)
class BrinelorPagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Consumes the next started intent, so each call launches the newest page exactly once.
     * Waiting for idle lets the first composition finish before any assertion runs.
     */
    private fun openStartedPage(): ActivityScenario<Activity> =
        ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).also { compose.waitForIdle() }

    /**
     * A page counts as closed once it is destroyed or once finish has been called, since the
     * finish may not have gone through the lifecycle yet when the test checks.
     */
    private fun ActivityScenario<*>.closed(): Boolean {
        if (state == Lifecycle.State.DESTROYED) return true
        var finishing = false
        onActivity { finishing = it.isFinishing }
        return finishing
    }

    /**
     * A depth-first search that returns the first view of the given type in child order, or null
     * when the tree holds none.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /**
     * The !! throws a NullPointerException when the view is absent, so a page without that view
     * fails the test at this point.
     */
    private fun <T> ActivityScenario<Activity>.view(find: (View) -> T?): T {
        var found: T? = null
        onActivity { found = find(it.window.decorView) }
        return found!!
    }

    @Test
    fun guidePageOpensOnTopWithTheKeyboardGuideAndCloses() {
        navigateToBrinelorGuidePage(app, 1)
        // peek leaves the intent queued, so openStartedPage can still launch it.
        val intent = shadowOf(app).peekNextStartedActivity()
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        // Masking with the three flags checks that all of them are set and ignores any other flags
        // the route adds.
        assertEquals(flags, intent.flags and flags)
        val page = openStartedPage()
        page.onActivity { assertEquals(1, (it as BrinelorGuideActivity).guideType) }

        compose.onNodeWithText("我知道了").performClick()
        assertTrue(page.closed())
    }

    @Test
    fun deniedRecordPermissionOpensTheAppSettingsAndCloses() {
        navigateToBrinelorPermissionPage(app, 1)
        val page = openStartedPage()
        page.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
            // Answers the permission request by hand, denying the single requested permission.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        // Runs the main-looper work queued by the denial before the settings intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        assertTrue(page.closed())
    }

    @Test
    fun grantedRecordPermissionJustCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        navigateToBrinelorPermissionPage(app, 1)
        val page = openStartedPage()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(page.closed())
        // No started activity means the granted path opens no settings page.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun videoPageSetsUpThePlayerWithTheUrl() {
        val url = "https://media.example.invalid/course/1.mp4"
        navigateToBrinelorVideoPage(app, "第一课", url)
        val page = openStartedPage()

        compose.onNodeWithText("第一课").assertExists()
        val player = page.view { it.find(PlayerView::class.java) }.player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
    }

    @Test
    fun webPageGoesBackThroughItsHistoryBeforeClosing() {
        val url = "https://docs.example.invalid/privacy.html"
        navigateToBrinelorWebPage(app, "隐私政策", url)
        val page = openStartedPage()
        val web = page.view { it.find(WebView::class.java) }
        assertEquals(url, web.url)
        // The page followed a link: two entries in its history.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("https://docs.example.invalid/more.html")

        page.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        // After the first back, the WebView has moved back one entry to the original url and the
        // page is still open. Only the second back, with no history left, closes it.
        assertEquals(url, web.originalUrl)
        assertFalse(page.closed())
        page.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        assertTrue(page.closed())
    }
}
