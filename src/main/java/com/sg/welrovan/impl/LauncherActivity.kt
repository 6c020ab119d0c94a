/*
 * Runs the app's launch flow as one Compose screen whose content is chosen by a string page type
 * held in LauncherViewModel. The flow goes through the privacy agreement, sex choice, input method
 * setup and, on the HD variant, a splash ad, and then opens the main page. Page callbacks move the
 * flow forward by calling setCurrPageType, and the root composable redraws on each change. The
 * "mainPage" branch opens the main screen and finishes the activity. onCreate picks the first page
 * and registers an input-method-change receiver. onResume and that receiver both call
 * checkImeState, so the setup page shows changes made in system settings.
 */
package com.sg.welrovan.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.navigateToHdMainPage
import com.sg.meldario.api.navigateToMainPage
import com.sg.welrovan.impl.cache.LauncherCacheUtils
import com.sg.welrovan.impl.component.BaseLauncherPage
import com.sg.welrovan.impl.component.HdImeSettingPage
import com.sg.welrovan.impl.component.HdPrivacyAgreementPage
import com.sg.welrovan.impl.component.HdSexChoosePage
import com.sg.welrovan.impl.component.ImeSettingPage
import com.sg.welrovan.impl.component.PrivacyAgreementPage
import com.sg.welrovan.impl.component.SexChoosePage
import com.sg.welrovan.impl.component.SplashAdPage
import com.sg.welrovan.impl.toplevel.jumpToImeSettingTopLevel
import com.sg.welrovan.impl.vm.LauncherViewModel
import com.sg.brinelor.api.navigateToBrinelorWebPage
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.VestUtils

class LauncherActivity : BaseActivity() {
    /**
     * The activity's lifecycle callbacks, the broadcast receiver and every page callback all read
     * and write this single view model.
     */
    val viewModel: LauncherViewModel by viewModels()

