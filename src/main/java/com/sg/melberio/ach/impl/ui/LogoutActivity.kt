/*
 * Hosts a logout screen: back and close just finish, while logout calls the view model's abandon
 * and, on a true result, starts deviceLogin, whose failure ends the task and the process. A
 * loading overlay follows isLoading.
 */
package com.sg.melberio.ach.impl.ui

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.sg.melberio.ach.impl.component.LogoutComponent
import com.sg.melberio.ach.impl.vm.LoginViewModel
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils
import kotlin.system.exitProcess

class LogoutActivity : BaseActivity() {
    private val viewModel: LoginViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        // Collected as Compose state so the overlay recomposes whenever isLoading changes.
        val loading by viewModel.isLoading.collectAsState()
        LogoutComponent(::onBackClicked, ::onCloseClicked, ::onLogoutClicked)
        LoadingComponent(visible = loading, text = stringResource(R.string.text_loading))
    }

    private fun onBackClicked(){
        finish()
    }

    private fun onCloseClicked(){
        finish()
    }

    private fun onLogoutClicked(){
        viewModel.abandon({ onLogoutResult(it) })
    }

    private fun onLogoutResult(result: Boolean) {
        if (result) {
            viewModel.deviceLogin({ resultPair, _, errorMsg ->
                invokeDeviceLoginCallback(resultPair, errorMsg)
            })
            // Shown as soon as deviceLogin is started, without waiting for its callback.
            ToastUtils.toast("注销成功")
        } else {
            ToastUtils.toast("注销失败")
        }
    }

    private fun invokeDeviceLoginCallback(resultPair: Boolean, errorMsg:String?) {
        if (!resultPair) {
            val error = "设备登录失败：$errorMsg"
            ToastUtils.toast(error)
            // finishAffinity closes every activity of this task before exitProcess(0) ends the
            // process.
            this.finishAffinity()
            exitProcess(0)
        } else finish()
    }

}
