package com.sg.quanemex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sg.beldelix.Logger

/**
 * Core skin loader implementation.
 * Internal to library - application code should use SkinManager instead.
 */
internal object SkinLoader {
    private const val TAG = "SkinLoader"
    
    private var appContext: Context? = null
    private var resourceCache: ResourceCache? = null
    private var skinResources: SkinResources? = null

    /**
     * Every apply or clear increments this counter and copies it into skinUpdateState, so Compose
     * readers keyed on it recompute on each change.
     */
    private var skinUpdateCounter = 0L
    val skinUpdateState: MutableState<Long> = mutableStateOf(0L)
    
    /**
     * Initialize the skin loader.
     * Called automatically by SkinManager.init().
     */
    fun init(context: Context) {
        // Only the application context is kept, so this singleton does not hold on to an Activity.
        appContext = context.applicationContext
        resourceCache = ResourceCache(context)
        Logger.error("SkinLoader initialized")
    }
    
    /**
     * Apply cached resources as the current skin.
     * Does nothing if the cache holds no resources.
     */
    fun applySkin(): Boolean {
        val context = appContext ?: run {
            Logger.error("SkinLoader not initialized. Call init() first.")
            return false
        }
        
        val cache = resourceCache ?: run {
            Logger.error("ResourceCache not initialized.")
            return false
        }
        
        return try {
            // An empty cache returns false and leaves any current skinResources in place.
            if (!cache.hasResources()) {
                return false
            }
            
            val originalResources = context.resources
            skinResources = SkinResources(originalResources, cache)
            // 触发 Compose 重组，通知 UI 皮肤已更新
            skinUpdateCounter++
            skinUpdateState.value = skinUpdateCounter
            Logger.error("Skin applied successfully")
            true
        } catch (e: Exception) {
            Logger.error("Failed to apply skin$e")
            false
        }
    }
    
    /**
     * Clear current skin and restore original resources.
     */
    suspend fun clearSkin() {
        // The skin's own cache is cleared before the reference is dropped. The counter is bumped
        // last, so recomposition sees no skin.
        skinResources?.clearCache()
        skinResources = null
        resourceCache?.clear()
        skinUpdateCounter++
        skinUpdateState.value = skinUpdateCounter
        Logger.error("Skin cleared")
    }
    
    /**
     * Get current skin resources.
     */
    fun getSkinResources(): SkinResources? = skinResources
    
    /**
     * Check if a skin is currently active.
     */
    fun hasSkin(): Boolean = skinResources != null
    
    /**
     * Get cache instance for manual operations.
     */
    fun getCache(): ResourceCache? = resourceCache
    
    /**
     * Get cache size in bytes.
     */
    fun getCacheSize(): Long {
        // Returns 0 when init() has not run.
        return resourceCache?.getCacheSize() ?: 0
    }
    
    /**
     * Create a context wrapper that uses the current skin.
     */
    fun getSkinContext(baseContext: Context): Context {
        // With no active skin, the base context is returned unchanged.
        val skinRes = skinResources ?: return baseContext
        return SkinContextWrapper(baseContext, skinRes)
    }
    
    /**
     * Get skin info.
     */
    fun getSkinInfo(): String? {
        return resourceCache?.getSkinInfo()
    }
}
