/*
 * Callbacks a full-screen ad reports through: caching, loading, display, clicks, closing, and
 * video skip or completion.
 */
package com.sg.selrevan.callback

interface ScreenAdListener {
    fun onScreenCacheSuccess()
    fun onScreenLoadFail(code: Int, message: String)
    fun onScreenClick()
    fun onScreenClose()
    fun onScreenShowFail()
    fun onSkippedVideo()
    fun onVideoComplete()

    fun onScreenLoadSuccess()
    fun onScreenShowSuccess()
}
