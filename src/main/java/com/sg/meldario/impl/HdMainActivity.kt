/*
 * Runs the app's main screen, which is a Compose root that shows the home or profile content
 * according to the selected tab name held in MainViewModel, with a bottom tab bar and a loading
 * overlay drawn on top. State from MainViewModel and HdSkinViewModel is collected as Compose
 * state. Taps come back from the screens as click-type enums, and a `when` turns each one into a
 * navigation, payment, VIP or customer-service call. The lifecycle methods drive the view models:
 * onCreate registers an input-method receiver and event-bus observers, then routes by intoType
 * after 500 ms, and onResume refreshes user, IME and pay state. showScreenAd is reached from
 * onCreate or from the VIP-guide close event, and shows a screen ad behind a loading overlay that
 * lasts at most 3 seconds.
 */
package com.sg.meldario.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.compose.runtime.collectAsState
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getUserInfoLocal
import com.sg.melberio.api.navigateToUserInfoPage
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.brisarex.utils.VoiceUtils
import com.sg.selrevan.CsjAdManager
import com.sg.selrevan.callback.ScreenAdListener
import com.sg.meldario.api.navigateToCourseListPage
import com.sg.meldario.api.navigateToIntimacyPage
import com.sg.meldario.api.navigateToSkinListPage
import com.sg.meldario.api.navigateToTryPage
import com.sg.meldario.api.navigateToVoiceChangePage
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.bean.ProfileClickType
import com.sg.meldario.api.bean.TabItem
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.meldario.impl.component.HDHomeClickType
import com.sg.meldario.impl.component.HdHomeScreen
import com.sg.meldario.impl.component.HdProfileScreen
import com.sg.meldario.impl.vm.HdSkinViewModel
import com.sg.meldario.impl.vm.MainViewModel
import com.sg.welrovan.api.launcherProvider
import com.sg.brivotra.api.CustomerBean
import com.sg.brivotra.api.mineProviderApi
import com.sg.brivotra.api.soundEnabled
import com.sg.brivotra.api.vibrationEnabled
import com.sg.brivotra.api.navigateToSettingsPage
import com.sg.obnerio.api.navigateToHdKeyboardPersonaPage
import com.sg.obnerio.api.navigateToPersonaSettingPage
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.compareSimple
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.toJson
import com.sg.beldelix.Logger
import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.navigateToPayProcessPage
import com.sg.synerel.api.navigateToVipPage
import com.sg.synerel.api.vipProviderApi
import kotlin.system.exitProcess

/**
 * Activity whose UI is entirely the ActivityRootComponent composable; its public vars are plain
 * fields read by lifecycle callbacks, not Compose state, so changing them does not recompose.
 */
class HdMainActivity : BaseActivity() {

    /**
     * Holds tab selection, loading, pay, VIP, countdown and user state, and owns the delay helper
     * used by the timed steps below.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Supplies currImeState, which picks the branch of the IME experience click and the settings
     * follow-up in onResume.
     */
    val viewModelSkin: HdSkinViewModel by viewModels()

    /**
     * Set true only by the 3-second timeout in showScreenAd, and reset before each ad request; the
     * ad load callbacks read it so they skip work once the timeout has already fired.
     */
    private var isAdTimeout = false
    /**
     * Null until the first composition, because it is only assigned inside ActivityRootComponent;
     * the tab bar iterates it with a safe call.
     */
    var tabs: List<TabItem>? = null
    /**
     * Read by the delayed block in onCreate when that block fires, not when onCreate runs.
     */
    var intoType = IntoMainType.DEFAULT_INTO
    /**
     * Set when the IME experience click sends the user to system IME settings; onResume uses it to
     * open the selector once on return, then clears it.
     */
    var isIntoImeSetting = false
    /**
     * Set in onStop and cleared at the end of onResume.
     */
    var isStopped = false

