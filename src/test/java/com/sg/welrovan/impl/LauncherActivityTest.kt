/*
 * Starts LauncherActivity through createAndroidComposeRule in a Robolectric application and checks
 * the agreement page. It covers the startup registrations, both buttons, agreeing, declining, and
 * tapping the agreement link inside the page's text. text reads strings from the running activity,
 * so the checks follow the app's resources. Consent is read back from LauncherCacheUtils, and the
 * agree event through a LiveEventBus observer that is removed at the end of the test. screenshot
 * draws the decor view at its laid-out size into a PNG, and HdLauncherActivityTest calls it too.
 */
package com.sg.welrovan.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.sg.brinelor.impl.BrinelorWebActivity
import com.sg.brisarex.constants.Constants
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brivotra.api.getMineProviderApi
import com.sg.welrovan.api.getLauncherProvider
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.zalroren.R
import com.sg.zenroro.LoveApplication
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app as the manifest joins it: LoveApplication starts, then LauncherActivity shows the privacy
 * agreement page on first launch. Its screenshot goes to target/launcher-<variant>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<LauncherActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun appStartsAndShowsTheAgreementPage() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is LoveApplication)
        // The route maps and service providers of package `a` are registered by the start code.
        assertNotNull(getLauncherProvider())
        assertNotNull(getMineProviderApi())
        assertEquals("https://yt/mine", a.RouterMap__TheRouter__1144449078.ROUTERMAP0.substringAfter("\"path\":\"").substringBefore('"'))
        compose.onNodeWithText(text(R.string.text_argeen_btn)).assertExists()
        compose.onNodeWithText(text(R.string.text_noargeen_btn)).assertExists()

        // Native graphics mode lets the drawn picture show real text.
        screenshot(compose.activity, "launcher-yt")
    }

    @Test
    fun agreeStoresConsentAndPostsTheEvent() {
        val posted = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { posted += it }
        LiveEventBus.get<Boolean>("event_agree_agreement").observeForever(observer)
        compose.onNodeWithText(text(R.string.text_argeen_btn)).performClick()
        compose.waitForIdle()
        assertTrue(LauncherCacheUtils.getIsAgreePrivateAgreement())
        // Agreeing both stores consent and posts true exactly once.
        assertEquals(listOf(true), posted)
        LiveEventBus.get<Boolean>("event_agree_agreement").removeObserver(observer)
    }

    @Test
    fun disagreeClosesTheLauncherWithoutConsent() {
        compose.onNodeWithText(text(R.string.text_noargeen_btn)).performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.isFinishing)
        // Declining finishes the launcher and leaves consent unstored.
        assertFalse(LauncherCacheUtils.getIsAgreePrivateAgreement())
    }

    @Test
    fun agreementLinkOpensTheWebPageWithTitleAndUrl() {
        val linkText = text(R.string.private_protocol_03)
        val node = compose.onNodeWithText(linkText, substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts.first()
        // Aims at the link's second character, so the tap lands inside the link span and not on
        // its boundary.
        val box = layout.getBoundingBox(layout.layoutInput.text.indexOf(linkText) + 1)
        node.performTouchInput { click(box.center) }
        compose.waitForIdle()

        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(BrinelorWebActivity::class.java.name, started.component?.className)
        assertEquals(linkText, started.getStringExtra("title"))
        // The started page is BrinelorWebActivity, titled with the link text, with
        // Constants.agreement(false) as its url.
        assertEquals(Constants.agreement(false), started.getStringExtra("url"))
    }

    companion object {
        private lateinit var backend: BackendServer

        /** Draws the activity's window into target/<name>.png, as the start command's picture. */
        fun screenshot(activity: android.app.Activity, name: String) {
            val decor = activity.window.decorView
            // createBitmap throws when the decor view has zero width or height, so the window must
            // already be laid out.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val out = File("target/$name.png")
            // PNG at quality 100; use closes the stream even if compress throws.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }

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
