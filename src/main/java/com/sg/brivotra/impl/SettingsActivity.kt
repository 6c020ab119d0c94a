/*
 * Shows one of several settings screens inside a single activity, chosen by the screenType string.
 * The composable root maps that string to a top-bar title and a body component. The "setting" body
 * sends profile clicks to onProfileClick, which opens this page again with another screenType, or
 * opens a web page. Sound toggles are written straight to MineCacheUtils, while the switches
 * display MineViewModel flows that onResume reloads from that cache. The feedback screen submits
 * through the view model and shows or hides the loading overlay through a remembered isLoading
 * flag.
 */
package com.sg.brivotra.impl

import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.BaseRootComponent
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.constants.Constants
import com.sg.meldario.api.bean.ProfileClickType
import com.sg.brinelor.api.navigateToBrinelorWebPage
import com.sg.brivotra.api.navigateToSettingsPage
import com.sg.brivotra.impl.cache.MineCacheUtils
import com.sg.brivotra.impl.component.CandTextSizeComponent
import com.sg.brivotra.impl.component.SoundComponent
import com.sg.brivotra.impl.vm.MineViewModel
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.appVersionName
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.ToastUtils
import com.sg.brivotra.impl.component.AboutUsRootComponent
import com.sg.brivotra.impl.component.FeedBackComponent
import com.sg.brivotra.impl.component.HwThicknessComponent
import com.sg.brivotra.impl.component.SettingComponent
import com.sg.brivotra.impl.component.VersionInfoComponent

class SettingsActivity: BaseActivity() {

    /**
     * Read by both the composable root and onResume; any value outside the listed keys gives an
     * empty title and a top bar with no body below it.
     */
    @JvmField
    var screenType: String = ""

    /**
     * The viewModels() delegate scopes the view model to this activity, so its flows survive
     * configuration changes.
     */
    val viewModel: MineViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        // Only the feedback branch sets this flag; it controls the LoadingComponent drawn after
        // the root layout.
        val isLoading = remember { mutableStateOf(false) }
        // Keyed on screenType, so the title is worked out again only when screenType changes.
        val title = remember(screenType) {
            when (screenType) {
                "setting" -> "设置"
                "sound" -> "震动音效"
                "about_us" -> "关于我们"
                "feedback" -> "投诉与举报"
                "version_info" -> "版本号"
                "hw_thickness" -> "键盘手写笔画粗细"
                "cand_text" -> "键盘候选字大小"
                else -> ""
            }
        }

        BaseRootComponent {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back action of the top bar closes the whole activity, whatever screen is
                // showing.
                TopBar(title) { finish() }
                // In the "sound" branch the change handlers write only to MineCacheUtils, and the
                // displayed values come from the view model flows that onResume fills from that
                // cache.
                when (screenType) {
                    "setting" -> SettingComponent { position ->
                        onProfileClick(position)
                    }

                    "sound" -> SoundComponent(
                        viewModel.vibrationEnabled.collectAsState().value,
                        viewModel.soundEnabled.collectAsState().value,
                        viewModel.lottieEnabled.collectAsState().value,
                        onVibrationChange = {
                            MineCacheUtils.vibrationEnabled = it
                        },
                        onSoundEffectChange = {
                            MineCacheUtils.soundEnabled = it
                        },
                        onLottieChange = {
                            MineCacheUtils.lottieEnabled = it
                        }
                    )

                    "about_us" -> AboutUsRootComponent(
                        personalizedAdsEnabled = MineCacheUtils.personalizedAdsEnabled,
                        personalizedAdsEnabledCallBack = { enabled ->
                            MineCacheUtils.personalizedAdsEnabled = enabled
                        },
                        onUserAgreementClick = {
                            navigateToBrinelorWebPage(
                                ApplicationUtils.context,
                                getString(R.string.text_user_agreement),
                                Constants.agreement(accountProvider?.isXscSubject ?: false)
                            )
                        },
                    )

                    "feedback" -> FeedBackComponent { content, images ->
                        isLoading.value = true
                        // The loading flag is set before the request and cleared in the callback
                        // on both outcomes. On success the keyboard is hidden, a toast is shown
                        // and the activity finishes. On failure the screen stays open and the
                        // toast includes errorMsg.
                        viewModel.complaints("1", content, images) { isSuccess, _, errorMsg ->
                            isLoading.value = false
                            if (isSuccess) {
                                hideSoftKeyboard(this@SettingsActivity)
                                ToastUtils.toast("投诉成功")
                                finish()
                            } else {
                                ToastUtils.toast("上传失败：$errorMsg")
                            }
                        }
                    }
                    "version_info" -> VersionInfoComponent(
                        appVersionName() ?: "1.0.0",
                        false
                    ) {
                        // The check-update click only shows a toast; the second argument passed to
                        // VersionInfoComponent is fixed at false.
                        ToastUtils.toast("正在检查更新...")
                    }
                    "hw_thickness" -> HwThicknessComponent()
                    "cand_text" -> CandTextSizeComponent()
                    else -> {
                        // Do nothing
                    }
                }
                // Adds a fixed 14dp gap under whichever body was shown.
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
        // Placed outside BaseRootComponent, so the overlay is composed after the settings layout.
        LoadingComponent(visible = isLoading.value, text = "请等待...")
    }

    override fun onResume() {
        super.onResume()
        // Runs only for the sound screen: each resume copies the three cached flags into the view
        // model, so the switches match the stored values.
        if (screenType == "sound") {
            viewModel.setVibrationEnabled(MineCacheUtils.vibrationEnabled)
            viewModel.setSoundEnabled(MineCacheUtils.soundEnabled)
            viewModel.setLottieEnabled(MineCacheUtils.lottieEnabled)
        }
    }

    /**
     * Four click types open this same activity with a new screenType. The privacy type opens a web
     * page whose address comes from Constants.privacy; its flag is false when accountProvider is
     * null. Any other type is ignored.
     */
    private fun onProfileClick(position: ProfileClickType) {
        when (position) {
            ProfileClickType.CLICK_POSITION_KB_CANDTEXT_SIZE -> {
                // Navigation uses the application context, not this activity.
                navigateToSettingsPage(
                    context = ApplicationUtils.context,
                    screenType = "cand_text"
                )
            }

            ProfileClickType.CLICK_POSITION_HW_THICKNESS -> {
                navigateToSettingsPage(
                    context = ApplicationUtils.context,
                    screenType = "hw_thickness"
                )
            }

            // Works like the user-agreement link on the about-us screen, but with the privacy
            // title string and the privacy address.
            ProfileClickType.CLICK_POSITION_PRIVATE -> {
                navigateToBrinelorWebPage(
                    ApplicationUtils.context,
                    getString(R.string.private_protocol_05),
                    Constants.privacy(accountProvider?.isXscSubject ?: false)
                )
            }

            ProfileClickType.CLICK_POSITION_ABOUT -> {
                navigateToSettingsPage(
                    context = ApplicationUtils.context,
                    screenType = "about_us"
                )
            }

            ProfileClickType.CLICK_POSITION_SOUND -> {
                navigateToSettingsPage(
                    context = ApplicationUtils.context,
                    screenType = "sound"
                )
            }

            else -> {
                // Do nothing
            }
        }
    }

}