    @Composable
    override fun ActivityRootComponent() {
        // Every value below is a snapshot of a view-model flow; a new emission recomposes this
        // function with the new value.
        val intimacy by viewModel.intimacy.collectAsState()
        val currImeState by viewModelSkin.currImeState.collectAsState()
        val goodsBean by viewModel.goodsBean.collectAsState()
        val paymentMethod by viewModel.paymentMethod.collectAsState()
        val countDown by viewModel.countDown.collectAsState()
        val payInfoBean by viewModel.payInfoBean.collectAsState()
        val isVip by viewModel.isVip.collectAsState()
        val userInfo by viewModel.userInfo.collectAsState()
        val selectedTabName by viewModel.selectedTabName.collectAsState()
        val phoneStr by viewModel.phoneStr.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()

        // Pressing back twice within 2 seconds exits the app
        var backHandlerFlag by remember { mutableStateOf(0L) }
        // Example: backHandlerFlag starts at 0, so the first press always shows the toast and
        // stores the time, say 10000; a second press at 11500 gives 1500 < 2000 and exits, while a
        // press at 12500 only restarts the window.
        BackHandler {
            val currTime = System.currentTimeMillis()
            if (currTime - backHandlerFlag < 2000) {
                // finishAffinity closes the task's activities before exitProcess kills the
                // process.
                finishAffinity()
                exitProcess(0)
            } else {
                backHandlerFlag = currTime
                ToastUtils.toast("再按一次退出")
            }
        }

        // Rebuilt on every recomposition because stringResource can only be called from a
        // composable; tab identity is the title string, which is compared with selectedTabName
        // both here and in the bar.
        tabs = listOf(
            TabItem(
                R.mipmap.hd_ic_home_select_icon,
                R.mipmap.hd_ic_home_unselect_icon,
                false,
                stringResource(R.string.tab_home),
                0
            ),
            TabItem(null, null, true, "亲密度", 1),
            TabItem(
                R.mipmap.hd_ic_mine_select_icon,
                R.mipmap.hd_ic_mine_unselect_icon,
                false,
                stringResource(R.string.tab_profile),
                4
            )
        )
        // The activity context is captured here for the calls that pass it instead of
        // ApplicationUtils.context.
        val activityContext = LocalContext.current
        // Remembered across recompositions; it starts false, the home screen's callback sets it
        // true, and nothing in this activity sets it back to false.
        var isShowVip by remember { mutableStateOf(false) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFF7F7F9)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this box all the column height, so the tab bar below is drawn
                // over the bottom of the content rather than below it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(), contentAlignment = Alignment.TopStart
                ) {
                    if (selectedTabName == stringResource(R.string.tab_home)) {
                        // The Unit key is fixed, so the countdown refresh runs each time the home
                        // branch enters composition, for example when switching back from the
                        // profile tab, not on every recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.refreshCountDown()
                        }
                        HdHomeScreen(
                            payInfoBean,
                            goodsBean,
                            countDown,
                            isShowVip,
                            { isShowVip = true }
                        ) { clickType ->
                            when (clickType) {
                                HDHomeClickType.IME_EXPERIENCE_CLICK -> {
                                    // State 0 sends the user to system IME settings and sets the
                                    // flag that onResume uses; state 1 opens the IME picker; any
                                    // other value opens the try page.
                                    when (currImeState) {
                                        0 -> {
                                            isIntoImeSetting = true
                                            launcherProvider?.jumpToImeSetting(
                                                ApplicationUtils.context
                                            )
                                        }

                                        1 -> {
                                            launcherProvider?.openImeSelector(
                                                ApplicationUtils.context
                                            )
                                        }

                                        else -> {
                                            Logger.error("显示插屏广告222")
                                            navigateToTryPage(
                                                ApplicationUtils.context
                                            )
                                        }
                                    }
                                }

                                HDHomeClickType.ONCE_PAY_CLICK -> {
                                    // Only merchant accounts that are already VIP are stopped
                                    // here; for everyone else the VIP state does not block buying.
                                    if (accountProvider?.isMerchant == true) {
                                        if (isVip == true) {
                                            ToastUtils.toast("已是会员")
                                            return@HdHomeScreen
                                        }
                                    }
                                    // goodsBean and paymentMethod are delegated state properties,
                                    // which Kotlin cannot smart-cast, so they are copied into
                                    // local vals before the null checks to pass them as non-null.
                                    val bean = goodsBean
                                    if (bean == null) {
                                        ToastUtils.toast("未获取到商品信息")
                                        return@HdHomeScreen
                                    }
                                    val method = paymentMethod
                                    if (method == null) {
                                        ToastUtils.toast("未获取到支付方式")
                                        return@HdHomeScreen
                                    }
                                    // Reached only when both goods and payment method are present.
                                    navigateToPayProcessPage(
                                        ApplicationUtils.context,
                                        bean,
                                        method,
                                        IntoVipType.TUIJIE
                                    )
                                }

                                HDHomeClickType.USER_COURSE_CLICK -> {
                                    navigateToCourseListPage(
                                        ApplicationUtils.context
                                    )
                                }

                                HDHomeClickType.VOICE_CHANGE_CLICK -> {
                                    navigateToVoiceChangePage(
                                        ApplicationUtils.context
                                    )
                                }

                                HDHomeClickType.MY_INFO_CLICK -> {
                                    // Both persona entries open the same page and differ only in
                                    // the second argument, 1 here and 2 below.
                                    navigateToPersonaSettingPage(
                                        activityContext, 1, 3
                                    )
                                }

                                HDHomeClickType.OPPOSITE_INFO_CLICK -> {
                                    navigateToPersonaSettingPage(
                                        activityContext, 2, 3
                                    )
                                }

                                HDHomeClickType.KB_SETTING_CLICK -> {
                                    navigateToHdKeyboardPersonaPage(
                                        ApplicationUtils.context
                                    )
                                }

                                HDHomeClickType.KB_SKIN_CLICK -> {
                                    navigateToSkinListPage(
                                        ApplicationUtils.context
                                    )
                                }

                                HDHomeClickType.VIP_CLICK -> {
                                    // The entry type is saved before navigation, so it is already
                                    // stored when the VIP page opens.
                                    vipProviderApi?.saveIntoVipType(
                                        IntoVipType.HOME
                                    )

                                    navigateToVipPage(
                                        ApplicationUtils.context
                                    )
                                }

                                else -> {}
                            }
                        }
                    } else if (selectedTabName == "亲密度") {
                        // Runs only when the stored selected name equals this title; the tab bar
                        // click below navigates to the intimacy page instead of storing this
                        // title.
                        navigateToIntimacyPage(activityContext)
                    } else if (selectedTabName == stringResource(R.string.tab_profile)) {
                        // isVip is nullable, so null is passed as not VIP.
                        HdProfileScreen(
                            userInfo,
                            isVip ?: false,
                            phoneStr
                        ) { type ->
                            when (type) {
                                ProfileClickType.CLICK_POSITION_SETTING -> {
                                    navigateToSettingsPage(
                                        ApplicationUtils.context,
                                        "setting"
                                    )
                                }

                                ProfileClickType.CLICK_POSITION_REPORT -> {
                                    navigateToSettingsPage(
                                        ApplicationUtils.context,
                                        "feedback"
                                    )
                                }

                                ProfileClickType.CLICK_POSITION_VERSION -> {
                                    navigateToSettingsPage(
                                        ApplicationUtils.context,
                                        "version_info"
                                    )
                                }

                                ProfileClickType.CLICK_POSITION_MINE -> {
                                    if (accountProvider?.isPhoneLogin == true) {
                                        navigateToUserInfoPage(
                                            ApplicationUtils.context
                                        )
                                    } else {
                                        // The login flow reports its loading state through this
                                        // callback, which drives the shared overlay.
                                        accountProvider?.navigateToLogin(
                                            false
                                        ) {
                                            viewModel.setLoading(it)
                                        }
                                    }
                                }

                                ProfileClickType.CLICK_POSITION_VIP -> {
                                    UmManager.stat(StatConstants.MinePage_VIP_Click)
                                    vipProviderApi?.saveIntoVipType(IntoVipType.USERCENTER)
                                    navigateToVipPage(ApplicationUtils.context)
                                }

                                ProfileClickType.CLICK_POSITION_CUSTOMER -> {
                                    // The overlay is shown before the query and hidden first thing
                                    // in the callback, whatever the result.
                                    viewModel.setLoading(true)
                                    viewModel.queryCustomer { _, data, msg ->
                                        viewModel.setLoading(false)
                                        // Any exception while picking or opening the contact is
                                        // swallowed, so the toast below still runs.
                                        try {
                                            val customBeans = data?.custom
                                            var bean: CustomerBean? = null
                                            // Prefer the entry whose version range fits this device, else the first one
                                            bean = customBeans?.find { item ->
                                                compareSimple(item.lv, item.hv)
                                            }
                                            if (bean == null) {
                                                // With a null or empty list, bean stays null and
                                                // jumpToWxKeFu receives three nulls.
                                                bean = customBeans?.getOrNull(0)
                                            }
                                            Logger.error("客服信息：${bean?.toJson()}")
                                            mineProviderApi?.jumpToWxKeFu(
                                                bean?.c, bean?.a, bean?.url
                                            )
                                        } catch (e: Throwable) {
                                        }
                                        // The returned message is shown on success and on failure.
                                        ToastUtils.toast(msg)
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
            // Aligned to the bottom of the outer Box, so it overlays the content; for a 1080 px
            // width, aspectRatio gives a height of about 276 px.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(3.909091f)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.mipmap.hd_bg_botom_tab),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    tabs?.forEach { item ->
                        HdTabItemComponent(item, selectedTabName == item.title) {
                            // Safe calls compared with true mean a missing provider simply skips
                            // the vibration or sound.
                            if (mineProviderApi?.vibrationEnabled == true) {
                                VibrationSoundManager.performVibration()
                            }
                            if (mineProviderApi?.soundEnabled == true) {
                                VibrationSoundManager.performSound()
                            }
                            // The intimacy tab is never stored as selected; it opens its own page,
                            // and the current tab stays highlighted.
                            if (item.title != "亲密度") {
                                viewModel.setSelectedTabName(item.title)
                            } else {
                                navigateToIntimacyPage(activityContext)
                            }
                        }
                    }
                }
            }

            // Declared last in the Box, so it is drawn above both the content and the tab bar; its
            // modifier carries a no-op click action.
            LoadingComponent(
                Modifier
                    .fillMaxSize()
                    .antiShakeClickable { },
                isLoading,
                text = "请稍等..."
            )
        }
    }