    /**
     * Registered in onCreate and unregistered in onDestroy. Any input method change re-checks the
     * IME state and also switches to the "imeSetting" page, whichever page is showing at that
     * moment.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_INPUT_METHOD_CHANGED) {
                viewModel.checkImeState()
                viewModel.setCurrPageType("imeSetting")
            }
        }

    }

    @Composable
    override fun ActivityRootComponent() {
        // collectAsState recomposes the whole root whenever one of these three flows emits, and
        // that is how page changes reach the screen.
        val currPageType by viewModel.currPageType.collectAsState()
        val currImeState by viewModel.currImeState.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // 背景图
            if (VestUtils.isHd()) {
                // HD background: the logo and tagline sit in a column 221dp from the top, centred
                // horizontally.
                Column(
                    modifier = Modifier
                        .padding(top = 221.dp)
                        .align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.hd_ic_launcher_logo),
                        contentDescription = null,
                        modifier = Modifier.size(239.dp, 74.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = "每一颗相思，都遇见回响",
                        modifier = Modifier
                            .offset(x = (-5).dp),
                        color = Color(0xFF693A34),
                        fontSize = 22.sp,
                    )
                }
                // The bottom artwork is left out on the IME setup page.
                if (currPageType != "imeSetting") {
                    // aspectRatio is width over height, so the height is the width divided by
                    // 1.0336539. For example, a 1080px-wide screen gets an image about 1045px
                    // high.
                    Image(
                        painter = painterResource(id = R.mipmap.bg_launcher_bottom),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .aspectRatio(1.0336539f),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            } else if (VestUtils.isYt()) {
                // The icon is inset 43dp on each side, and its height is the width divided by
                // 0.980057. On a 392dp-wide screen it is 306dp wide and about 312dp tall.
                Image(
                    painter = painterResource(id = R.mipmap.ic_launcher_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 231.dp, start = 43.dp, end = 43.dp)
                        .aspectRatio(0.980057f),
                    contentScale = ContentScale.FillBounds,
                )
            }


            // 内容区域
            if (currPageType != "holderPage"
                && currPageType != "mainPage"
                && currPageType != "splashAd"
            ) {
                // Only the interactive pages are wrapped here. A page type that the when below
                // does not match draws an empty BaseLauncherPage.
                BaseLauncherPage {
                    when (currPageType) {
                        "privacyAgreement" -> {
                            if (VestUtils.isHd()) {
                                // The link callback gets (title, url) and passes them to
                                // navigateToBrinelorWebPage in the order url, title. The third
                                // callback closes the activity when the user declines.
                                HdPrivacyAgreementPage(
                                    { title, url ->
                                        navigateToBrinelorWebPage(ApplicationUtils.context, url, title)
                                    },
                                    {
                                        // Once the flag is stored, later taps do nothing. The
                                        // order is: save the flag, then post the agreement event,
                                        // but only when the application is set, then start the
                                        // login.
                                        if (!LauncherCacheUtils.getIsAgreePrivateAgreement()) {
                                            LauncherCacheUtils.putIsAgreePrivateAgreement(true)
                                            if (ApplicationUtils.application != null) {
                                                LiveEventBus.get<Boolean>("event_agree_agreement").post(true)
                                            }
                                            viewModel.launcherLogin(this@LauncherActivity)
                                        }
                                    },
                                    { finish() },
                                )
                            } else {
                                // Same logic as the HD branch just above, so any change to one
                                // must be copied to the other.
                                PrivacyAgreementPage(
                                    { title, url ->
                                        navigateToBrinelorWebPage(ApplicationUtils.context, url, title)
                                    },
                                    {
                                        if (!LauncherCacheUtils.getIsAgreePrivateAgreement()) {
                                            LauncherCacheUtils.putIsAgreePrivateAgreement(true)
                                            if (ApplicationUtils.application != null) {
                                                LiveEventBus.get<Boolean>("event_agree_agreement").post(true)
                                            }
                                            viewModel.launcherLogin(this@LauncherActivity)
                                        }
                                    },
                                    { finish() },
                                )
                            }
                        }

                        "sexChoose" -> {
                            // Uses 1 when there is no account provider or its userGender is null.
                            val gender =
                                getAccountProvider()?.userGender ?: 1
                            if (VestUtils.isHd()) {
                                // Choosing a sex calls updateSex and moves to the IME page in its
                                // callback, ignoring all three callback arguments. Skipping moves
                                // to the IME page at once, without an update.
                                HdSexChoosePage(
                                    gender,
                                    { sex ->
                                        viewModel.updateSex(sex) { _, _, _ ->
                                            viewModel.setCurrPageType("imeSetting")
                                        }
                                    },
                                    { viewModel.setCurrPageType("imeSetting") },
                                )
                            } else {
                                SexChoosePage(
                                    gender,
                                    { sex ->
                                        viewModel.updateSex(sex) { _, _, _ ->
                                            viewModel.setCurrPageType("imeSetting")
                                        }
                                    },
                                    { viewModel.setCurrPageType("imeSetting") },
                                )
                            }
                        }

                        "imeSetting" -> {
                            if (VestUtils.isHd()) {
                                // The first argument is true only when currImeState equals 1. The
                                // second callback opens the IME settings, and the third opens the
                                // system input method picker.
                                HdImeSettingPage(
                                    currImeState == 1,
                                    { jumpToImeSettingTopLevel(ApplicationUtils.context) },
                                    {
                                        // getSystemService can return null, and in that case ?.
                                        // just skips showing the picker.
                                        getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
                                    },
                                    { viewModel.setCurrPageType("splashAd") },
                                )
                            } else {
                                // On non-HD builds there is no splash ad, so continuing goes
                                // straight to "mainPage".
                                ImeSettingPage(
                                    currImeState == 1,
                                    { jumpToImeSettingTopLevel(ApplicationUtils.context) },
                                    {
                                        getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
                                    },
                                    { viewModel.setCurrPageType("mainPage") },
                                )
                            }
                        }
                    }
                    // Sent once for each page shown, not on each recomposition.
                    LaunchedEffect(currPageType) {
                        // The event is tagged with the page type, so each page gets its own show
                        // count.
                        UmManager.stat(
                            StatConstants.APP_Launcher_Show,
                            mapOf("type" to currPageType)
                        )
                    }
                }
            } else if (currPageType == "mainPage") {
                // This runs once when this branch enters composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    // Recorded before navigating, because finish() below ends this screen.
                    UmManager.stat(
                        StatConstants.APP_Launcher_Show,
                        mapOf("type" to currPageType)
                    )
                    val context = ApplicationUtils.context
                    // A caller can set "intoType" in the launching intent. Without it,
                    // LAUNCHER_INTO is used.
                    val intoType =
                        intent?.getStringExtra("intoType") ?: IntoMainType.LAUNCHER_INTO
                    if (VestUtils.isHd()) {
                        navigateToHdMainPage(context, intoType)
                    } else {
                        navigateToMainPage(context, intoType)
                    }
                    // Finishing after navigating means Back from the main page does not return to
                    // the launch flow.
                    finish()
                }
            } else if (currPageType == "splashAd") {
                // When the ad is done, the flow moves to "mainPage", and the next recomposition
                // runs the navigation branch above.
                SplashAdPage { viewModel.setCurrPageType("mainPage") }
            }

            // 蒙层
            LoadingComponent(
                visible = isLoading,
                text = stringResource(id = R.string.text_loading)
            )
        }
    }

    override fun hideNavigationBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including after a configuration change. The view model is
        // kept, but its page is reset to "privacyAgreement" each time.
        viewModel.setCurrPageType("privacyAgreement")
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiver, IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back from the system IME settings, onResume refreshes currImeState,
        // and the setup page recomposes with the new value.
        viewModel.checkImeState()
    }
}
