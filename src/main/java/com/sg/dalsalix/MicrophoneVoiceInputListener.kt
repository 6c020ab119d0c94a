/*
 * Reacts to the start of microphone voice input by possibly playing a queued audio clip. If the
 * keyboard is hidden, it first closes the service's audio file. After 500 ms it checks the service
 * state again. It plays the last entry of pendingAudioQueue only when the keyboard is still
 * hidden, the change-voice keyboard is selected and voiceChangePageType is 3. It then records a
 * stat and empties the queue.
 */
package com.sg.dalsalix

import androidx.lifecycle.lifecycleScope
import com.sg.brisarex.utils.MicrophoneUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.dalsalix.model.KeyboardType
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 麦克风语音输入监听器
 */
class MicrophoneVoiceInputListener(private val service: IMEService) : MicrophoneUtils.VoiceInputListener {
    override fun onVoiceInputStarted() {
        if (!service.isInputViewShown()) {
            // 键盘已关闭时，关闭输出流
            service.closeAudioFile()
        }
        Logger.error("检测到语音输入开始，播放音频")
        service.lifecycleScope.launch {
            // The values logged below are read after this wait, and the condition reads them
            // again.
            delay(500)

            val isInputViewShown = service.isInputViewShown()
            val showKeyBoardType = service.currentKeyboardType.value
            val voiceChangePageType = service.voiceChangePageType
            Logger.error("软键盘是否打开：" + isInputViewShown + "————" + showKeyBoardType + "————" + voiceChangePageType)
            //软键盘未显示、当前为变声键盘且页面类型为3时，播放对应音频
            if (!service.isInputViewShown() && service.currentKeyboardType.value == KeyboardType.CHANGE_VOICE_KEYBOARD && service.voiceChangePageType == 3) {
                //播放待播放队列中最后加入的音频
                ApplicationUtils.context?.let {
                    // Only the key that comes last in the map's iteration order is played. The
                    // clear below discards the other entries.
                    service.pendingAudioQueue.entries.lastOrNull()?.key?.let { audioId ->
                        Logger.error("播放音频: ${audioId}")
                        VoiceUtils.play(context = it, "${audioId}")
                        UmManager.stat(StatConstants.Voice_Record_Send)
                    }
                    // The queue is cleared whenever a context exists, even if nothing was played.
                    service.pendingAudioQueue.clear()
                }
            }
        }
    }
}