    /**
     * Receives the system input-method-changed broadcast, registered in onCreate, and re-reads the
     * IME state so the home screen's IME button reflects the change.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.intent.action.INPUT_METHOD_CHANGED") {
                viewModelSkin.checkImeState()
            }
        }
    }

    /**
     * Registered with observeForever, which is not tied to the lifecycle, so it has to be removed
     * in onDestroy; on each keyboard_close event it clears the skin content and hides the skin try
     * view.
     */
    val imeCloseObserver = Observer<Boolean> {
        viewModelSkin.setContent("")
        viewModelSkin.setIsShowSkinTry(false)
    }

    /**
     * Bound to the activity lifecycle through observe(this), so it stops on destroy without manual
     * removal; the VIP guide closing is what triggers the screen ad for non-VIP users.
     */
    val vipGuideCloseObserver = Observer<Boolean> {
        showScreenAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars, which is why the tab bar applies navigationBarsPadding.
        enableEdgeToEdge()
        val intentFilter =
            IntentFilter("android.intent.action.INPUT_METHOD_CHANGED")
        registerReceiver(receiver, intentFilter)
        // After 500 ms the entry type decides the first page; on the default path a VIP user gets
        // the screen ad, while others get the VIP guide, whose close event later calls
        // showScreenAd through vipGuideCloseObserver.
        viewModel.delay(500) {
            if (intoType == IntoMainType.SKIN_INTO) {
                navigateToSkinListPage(ApplicationUtils.context)
            } else if (intoType == IntoMainType.INTIMACY_INTO) {
                navigateToIntimacyPage(ApplicationUtils.context)
            } else if (intoType == IntoMainType.SETTING_INTO) {
                navigateToSettingsPage(ApplicationUtils.context, "setting")
            } else {
                if (accountProvider?.isVip == true) {
                    showScreenAd()
                } else {
                    // The GUIDE entry type is stored before the VIP page opens.
                    vipProviderApi?.saveIntoVipType(IntoVipType.GUIDE)
                    navigateToVipPage(ApplicationUtils.context)
                }
            }
        }
        LiveEventBus.get<Boolean>("event_vip_guide_close")
            .observe(this, vipGuideCloseObserver)
        LiveEventBus.get<Boolean>("keyboard_close")
            .observeForever(imeCloseObserver)
        viewModel.getAdChannelAndLoginStrategy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, together with removing the forever observer registered in
        // onCreate.
        viewModel.cancleJob()
        LiveEventBus.get<Boolean>("keyboard_close")
            .removeObserver(imeCloseObserver)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the locally stored user on every resume, so changes made on other pages show up
        // on return.
        viewModel.setUserInfo(accountProvider?.getUserInfoLocal())
        viewModelSkin.checkImeState()
        // Opens the picker at most once per visit to settings: only when the user went there from
        // the IME click and the state read right after the check is still 0, and the flag is
        // cleared first.
        if (viewModelSkin.currImeState.value == 0 && isIntoImeSetting) {
            isIntoImeSetting = false
            // The picker opens after a 300 ms delay rather than immediately in onResume.
            viewModel.delay(300) {
                launcherProvider?.openImeSelector(ApplicationUtils.context)
            }
        }
        // The VIP flag is refreshed only after the pay info has loaded, inside the callback.
        viewModel.initPayInfoBean {
            viewModel.setIsVip(
                accountProvider?.isVip
            )
            // isStopped is true only between onStop and the end of the next onResume, so this
            // refresh runs only when coming back from the background.
            if (isStopped) {
                viewModel.refreshCountDown()
            }
        }
        hideSoftKeyboard(this)
        // Cleared as the last step of onResume.
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
        // Stops any voice playback when the activity leaves the foreground.
        VoiceUtils.stop()
    }

