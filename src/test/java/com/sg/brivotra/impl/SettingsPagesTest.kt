/*
 * Robolectric tests for the settings pages that navigateToSettingsPage opens for each screen type,
 * and for the Mine provider's cached flags and customer-service query. A BackendServer started
 * once for the whole class answers the network calls, and any test that reaches it logs the device
 * in first. Each test launches the started intent as an activity and drives it through Compose
 * semantics nodes. It then checks the cache, the provider, started intents, LiveEventBus posts,
 * toasts or what the backend recorded.
 */
package com.sg.brivotra.impl

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.complaints
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.beldelix.appVersionName
import com.sg.brinelor.impl.BrinelorWebActivity
import com.sg.brisarex.constants.Constants
import com.sg.brivotra.api.candTextSize
import com.sg.brivotra.api.hwThickness
import com.sg.brivotra.api.mineProviderApi
import com.sg.brivotra.api.navigateToSettingsPage
import com.sg.brivotra.api.soundEnabled
import com.sg.brivotra.api.vibrationEnabled
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.melberio.api.getAccountProvider
import com.sg.zalroren.R
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings pages as `https://yt/mine` opens them with each screen_type, and the Mine provider. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each poll idles the main looper before testing the condition, so work posted back from
     * background calls gets a chance to run. The wait gives up after 30 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun openStartedPage(): ActivityScenario<Activity> =
        ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).also { compose.waitForIdle() }

    private fun openSettings(screenType: String): ActivityScenario<Activity> {
        navigateToSettingsPage(app, screenType)
        return openStartedPage()
    }

    private fun ActivityScenario<*>.closed(): Boolean {
        if (state == Lifecycle.State.DESTROYED) return true
        var finishing = false
        onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** The values posted on [key] while [block] runs. */
    private fun postedOn(key: String, block: () -> Unit): List<Boolean> {
        val posted = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { posted += it }
        LiveEventBus.get<Boolean>(key).observeForever(observer)
        try {
            block()
            // Idling before the observer is removed delivers any posts queued on the main thread
            // during the block.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Removal sits in finally so that a failing block leaves no observer on the shared bus
            // for later tests.
            LiveEventBus.get<Boolean>(key).removeObserver(observer)
        }
        return posted
    }

    private fun deviceLogin() = runBlocking {
        val provider = getAccountProvider()!!
        // Logs in with whatever id getOaid reports. The login's result callback is empty, so its
        // outcome is not checked here.
        provider.getOaid { gaid -> runBlocking { provider.deviceLogin(gaid, null) { _, _, _ -> } } }
    }

    @Test
    fun settingListOpensTheOtherPagesAndThePrivacyPage() {
        openSettings("setting")
        compose.onNodeWithText("震动和音效").performClick()
        // Each click starts a new activity, which the test reads straight from the shadow
        // application without launching it.
        val sound = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, sound.component?.className)
        assertEquals("sound", sound.getStringExtra("screen_type"))

        compose.onNodeWithText("隐私政策").performClick()
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(BrinelorWebActivity::class.java.name, privacy.component?.className)
        assertEquals(Constants.privacy(getAccountProvider()!!.isXscSubject), privacy.getStringExtra("url"))
    }

    @Test
    fun soundSwitchesShowAndKeepTheCachedFlags() {
        // Sound is seeded off before the page opens. The page is then expected to show the first
        // switch on and the second switch off.
        MineCacheUtils.soundEnabled = false
        openSettings("sound")
        val switches = compose.onAllNodes(isToggleable())
        switches[0].assertIsOn()
        switches[1].assertIsOff()

        // These clicks turn the first and third switches and leave the second alone. The asserts
        // expect vibration and the lottie flag to be off, and sound to stay off from the seed.
        switches[0].performClick()
        switches[2].performClick()

        assertFalse(MineCacheUtils.vibrationEnabled)
        assertFalse(mineProviderApi!!.vibrationEnabled)
        assertFalse(mineProviderApi!!.soundEnabled)
        assertFalse(mineProviderApi!!.getLottieEnabled())
    }

    @Test
    fun aboutUsKeepsThePersonalizedAdsChoiceAndLinksTheUserAgreement() {
        // Compares against the value read before the click, so the test holds whichever way the
        // flag starts.
        val before = MineCacheUtils.personalizedAdsEnabled
        openSettings("about_us")
        compose.onNode(isToggleable()).performClick()
        assertEquals(!before, MineCacheUtils.personalizedAdsEnabled)
        assertEquals(!before, mineProviderApi!!.checkCurrAllChannelIsHave())

        compose.onNodeWithText(app.getString(R.string.text_user_agreement)).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BrinelorWebActivity::class.java.name, started.component?.className)
        assertEquals(Constants.agreement(getAccountProvider()!!.isXscSubject), started.getStringExtra("url"))
    }

    @Test
    fun feedbackUploadsTheTextAndThePickedImagesAsFiles() {
        // Uploading needs a logged-in device, so every test that reaches the backend logs in
        // first.
        deviceLogin()
        // two picked images from two folders that share a display name
        val images = listOf("a", "b").map { Uri.parse("content://test.images/$it/shot.png") }
        // The two arrays differ only in their last two bytes. Comparing them with the uploaded
        // files therefore checks that each file kept its own bytes and its position.
        val bytes = listOf(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, -1), byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, -2))
        // Serves display names for the test.images authority. The bytes come from the input
        // streams registered on the shadow content resolver.
        Robolectric.setupContentProvider(PickedImages::class.java, "test.images")
        images.zip(bytes).forEach { (image, data) -> shadowOf(app.contentResolver).registerInputStream(image, ByteArrayInputStream(data)) }
        val page = openSettings("feedback")

        compose.onNode(hasSetTextAction()).performTextInput("生成的内容不妥")
        images.forEach { image ->
            Thread.sleep(510) // past the button's click debounce
            // Each tap starts a picker for a result, and the test answers it at once with one
            // image, as a user choosing a file would.
            compose.onNodeWithContentDescription("添加图片").performClick()
            page.onActivity {
                val picker = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
                shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
            }
        }
        // The label counts both picks out of 4.
        compose.onNodeWithText("证据截图 2/4").assertExists()
        compose.onNodeWithText("提交").performClick()
        // Waits for the page to close before reading what the backend recorded.
        waitUntil { page.closed() }

        val complaint = backend.complaints.last()
        assertEquals("1", complaint.type)
        assertEquals("生成的内容不妥", complaint.content)
        // Both files keep the same display name, shot.png, and the backend records them as two
        // separate entries.
        assertEquals(listOf("shot.png", "shot.png"), complaint.files.map { it.fileName })
        bytes.zip(complaint.files).forEach { (data, file) -> assertArrayEquals(data, file.data) }
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast()?.toString())
    }

    @Test
    fun feedbackWithNothingToReportStaysOpenAndShowsTheServersReason() {
        deviceLogin()
        val page = openSettings("feedback")
        // Submitting with no text and no images still reaches the backend, and its refusal comes
        // back as the toast.
        compose.onNodeWithText("提交").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("上传失败：投诉内容不能为空", ShadowToast.getTextOfLatestToast().toString())
        assertFalse(page.closed())
    }

    @Test
    fun versionInfoShowsTheAppVersion() {
        openSettings("version_info")
        compose.onNodeWithText("当前版本" + appVersionName()).assertExists()
    }

    @Test
    fun hwThicknessIsSavedAndAnnouncedWhenThePageStops() {
        val page = openSettings("hw_thickness")
        // Finds the slider by its progress-range semantics and sets it straight to 16 through the
        // SetProgress action, without dragging.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(16f) }
        compose.waitForIdle()

        // Moving to CREATED takes the activity through onStop, which is the point where the value
        // is expected to be saved and announced.
        val posted = postedOn("event_hw_thickness") { page.moveToState(Lifecycle.State.CREATED) }

        // Exactly one post, with the value true, is expected; a second post during the stop would
        // fail this equality.
        assertEquals(listOf(true), posted)
        assertEquals(16, mineProviderApi!!.hwThickness)
    }

    @Test
    fun candTextSizeIsSavedAndAnnouncedWhenThePageStops() {
        val page = openSettings("cand_text")
        // The 大 option is expected to store 20 in both the cache and the provider.
        compose.onNodeWithText("大").performClick()

        val posted = postedOn("event_cand_text_size") { page.moveToState(Lifecycle.State.CREATED) }

        assertEquals(listOf(true), posted)
        assertEquals(20, MineCacheUtils.candTextSize)
        assertEquals(20, mineProviderApi!!.candTextSize)
    }

    /**
     * The Config line loads the WeChat SDK package through Robolectric's instrumenting class
     * loader, so its calls run against Android shadows.
     */
    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
    fun mineProviderQueriesTheCustomerServiceContacts() {
        deviceLogin()
        var custom: List<com.sg.brivotra.api.CustomerBean>? = null
        runBlocking { mineProviderApi!!.queryCustomer { ok, data, _ -> if (ok) custom = data?.custom } }

        assertEquals(2, custom!!.size)
        // Both contacts must point to the work.weixin.qq.com host.
        assertTrue(custom!!.all { it.url!!.startsWith("https://work.weixin.qq.com/") })
        // WeChat is not installed here: the jump stops with the install hint.
        mineProviderApi!!.jumpToWxKeFu(custom!![0].c!!, custom!![0].a!!, custom!![0].url!!)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()?.toString())
    }

    /** A picked image as a content provider serves it: its display name (the bytes are registered). */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row whose display name is the uri's last path segment, whatever projection
         * or selection is asked for. The write operations change nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * One BackendServer serves the whole class: it starts before the first test and stops after
     * the last. Recorded complaints therefore carry over between tests, which is why the upload
     * test reads the last complaint.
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
