/*
 * Counts the recording configurations the system reports and treats any increase as a new voice
 * input session, then notifies MicrophoneUtils' listener on the main thread. The previous count is
 * held per callback instance.
 */
package com.sg.brisarex.utils

import android.media.AudioManager
import android.media.AudioRecordingConfiguration

import com.sg.beldelix.Logger

internal class SystemLevelMonitoringCallback : AudioManager.AudioRecordingCallback() {

    private var previousConfigCount = 0

    override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>) {
        val currentCount = configs.size
        Logger.error("System recording config changed: count=$currentCount")

        // 检测新的录音配置出现（可能是语音助手开始录音）
        if (currentCount > previousConfigCount && currentCount > 0) {
            Logger.error("Detected new voice input session started!")
            notifyVoiceInputStarted()
        }

        previousConfigCount = currentCount
    }

    companion object {
        /**
         * 在主线程通知语音输入已开始
         */
        private fun notifyVoiceInputStarted() {
            MicrophoneUtils.mainHandler.post { notifyListener() }
        }

        /**
         * 通知监听器
         */
        private fun notifyListener() {
            // The listener is read when the posted task runs, so whichever listener is set at that
            // moment receives the event.
            val listener = MicrophoneUtils.voiceInputListener
            listener?.onVoiceInputStarted()
        }
    }
}
