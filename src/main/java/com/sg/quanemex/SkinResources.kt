package com.sg.quanemex

import android.content.res.Resources
import android.graphics.Typeface
import com.sg.beldelix.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Resources of the active skin.
 *
 * Behaves like the app's own resources, except that colors, Lottie animations and fonts the skin
 * provides are served from the skin's files. Skin files are matched by the resource entry name of
 * the requested id, so a skin overrides R.color.x, R.raw.x or R.font.x by shipping a file or color
 * named "x". Drawables are served through [ResourceCache.getDrawableFile] by SkinManager.
 */
@Suppress("DEPRECATION")
class SkinResources internal constructor(
    private val originalResources: Resources,
    private val cache: ResourceCache
) : Resources(originalResources.assets, originalResources.displayMetrics, originalResources.configuration) {

    /** Resource id -> entry name, so ids are resolved once. */
    private val entryNames = ConcurrentHashMap<Int, String>()

    /** Font entry name -> typeface created from the skin's font file. */
    private val typefaces = ConcurrentHashMap<String, Typeface>()

    override fun getColor(id: Int, theme: Theme?): Int {
        return getSkinColor(id) ?: originalResources.getColor(id, theme)
    }

    @Deprecated("Deprecated in Java")
    override fun getColor(id: Int): Int {
        return getSkinColor(id) ?: originalResources.getColor(id)
    }

    /**
     * Local file path of the skin's Lottie animation for [animId], or null when the skin has none.
     */
    fun getLottieAnimation(animId: Int): String? {
        val name = getEntryName(animId) ?: return null
        return cache.getLottieFile(name)?.absolutePath
    }

    /**
     * Local file paths of all Lottie animations in the skin.
     */
    fun getLottieAnimationList(): List<String> = cache.getLottieFiles().map { it.absolutePath }

    /**
     * Typeface from the skin's font file for [fontId], or null when the skin has none or the file
     * cannot be loaded.
     */
    fun getTypeface(fontId: Int): Typeface? {
        val name = getEntryName(fontId) ?: return null
        typefaces[name]?.let { return it }
        val file = cache.getFontFile(name) ?: return null
        return try {
            Typeface.createFromFile(file).also { typefaces[name] = it }
        } catch (e: Exception) {
            Logger.error("Failed to load skin font ${file.path}——$e")
            null
        }
    }

    /**
     * Drop everything cached in memory.
     */
    fun clearCache() {
        entryNames.clear()
        typefaces.clear()
    }

    private fun getSkinColor(id: Int): Int? {
        val name = getEntryName(id) ?: return null
        return cache.getColor(name)
    }

    private fun getEntryName(id: Int): String? {
        entryNames[id]?.let { return it }
        return try {
            originalResources.getResourceEntryName(id).also { entryNames[id] = it }
        } catch (e: NotFoundException) {
            null
        }
    }
}
