/*
 * Callbacks for a splash ad's load, render, show, click and close events.
 */
package com.sg.selrevan.callback

import android.view.ViewGroup

interface SplashAdListener {
    fun onSplashClick()
    fun onSplashClose(close_type: Int)
    fun onSplashLoadSuccess()
    fun onSplashLoadFail(errMsg: String)
    fun onSplashRenderFail(errMsg: String)
    fun onSplashRenderSuccess()
    /**
     * The implementer supplies the container for the splash ad.
     */
    fun getShowViewGroup():ViewGroup

    fun onSplashShowSuccess(ecpm: String, sdkName: String, slotId: String)
}
