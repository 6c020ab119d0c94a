/*
 * Holds an intimacy value and a loading flag as StateFlows for a UI to observe, and saves a new
 * value through personaProviderApi. updateIntimacy raises the loading flag and sends the value. On
 * success it reloads the persona and reads the value back from accountProvider rather than keeping
 * the argument.
 */
package com.sg.meldario.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.melberio.api.accountProvider
import com.sg.obnerio.api.personaProviderApi
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IntimacyViewModel : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts from the account's stored string, or from 25 when accountProvider or its intimacy is
     * null; toInt throws if that string is not a whole number.
     */
    private val _intimacy = MutableStateFlow((accountProvider?.intimacy ?: "25").toInt())
    val intimacy: StateFlow<Int> = _intimacy.asStateFlow()

    fun setIntimacy(value: Int) {
        _intimacy.value = value
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun updateIntimacy(intimacy: Int) {
        _isLoading.value = true
        viewModelScope.launch {
            personaProviderApi?.updatePersona(1, intimacy.toString()) { isSuccess, _, message ->
                if (isSuccess) {
                    ToastUtils.toast("保存成功")
                    UmManager.stat(StatConstants.HeartValue_Set, mapOf("range" to intimacy.toString()))
                    // Reload the persona, then take the intimacy from the account again
                    viewModelScope.launch {
                        personaProviderApi?.queryPersona { _, _, _ ->
                            _intimacy.value = (accountProvider?.intimacy ?: "25").toInt()
                        }
                    }
                } else {
                    ToastUtils.toast("保存失败${message}")
                }
                // Runs on both success and failure, and before the reload launched above has
                // finished.
                _isLoading.value = false
            }
        }
    }

}
