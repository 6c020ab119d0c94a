package com.sg.brisarex.utils

/**
 * Voice-sample playback of the speech engine. Nothing in the build starts a playback through it,
 * so stopping has nothing to stop.
 */
object TTSUtils {
    fun stopEngine() {
    }
}
