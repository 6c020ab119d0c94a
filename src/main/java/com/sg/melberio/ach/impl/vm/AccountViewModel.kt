/*
 * Keeps the phone value in a StateFlow so the UI can observe it. Callers run refreshUserPhone to
 * read it from accountProvider, pass it through maskPhoneNumber and push the result to userPhone
 * collectors.
 */
package com.sg.melberio.ach.impl.vm

import androidx.lifecycle.ViewModel
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.utils.maskPhoneNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel : ViewModel() {
    private val _userPhone = MutableStateFlow<String?>(null)

    val userPhone: StateFlow<String?> = _userPhone.asStateFlow()

    // Publishes the masked phone number for phone logins, null otherwise
    fun refreshUserPhone() {
        // A null accountProvider or a null isPhoneLogin both fail the == true test, so either case
        // publishes null.
        val phone = if (accountProvider?.isPhoneLogin==true) maskPhoneNumber(accountProvider?.getUserPhone()) else null
        _userPhone.value = phone
    }
}
