package com.sg.brisarex.utils

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Key feedback: a short vibration and the system key-click sound. Callers decide from the user's
 * settings whether to play them; the throttled forms drop calls closer than [THROTTLE_MS] apart.
 */
object VibrationSoundManager {
    private const val THROTTLE_MS = 50L
    private const val VIBRATION_MS = 20L
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null
    private var lastVibration = 0L
    private var lastSound = 0L

    fun init(context: Context) {
        vibrator = context.getSystemService(Vibrator::class.java)
        audioManager = context.getSystemService(AudioManager::class.java)
    }

    fun performVibration() {
        vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun performSound() {
        audioManager?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
    }

    fun performVibrationThrottled() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastVibration >= THROTTLE_MS) {
            lastVibration = now
            performVibration()
        }
    }

    fun performSoundThrottled() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastSound >= THROTTLE_MS) {
            lastSound = now
            performSound()
        }
    }
}
