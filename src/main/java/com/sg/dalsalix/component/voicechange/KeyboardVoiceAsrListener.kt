/*
 * Turns speech recognition callbacks into writes on Compose state that the caller owns, and into
 * calls back to the caller. start clears the failure flag, sets recording to 1 and hands the
 * selected voice item to freeSpinCallBack. result and volume update that item and the level while
 * audio arrives, and error sets the flag and recording to 0. stop checks the flag, so an error
 * before stop ends in an error message; otherwise stop forwards the item's fields.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sg.brisarex.utils.SpeechAsrOrTtsListener
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.beldelix.Logger

class KeyboardVoiceAsrListener(
    private val asrIsFail: MutableState<Boolean>,
    private val isRecording: MutableIntState,
    private val selectedVoiceItemBean: MutableState<VoiceItemBean?>,
    private val freeSpinCallBack: (VoiceItemBean) -> Unit,
    private val errorCallBack: (String) -> Unit,
    private val receiveAudioDataCallBack: (String, String, String, String, String) -> Unit,
    private val recordingVolume: MutableFloatState
) : SpeechAsrOrTtsListener {
    override fun error(msg: String) {
        Logger.error("变声：error：${msg}")

        asrIsFail.value = true
        isRecording.intValue = 0
    }

    override fun result(id: String?, audio: String, isFinal: Boolean) {

        // Each result overwrites the same three fields and isFinal is not checked, so stop sends
        // whatever text came last; with no selected item nothing is stored.
        selectedVoiceItemBean.value?.recordId = id
        selectedVoiceItemBean.value?.recordTime = System.currentTimeMillis()
        selectedVoiceItemBean.value?.text = audio
    }

    override fun start() {
        asrIsFail.value = false
        Logger.error("变声：start:开始录音")
        isRecording.intValue = 1
        selectedVoiceItemBean.value?.run {
            freeSpinCallBack.invoke(this)
        }
    }

    override fun stop(filePath: String?) {
        Logger.error("变声：stop:停止录音${selectedVoiceItemBean.value?.text}")


        if (asrIsFail.value) {
            isRecording.intValue = 0
            errorCallBack.invoke("没有检测到有效的语音")
            return
        }
        val appId = selectedVoiceItemBean.value?.appId
        val text = selectedVoiceItemBean.value?.text
        val category = selectedVoiceItemBean.value?.category
        val voiceType = selectedVoiceItemBean.value?.voiceType
        val voiceTone = selectedVoiceItemBean.value?.x
        // One missing field is enough to abort with an error and reset recording to 0; on the
        // success path isRecording is left unchanged here.
        if (appId == null || text == null || category == null || voiceType == null || voiceTone == null) {
            isRecording.intValue = 0
            errorCallBack.invoke("音色数据获取失败")
            return
        }
        // Arguments go in the order category, voiceType, the item's x, text, appId, which is not
        // the order they were read in.
        receiveAudioDataCallBack.invoke(
            category,
            voiceType,
            voiceTone,
            text,
            appId,
        )
    }

    override fun volume(volume: Float) {

        recordingVolume.floatValue = volume
    }
}
