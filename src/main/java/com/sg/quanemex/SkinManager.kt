/*
 * Exposes the skin library's public calls and forwards most of them to SkinLoader, which holds the
 * active skin resources and the resource cache. init must run first: it creates the SkinController
 * used for downloads, initializes SkinLoader and reapplies any skin already cached. Until then,
 * downloadAndApply returns a failure, and lookups fall back to the normal app resources or return
 * null. Drawable, Lottie and font lookups check the skin first and otherwise use the default
 * resource or loading path.
 */
package com.sg.quanemex

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import androidx.core.content.ContextCompat
import com.sg.beldelix.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Main entry point for skin management.
 * Provides simple APIs for downloading and applying skins.
 */
object SkinManager {
    private const val TAG = "SkinManager"
    
    private var appContext: Context? = null
    /**
     * Stays null until init, which is how downloadAndApply detects a missing init.
     */
    private var controller: SkinController? = null
    
    /**
     * Initialize the skin manager.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        controller = SkinController(context)
        // SkinLoader.init must come before applySkin, because applySkin returns false while its
        // context and cache are unset.
        SkinLoader.init(context)
        // Restores a skin kept from an earlier download; with an empty cache this returns false
        // and the app keeps its own resources.
        SkinLoader.applySkin()
        Logger.error("SkinManager initialized")
    }

    /**
     * Download a skin and apply it.
     */
    suspend fun downloadAndApply(
        url: String,
        skinInfo: String,
        onProgress: ((Long, Long) -> Unit)? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Reports a missing init as a failed Result instead of throwing to the caller.
        val skinController = controller
            ?: return@withContext Result.failure(IllegalStateException("SkinManager not initialized. Call init() first."))
        skinController.downloadAndApplySkin(url, skinInfo, onProgress)
    }
    
    /**
     * Clear current skin and restore default.
     */
    suspend fun clearSkin(): Result<Unit> = withContext(Dispatchers.IO) {
        // Drops the skin resources, empties the cache and bumps SkinLoader's update counter, so
        // composables keyed on it rebuild with the default resources.
        SkinLoader.clearSkin()
        Result.success(Unit)
    }
    
    /**
     * Check if a skin is currently active.
     */
    fun hasSkin(): Boolean = SkinLoader.hasSkin()
    
    /**
     * Get skin information.
     */
    fun getSkinInfo(): String? = SkinLoader.getSkinInfo()
    
    /**
     * Get cache statistics.
     */
    fun getCacheStats(): String {
        return try {
            // A null cache gives a fixed message, and any thrown exception is turned into text, so
            // this call never throws.
            SkinLoader.getCache()?.getCacheStats() ?: "Cache not initialized"
        } catch (e: Exception) {
            "Failed to get cache stats: ${e.message}"
        }
    }
    
    /**
     * Get cache size in bytes.
     */
    fun getCacheSize(): Long = SkinLoader.getCacheSize()
    
    /**
     * Create a skin-aware context wrapper.
     */
    fun getSkinContext(baseContext: Context): Context = SkinLoader.getSkinContext(baseContext)
    
    /**
     * Get a color from the skinned resources.
     */
    fun getColor(context: Context, colorId: Int): Int {
        // With no active skin, getSkinContext returns the context unchanged, so this resolves the
        // app's own color.
        val skinContext = getSkinContext(context)
        return ContextCompat.getColor(skinContext, colorId)
    }
    
    fun getDrawableFile(context: Context, drawableId: Int?): File? {
        if (drawableId == null) return null
        // Cached skin files are matched by the app resource's entry name, not its numeric id.
        val resourceName = context.resources.getResourceEntryName(drawableId)

        return SkinLoader.getCache()?.getDrawableFile(resourceName)
    }
    
    /**
     * Get a drawable from the skinned resources.
     */
    fun getDrawable(context: Context, drawableId: Int?): Drawable? {
        val skinContext = getSkinContext(context)
        val file = getDrawableFile(context, drawableId)
        if (file != null && file.isFile && file.exists()) {
            // A cached file that cannot be decoded yields no drawable
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
            // Only a bitmap with an embedded nine-patch chunk becomes a NinePatchDrawable, with an
            // empty padding Rect; ordinary images become a BitmapDrawable.
            val chunk = bitmap.ninePatchChunk

            return if (NinePatch.isNinePatchChunk(chunk)) {
                NinePatchDrawable(skinContext.resources, bitmap, chunk, Rect(), null)
            } else {
                BitmapDrawable(skinContext.resources, bitmap)
            }
        }
        // The fallback uses the original context, and a null id gives null.
        return drawableId?.let { ContextCompat.getDrawable(context, it) }
    }
    
    /**
     * Get skinned resources if available.
     */
    fun getSkinResources(): SkinResources? = SkinLoader.getSkinResources()
    
    /**
     * 获取皮肤中对应资源ID的Lottie动画本地文件路径
     * 如果不存在则使用默认方式加载
     */
    fun getLottieAnimation(animId: Int): String? {
        return try {
            // 检查是否有应用的皮肤
            val skinResources = getSkinResources()
            // A null result tells the caller to load the animation the default way; errors are
            // logged and also give null.
            if (skinResources != null) {
                skinResources.getLottieAnimation(animId)
            } else {
                // 默认情况下，返回null表示使用默认方式加载
                Logger.error("No skin applied, use default Lottie animation loading for resourceId=$animId")
                null
            }
        } catch (e: Exception) {
            Logger.error("Failed to get Lottie animation for resourceId=$animId——${e}")
            null
        }
    }
    
    /**
     * 获取皮肤中所有可用的Lottie动画列表
     */
    fun getLottieAnimationList(): List<String> {
        return try {
            // Returns an empty list both when no skin is applied and when listing fails.
            getSkinResources()?.getLottieAnimationList() ?: emptyList()
        } catch (e: Exception) {
            Logger.error("Failed to get Lottie animation list$e")
            emptyList()
        }
    }

    /**
     * 获取皮肤中对应资源ID的字体
     * 如果不存在则按资源名称创建字体
     */
    fun getTypeface(context: Context, fontId: Int): Typeface? {
        return try {
            val skinResources = getSkinResources()
            if (skinResources != null) {
                // If the skin has no font, the resource's entry name is used as the family name
                // passed to Typeface.create.
                skinResources.getTypeface(fontId)
                    ?: context.resources?.let { Typeface.create(it.getResourceEntryName(fontId), Typeface.NORMAL) }
            } else {
                val resName = context.resources.getResourceEntryName(fontId)
                Typeface.create(resName, Typeface.NORMAL) // 获取资源名称
            }
        } catch (e: Exception){
            // Failures, such as an id with no resource entry, are logged and give null.
            Logger.error("Failed to get typeface for resourceId=$fontId————${e}")
            null
        }
    }
}
