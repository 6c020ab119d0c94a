/*
 * Shows the user info screen and reacts to two inputs: loginResultPair from the view model,
 * handled in a LaunchedEffect, and the user_updated_refresh_from_local bus key, observed from
 * onCreate to onDestroy. Retry calls deviceLogin, settings opens the account setting page, and an
 * overlay follows isLoading.
 */
package com.sg.melberio.ach.impl.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.ach.impl.component.UserInfoComponent
import com.sg.melberio.ach.impl.toplevel.isPhoneLoginTopLevel
import com.sg.melberio.ach.impl.vm.LoginViewModel
import com.sg.melberio.api.navigateToAccountSettingPage
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils

class UserInfoActivity : BaseActivity() {
    private val viewModel: LoginViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        val loginResult by viewModel.loginResultPair.collectAsState()
        val loading by viewModel.isLoading.collectAsState()
        // noOp fills the second action slot, so that action does nothing here.
        UserInfoComponent(::onBackClicked, ::noOp, ::onSettingsClicked, ::onRetryLoginClicked)
        LoadingComponent(visible = loading, text = stringResource(R.string.text_loading))
        // This runs once each time a new result is held. A non-null first element posts
        // true on login_success and closes the page; otherwise the second element is shown as the
        // error.
        LaunchedEffect(loginResult) {
            loginResult?.let { resultPair ->
                resultPair.first?.let { bean ->
                    LiveEventBus.get<Boolean>("login_success").post(true)
                    // login_success is posted before finish, so the event goes out even though the
                    // page then closes.
                    ToastUtils.toast("退出登录成功")
                    this@UserInfoActivity.finish()
                } ?: run {
                    val error = "退出登录失败：${resultPair.second}"
                    ToastUtils.toast(error)
                }
            }
        }
    }

    private fun onBackClicked(){
        finish()
    }

    private fun noOp(){}

    private fun onSettingsClicked(){
        navigateToAccountSettingPage(this)
    }

    private fun onRetryLoginClicked() {
        // No callback is passed, so any outcome shown here comes through loginResultPair above.
        viewModel.deviceLogin()
    }

    // Closes the page unless the user is still logged in by phone.
    private fun onLocalUserUpdated(updates: Boolean) {
        // The updates value is ignored, and a null from isPhoneLoginTopLevel also closes the page,
        // since only true keeps it open.
        if (isPhoneLoginTopLevel() != true) finish()
    }

    /**
     * Kept in a field so the same instance given to observeForever can be removed in onDestroy.
     */
    val updateUserFromLocalObserver = Observer<Boolean> { onLocalUserUpdated(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever is not tied to the lifecycle, hence the explicit removal below.
        LiveEventBus.get<Boolean>("user_updated_refresh_from_local").observeForever(updateUserFromLocalObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Boolean>("user_updated_refresh_from_local").removeObserver(updateUserFromLocalObserver)
    }
}
