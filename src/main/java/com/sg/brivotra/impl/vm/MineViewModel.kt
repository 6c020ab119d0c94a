/*
 * Holds three on/off settings as state flows that start at true. Each setting is exposed read-only
 * and has a setter that replaces its value. Complaint submissions are forwarded to
 * complaintsTopLevel inside the ViewModel's coroutine scope.
 */
package com.sg.brivotra.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.brivotra.api.CustomerDataBean
import com.sg.brivotra.impl.toplevel.complaintsTopLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MineViewModel : ViewModel() {

    /**
     * A StateFlow keeps only its latest value, and setting an equal value does not notify
     * collectors again.
     */
    private val _currVibrationEnabled = MutableStateFlow(true)
    val vibrationEnabled = _currVibrationEnabled.asStateFlow()
    fun setVibrationEnabled(boolean: Boolean) {
        _currVibrationEnabled.value = boolean
    }

    private val _currSoundEnabled = MutableStateFlow(true)
    val soundEnabled = _currSoundEnabled.asStateFlow()
    fun setSoundEnabled(boolean: Boolean) {
        _currSoundEnabled.value = boolean
    }

    private val _lottieEnabled = MutableStateFlow(true)
    val lottieEnabled = _lottieEnabled.asStateFlow()
    fun setLottieEnabled(boolean: Boolean) {
        _lottieEnabled.value = boolean
    }

    fun complaints(
        type: String,
        content: String?,
        filePaths: List<String>,
        callBack: (Boolean, CustomerDataBean?, String?) -> Unit
    ) {
        // Running in viewModelScope cancels the upload when the ViewModel is cleared, and the
        // callback may then never be called.
        viewModelScope.launch {
            complaintsTopLevel(type, content, filePaths, callBack)
        }
    }
}
