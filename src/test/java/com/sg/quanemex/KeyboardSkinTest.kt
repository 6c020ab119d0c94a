package com.sg.quanemex

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.sg.zenroro.cache.AppCacheUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.sg.dalsalix.KeyboardTestBase
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import javax.imageio.ImageIO

/** A skin from the stand-in, applied as the skin tab applies it, as the keyboard reads it. */
@RunWith(RobolectricTestRunner::class)
class KeyboardSkinTest : KeyboardTestBase() {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    override fun beforeKeyboard() {
        // The application clears skins once at start, in the background.
        val end = System.currentTimeMillis() + 10_000
        while (!AppCacheUtils.getIsClearSkin() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /** The stand-in's second skin (粉色心动), downloaded and applied. */
    private fun applyPinkSkin() = runBlocking {
        SkinManager.downloadAndApply("${backend.baseUrl}aimodel/assets/skin/1.zip", "{\"title\":\"粉色心动\"}")
    }.getOrThrow()

    @Test
    fun anAppliedSkinChangesTheKeyboardColourAndKeyBackground() {
        assertEquals(0xFFEDEFF3.toInt(), SkinManager.getColor(app, R.color.color_kb_bg))
        applyPinkSkin()
        assertEquals(0xFFFFE4EF.toInt(), SkinManager.getColor(app, R.color.color_kb_bg))
        // The key asks for its background; it comes from the skin's one-colour image.
        val keyBg = SkinManager.getDrawable(app, R.mipmap.en_key_bg_normal_xiao_q) as BitmapDrawable
        val file = SkinManager.getDrawableFile(app, R.mipmap.en_key_bg_normal_xiao_q)!!
        assertEquals(file.absolutePath, shadowOf(keyBg.bitmap).createdFromPath)
        assertEquals(0xFFFFB3D1.toInt(), ImageIO.read(file).getRGB(0, 0))
        // A key the skin has no background for keeps the app's own.
        assertNull(SkinManager.getDrawableFile(app, R.mipmap.en_key_bg_normal_xiao_w))
        assertNotNull(SkinManager.getDrawable(app, R.mipmap.en_key_bg_normal_xiao_w))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEnglishKeyboardDrawsTheSkinsKeyBackground() {
        applyPinkSkin()
        choose("英文26键")
        val view = editText.rootView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        // the q key's skin image, a plain pink, covers a key's area (1 dp is 3 px here)
        assertTrue(pixels.count { it == 0xFFFFB3D1.toInt() } > 20 * 20 * 9)
    }

    @Test
    fun clearingTheSkinRestoresTheKeyboardDefaults() {
        applyPinkSkin()
        runBlocking { SkinManager.clearSkin() }
        assertEquals(0xFFEDEFF3.toInt(), SkinManager.getColor(app, R.color.color_kb_bg))
        assertNull(SkinManager.getDrawableFile(app, R.mipmap.en_key_bg_normal_xiao_q))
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
