/*
 * Repeats a delete action on a coroutine for as long as a long press lasts, speeding up after the
 * first second. On each pass it does one of two things. If DWApi reports pending key input, it
 * sends a key, commits the text that comes back and refreshes the candidates. Otherwise it deletes
 * text directly. Vibration and sound follow the user's settings.
 */
package com.sg.dalsalix

import com.bradara.hw.DWApi
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.dalsalix.utils.ImeUtils
import com.sg.brivotra.api.mineProviderApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.sg.brivotra.api.vibrationEnabled
import com.sg.brivotra.api.soundEnabled

/**
 * 处理键盘长按的监听器 (封装删除功能的协程)
 */
class KeyboardPressLongListener(private val service: IMEService) {

    /**
     * 在协程内不断重复执行删除逻辑，直到协程被取消
     * 结束时重置删除任务的运行标记
     */
    suspend fun CoroutineScope.runDeleteLoop() {
        try {
            val startTime = System.currentTimeMillis()
            while (this.isActive) {
                if (DWApi.hasKeyInput()) {

                    // The callback commits whatever text DWApi returns for this key.
                    DWApi.sendKey(134) { text -> commitText(text) }

                    service.updateCand()
                } else {
                    ImeUtils.deleteText()
                }

                if (mineProviderApi?.vibrationEnabled == true) {
                    VibrationSoundManager.performVibration()
                }

                if (mineProviderApi?.soundEnabled == true) {
                    VibrationSoundManager.performSound()
                }
                // 长按第一秒内删除较慢，之后加快
                val interval = if (System.currentTimeMillis() - startTime < 1000) 150L else 80L
                // For example, at 600 ms elapsed the wait is 150 ms and at 1200 ms it is 80 ms.
                // Cancelling the coroutine makes delay throw, which ends the loop.
                delay(interval)
            }
        } finally {
            // This runs on cancellation or on any exception, so the flag is reset however the loop
            // exits.
            service.isDeleteTaskRunning = false
        }
    }

    companion object {
        /** 提交文本 */
        fun commitText(text: String) {
            ImeUtils.commitText(text)
        }
    }
}