    fun showScreenAd() {
        // A false channel check or a set first-screen flag skips the ad, and both cases clear that
        // flag; so with the flag set, the first call only clears it and the next call shows an ad.
        // A null provider gives null, not false, so that check does not block.
        if (mineProviderApi?.checkCurrAllChannelIsHave() == false ||
            HomeCacheUtils.getIsFirstScreenAd()
        ) {
            HomeCacheUtils.putIsFirstScreenAd(false)
            return
        }
        Logger.error("显示插屏广告333")
        // Reset before each attempt, so a timeout left over from an earlier call does not block
        // this one's load callbacks.
        isAdTimeout = false
        viewModel.setLoading(true)
        // Limits the overlay to 3 seconds: if the ad loads at 1 s the callback hides it and the
        // timeout later hides it again with no effect; if nothing arrives by 3 s the timeout hides
        // it and sets the flag, so a load result at 4 s is ignored.
        viewModel.delay(3000) {
            if (!isAdTimeout) {
                isAdTimeout = true
                viewModel.setLoading(false)
            }
        }
        // Only the two load callbacks act; the show, click, close, cache and video callbacks are
        // empty.
        CsjAdManager.showScreenAd(this, object : ScreenAdListener {
            override fun onScreenClose() {

            }

            override fun onScreenShowSuccess() {

            }

            override fun onScreenClick() {

            }

            override fun onScreenShowFail() {
            }

            override fun onScreenLoadSuccess() {
                if (!isAdTimeout) {
                    viewModel.setLoading(false)
                }
            }

            // A failed load hides the overlay in the same way as a successful one.
            override fun onScreenLoadFail(errCode: Int, errMsg: String) {
                if (!isAdTimeout) {
                    viewModel.setLoading(false)
                }
            }

            override fun onScreenCacheSuccess() {

            }

            override fun onVideoComplete() {

            }

            override fun onSkippedVideo() {

            }
        })
    }
}
