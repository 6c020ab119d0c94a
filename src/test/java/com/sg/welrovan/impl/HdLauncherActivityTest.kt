package com.sg.welrovan.impl

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.sg.beldelix.VestUtils
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The hd variant's launcher: its own agreement page, agreed to with its own button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HdLauncherActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<LauncherActivity>()

    @Test
    fun hdShowsItsAgreementPageAndAgreeStoresConsent() {
        assertTrue(VestUtils.isHd())
        compose.onNodeWithText("不同意并退出").assertExists()
        LauncherActivityTest.screenshot(compose.activity, "launcher-hd")
        compose.onNodeWithText("已阅读并同意").performClick()
        compose.waitForIdle()
        assertTrue(LauncherCacheUtils.getIsAgreePrivateAgreement())
    }

    companion object {
        private lateinit var backend: BackendServer
        private var previousVest: String? = null

        @JvmStatic
        @BeforeClass
        fun useHd() {
            previousVest = System.getProperty(VestUtils.VEST_PROPERTY)
            System.setProperty(VestUtils.VEST_PROPERTY, "hd")
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun restore() {
            backend.stop()
            previousVest?.let { System.setProperty(VestUtils.VEST_PROPERTY, it) } ?: System.clearProperty(VestUtils.VEST_PROPERTY)
        }
    }
}
