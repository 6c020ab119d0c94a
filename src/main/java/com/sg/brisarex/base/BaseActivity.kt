package com.sg.brisarex.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Base of every screen: route extras are injected by the screen's generated
 * `__TheRouter__Autowired` class (no TheRouter plugin runs here to call it), then the page's
 * [ActivityRootComponent] becomes the content.
 */
abstract class BaseActivity : ComponentActivity() {

    @Composable
    abstract fun ActivityRootComponent()

    open fun hideNavigationBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        injectRouteExtras()
        super.onCreate(savedInstanceState)
        if (hideNavigationBar()) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ActivityRootComponent() }
    }

    private fun injectRouteExtras() {
        val injector = try {
            Class.forName(javaClass.name + "__TheRouter__Autowired")
        } catch (e: ClassNotFoundException) {
            return
        }
        injector.getMethod("autowiredInject", Any::class.java).invoke(null, this)
    }
}
