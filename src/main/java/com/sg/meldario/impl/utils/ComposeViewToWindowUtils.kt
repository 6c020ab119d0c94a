/*
 * Shows Compose content as a full-screen, translucent overlay window on top of an activity, added
 * through WindowManager rather than the activity's layout. Only one overlay is tracked at a time,
 * in a field shared by every caller. Adding again first removes the tracked view, so overlays are
 * replaced rather than stacked. The new view gets the activity's lifecycle, ViewModel store and
 * saved-state owners, and its font scale is fixed. getWindowLayoutParams supplies the window
 * settings, and removeComposeView detaches whatever is tracked.
 */
package com.sg.meldario.impl.utils

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * 将ComposeView作为覆盖层添加到Activity的窗口上
 */
object ComposeViewToWindowUtils {

    /**
     * Null when nothing is attached, after a removal, or after an add that threw.
     */
    private var contentComposeView: ComposeView? = null

    fun addComposeViewToWindow(
        activity: ComponentActivity,
        content: @Composable (() -> Unit)? = null,
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            // 如果当前Activity已经结束或销毁，则直接返回，不继续执行视图项目的添加操作
            return
        }

        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // A removal that throws is ignored and the reference is dropped anyway, so a stale view
        // never blocks a new overlay.
        contentComposeView?.let {
            try {
                windowManager.removeView(it)
            } catch (_: Exception) {
            }
            contentComposeView = null
        }

        val compose2 = ComposeView(activity)

        // 设置LifecycleOwner
        compose2.setViewTreeLifecycleOwner(activity)
        // A view added straight to WindowManager sits outside the activity's view tree, so it must
        // carry these owners itself; Compose looks them up when the view attaches to the window.
        compose2.setViewTreeViewModelStoreOwner(activity)
        compose2.setViewTreeSavedStateRegistryOwner(activity)
        compose2.setContent {
            // 字体缩放固定为1.0
            val density = Density(LocalDensity.current.density, 1f)
            CompositionLocalProvider(
                LocalDensity provides density,
            ) {
                content?.invoke()
            }
        }
        // Stored before addView so that removeComposeView can find it, and cleared if addView
        // throws.
        contentComposeView = compose2
        try {
            windowManager.addView(compose2, getWindowLayoutParams())
        } catch (e: Exception) {
            contentComposeView = null
        }
    }

    fun getWindowLayoutParams() = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        format = PixelFormat.TRANSLUCENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        gravity = Gravity.FILL
        flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // Cutout modes exist only from API 28, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /**
     * Does nothing when nothing is tracked; if removeView throws, the reference is kept because
     * the reset comes after it.
     */
    fun removeComposeView(activity: Activity) {
        try {
            contentComposeView?.let {
                val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                manager.removeView(it)
                contentComposeView = null
            }
        } catch (_: Throwable) {
        }
    }
}
