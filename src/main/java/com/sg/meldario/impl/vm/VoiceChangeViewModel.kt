/*
 * Holds screen state for picking voices: a loading flag, the list of voice categories and the
 * voices of one chosen category. Each is a private MutableStateFlow exposed read-only as a
 * StateFlow. getVoiceClassicList and getVoiceList launch in viewModelScope and pass callbacks to
 * top-level fetch functions, and those callbacks write the results into the flows. getVoiceList
 * numbers its requests so that only callbacks from the latest call change state.
 */
package com.sg.meldario.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.meldario.api.bean.VoiceClassicItemBean
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.meldario.impl.toplevel.getVoiceClassicListTopLevel
import com.sg.meldario.impl.toplevel.getVoiceListTopLevel
import com.sg.beldelix.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VoiceChangeViewModel : ViewModel() {
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _voiceClassicInfo: MutableStateFlow<List<VoiceClassicItemBean>?> =
        MutableStateFlow(null)

    var voiceClassicInfo: StateFlow<List<VoiceClassicItemBean>?> =
        _voiceClassicInfo
            .asStateFlow()

    private val _voiceInfo: MutableStateFlow<List<VoiceItemBean>?> = MutableStateFlow(null)

    val voiceInfo: StateFlow<List<VoiceItemBean>?> = _voiceInfo.asStateFlow()

    fun getVoiceClassicList() {
        viewModelScope.launch {
            getVoiceClassicListTopLevel(::updateClassicInfo)
        }
    }

    /**
     * Each getVoiceList call increments this counter and its callbacks capture the new value.
     * After calls that get ids 1 and 2, callbacks holding id 1 see a mismatch and do nothing.
     */
    private var voiceRequestId = 0

    fun getVoiceList(classicId: String) {
        val requestId = ++voiceRequestId
        viewModelScope.launch {
            getVoiceListTopLevel(classicId, { list: List<VoiceItemBean>? ->
                // An earlier category's answer arriving after a later tap is dropped.
                if (requestId != voiceRequestId) return@getVoiceListTopLevel
                // An empty list keeps the loading state on; anything else is published
                if (list != null && list.isEmpty()) {
                    // The flag is set explicitly, so an empty list turns loading on even when it
                    // was off.
                    _isLoading.value = true
                } else {
                    _voiceInfo.value = list
                }
            }, { list, message -> if (requestId == voiceRequestId) updateVoiceInfo(list, message) })
        }
    }

    /**
     * Update VoiceClassicInfo
     */
    private fun updateClassicInfo(list: List<VoiceClassicItemBean>?, message: String?) {
        _voiceClassicInfo.value = list
    }

    /**
     * Publishes the voice list, or shows the message when there is none, then ends loading.
     */
    private fun updateVoiceInfo(list: List<VoiceItemBean>?, message: String?) {
        if (list.isNullOrEmpty()) {
            ToastUtils.toast(message)
        } else {
            _voiceInfo.value = list
        }
        _isLoading.value = false
    }

    /**
     * Apart from this setter, the flag changes only in updateVoiceInfo and when the first
     * getVoiceList callback gets an empty list.
     */
    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }
}
