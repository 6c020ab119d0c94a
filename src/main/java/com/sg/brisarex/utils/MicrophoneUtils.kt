/*
 * Watches system-wide audio recording sessions and reports each new one to a single
 * VoiceInputListener. startMonitoring(AudioManager) stores the manager and registers a
 * SystemLevelMonitoringCallback. That callback reads voiceInputListener and mainHandler from here
 * to deliver the event on the main thread. stopMonitoring unregisters the callback. isMonitoring
 * prevents a second registration, and the no-argument startMonitoring can register only after an
 * AudioManager has been stored.
 */
package com.sg.brisarex.utils

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

import com.sg.beldelix.Logger

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 麦克风占用监听工具类
 *
 * 该工具类用于监听系统级麦克风使用情况，通过AudioRecordingCallback实现系统级监听，
 * 能够检测其他应用（如语音助手）开始使用麦克风的事件。
 *
 * 重要说明：
 * 1. 该监听是系统级别的，需要API 24+
 * 2. 请确保正确启动和停止监听
 */
object MicrophoneUtils {

    /**
     * 语音输入监听器
     */
    internal var voiceInputListener: VoiceInputListener? = null

    /**
     * 主线程Handler
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    // 监听开关标志
    private val isMonitoring = AtomicBoolean(false)

    // 系统级麦克风监听回调
    private var audioRecordingCallback: AudioManager.AudioRecordingCallback? = null
    /**
     * This stays set after stopMonitoring, so the no-argument startMonitoring can register again
     * with the same manager.
     */
    private var audioManager: AudioManager? = null

    /**
     * 语音输入监听器接口
     */
    interface VoiceInputListener {
        /**
         * Invoked on the main thread, because the recording callback posts it through mainHandler.
         */
        fun onVoiceInputStarted()
    }

    /**
     * 设置VoiceInputListener
     */
    fun setVoiceInputListener(listener: VoiceInputListener?) {
        // Passing null drops events: recordings are still detected, but no one is notified.
        voiceInputListener = listener
    }

    /**
     * 空实现，不做任何处理
     */
    @Suppress("UNUSED_PARAMETER")
    fun setListener(listener: Any?) {
    }

    fun startMonitoring(audioManager: AudioManager) {
        this.audioManager = audioManager
        startMonitoring()
    }

    /**
     * 启动监听
     */
    @SuppressLint("NewApi")
    fun startMonitoring() {
        if (isMonitoring.get()) {
            Logger.error("Voice input monitoring already started")
            return
        }

        // 启动系统级监听（需要API 24+）
        startSystemLevelMonitoring()
    }

    /**
     * 启动系统级麦克风监听
     */
    @SuppressLint("NewApi")
    private fun startSystemLevelMonitoring() {
        try {
            // With no stored manager, this only logs and leaves isMonitoring false, so a later
            // call can try again.
            audioManager?.let { manager ->
                // 创建音频录制回调
                audioRecordingCallback = SystemLevelMonitoringCallback()

                // 注册回调
                manager.registerAudioRecordingCallback(audioRecordingCallback!!, null)

                // Set only after registration returned, so an exception from registering leaves
                // monitoring off.
                isMonitoring.set(true)
                Logger.error("System-level voice input monitoring started")
            } ?: run {
                Logger.error("AudioManager is null, cannot start monitoring")
            }
        } catch (e: Exception) {
            Logger.error("Failed to start system-level monitoring: ${e.message}")
        }
    }

    /**
     * 停止监听
     */
    @SuppressLint("NewApi")
    fun stopMonitoring() {
        // Calling this while not monitoring does nothing, so repeated stops are harmless.
        if (!isMonitoring.get()) {
            return
        }

        try {
            if (audioRecordingCallback != null) {
                audioManager?.unregisterAudioRecordingCallback(audioRecordingCallback!!)
            }
        } catch (e: Exception) {
            Logger.error("Error stopping monitoring: ${e.message}")
        } finally {
            // The finally block clears state even if unregistering throws. The next start then
            // builds a fresh callback whose session count begins at zero.
            isMonitoring.set(false)
            audioRecordingCallback = null
            Logger.error("Voice input monitoring stopped")
        }
    }

    /**
     * 检查麦克风是否被占用
     */
    fun isMicOccupied(): Boolean {
        // 基本API无法直接检测，但我们可以通过监听实时了解状态
        return false
    }
}
