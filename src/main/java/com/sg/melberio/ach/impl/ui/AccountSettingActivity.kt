/*
 * Shows the account settings screen with the user's phone number from AccountViewModel, refreshing
 * it on every resume and closing the screen when a local user-update event arrives. The event
 * observer is registered in onCreate and removed in onDestroy, so those two calls must stay
 * paired.
 */
package com.sg.melberio.ach.impl.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.component.AccountSettingComponent
import com.sg.melberio.ach.impl.toplevel.isPhoneLoginTopLevel
import com.sg.melberio.ach.impl.vm.AccountViewModel
import com.sg.melberio.api.navigateToLogoutPage
import com.sg.brisarex.base.BaseActivity
import com.sg.beldelix.ToastUtils

class AccountSettingActivity : BaseActivity() {

    private val viewModel by viewModels<AccountViewModel>()

    /**
     * Any value posted on the bus, true or false, triggers this; the screen stays open only when
     * isPhoneLoginTopLevel() returns exactly true, so false or null finish it.
     */
    val updateUserFromLocalObserver: Observer<Boolean> = Observer {
        if (isPhoneLoginTopLevel() == true) {
            return@Observer
        }

        finish()
    }

    @Composable
    override fun ActivityRootComponent() {
        val phone by viewModel.userPhone.collectAsState()

        AccountSettingComponent(
            phoneNumber = phone,
            onBackClick = ::finish,
            onBindPhoneClick = { ToastUtils.toast("更换手机号") },
            onCancelAccountClick = { navigateToLogoutPage(this@AccountSettingActivity) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // observeForever ignores lifecycle state, so events arriving while the activity is paused
        // still close it.
        LiveEventBus.get<Boolean>("user_updated_refresh_from_local")
            .observeForever(updateUserFromLocalObserver)
    }

    override fun onDestroy() {
        super.onDestroy()

        LiveEventBus.get<Boolean>("user_updated_refresh_from_local")
            .removeObserver(updateUserFromLocalObserver)
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the phone each time the screen returns to the foreground, for example after
        // coming back from the logout page.
        viewModel.refreshUserPhone()
    }
}
