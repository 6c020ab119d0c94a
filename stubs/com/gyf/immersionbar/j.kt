// Stand-in for ImmersionBar (com.gyf.immersionbar, not served here), under the shrunk name j the
// input method calls: j.o(window) makes the keyboard window immersive; here it leaves the window
// as it is.
package com.gyf.immersionbar

import android.view.Window

object j {
    @JvmStatic
    fun o(window: Window) {
    }
}
