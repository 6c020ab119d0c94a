/*
 * Hosts the app's main screen: a Compose root that shows home, voice changer, skin, an optional
 * cheats tab and profile content according to the selected tab name in MainViewModel, with a
 * bottom tab bar and a skin-trial text overlay drawn on top. State comes from three view models,
 * collected as Compose state, and UI callbacks call back into them or into navigation helpers from
 * other modules. After a 500 ms delay, onCreate either switches to the skin tab and shows a screen
 * ad, or opens the VIP page for non-VIP users. The VIP-guide close event then chooses between a
 * one-time home guide overlay and the screen ad. The input-method broadcast and onResume both
 * refresh the IME state, which decides whether skin and keyboard actions open IME settings, the
 * IME picker or the trial flow.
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
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.navigateToUserInfoPage
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.topShadow
import com.sg.selrevan.CsjAdManager
import com.sg.selrevan.callback.ScreenAdListener
import com.sg.meldario.api.bean.IntoMainType
import com.sg.meldario.api.bean.ProfileClickType
import com.sg.meldario.api.bean.TabItem
import com.sg.meldario.api.navigateToArticleWePage
import com.sg.meldario.api.navigateToTryPage
import com.sg.meldario.impl.cache.HomeCacheUtils
import com.sg.meldario.impl.component.CheatsScreen
import com.sg.meldario.impl.component.HomeGuideOverlayComponent
import com.sg.meldario.impl.component.HomeScreen
import com.sg.meldario.impl.component.ProfileScreen
import com.sg.meldario.impl.component.SkinScreen
import com.sg.meldario.impl.component.VoiceChangerScreen
import com.sg.meldario.impl.utils.ComposeViewToWindowUtils
import com.sg.meldario.impl.vm.HdSkinViewModel
import com.sg.meldario.impl.vm.MainViewModel
import com.sg.meldario.impl.vm.VoiceChangeViewModel
import com.sg.welrovan.api.launcherProvider
import com.sg.brinelor.api.navigateToBrinelorVideoPage
import com.sg.brinelor.api.navigateToBrinelorWebPage
import com.sg.brivotra.api.mineProviderApi
import com.sg.brivotra.api.soundEnabled
import com.sg.brivotra.api.vibrationEnabled
import com.sg.brivotra.api.navigateToSettingsPage
import com.sg.obnerio.api.navigateToKeyboardPersonaPage
import com.sg.obnerio.api.navigateToPersonaHomePage
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.ToastUtils
import com.sg.beldelix.compareSimple
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.toJson
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.navigateToPayProcessPage
import com.sg.synerel.api.navigateToVipPage
import com.sg.synerel.api.vipProviderApi
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    /**
     * The viewModels delegate scopes these three models to this activity, creates each lazily on
     * first access, and keeps them across configuration changes.
     */
    val viewModel by viewModels<MainViewModel>()
    val viewModelSkin by viewModels<HdSkinViewModel>()
    val viewModelVoice by viewModels<VoiceChangeViewModel>()
    /**
     * Rebuilt on every recomposition of ActivityRootComponent. The delayed start block in onCreate
     * reads it to find the skin tab, so it stays null until the first composition has run.
     */
    var tabs: List<TabItem>? = null
    /**
     * Set when a tap in IME state 0 sends the user to the system IME settings. onResume clears it
     * and opens the IME picker, so each trip to settings leads to at most one picker.
     */
    var isIntoImeSetting = false
    /**
     * Only SKIN_INTO changes what the delayed block in onCreate does. This class never assigns it,
     * so any other value has to be set before that 500 ms delay ends.
     */
    var intoType: String = IntoMainType.DEFAULT_INTO
    /**
     * Reset to false at the start of each showScreenAd and set to true only by its 3-second timer.
     * After the timer fires, the ad callbacks no longer touch the loading state.
     */
    private var isAdTimeout = false
    /**
     * True from onStop until the end of the next onResume. The pay-info callback in onResume reads
     * it to decide whether to refresh the countdown.
     */
    var isStopped = false

    /**
     * Re-checks the IME state on every input-method change broadcast, so the state behind the home
     * and skin actions stays current while the activity is alive. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // This literal is the value of Intent.ACTION_INPUT_METHOD_CHANGED, the same action the
            // filter in onCreate uses.
            if (intent?.action == "android.intent.action.INPUT_METHOD_CHANGED") {
                viewModelSkin.checkImeState()
            }
        }
    }

    /**
     * Runs when the VIP guide reports that it closed. The home guide overlay is shown at most
     * once, because its flag is written before it is shown, and only when intimacy is below 50.
     * Every other path goes straight to the screen ad. Example: the first close with intimacy 30
     * shows the overlay, and its buttons then show the ad. A later close, or a first close with
     * intimacy 80, shows the ad at once.
     */
    val vipGuideCloseObserver = Observer<Boolean> {
        if (!HomeCacheUtils.getIsShowedHomeGuide()) {
            HomeCacheUtils.putIsShowedHomeGuide(true)
            if (viewModel.getIntimacy() < 50) {
                // The overlay is attached to the window outside this activity's Compose tree. It
                // uses the thumb rectangle that HomeScreen reported through setThumbRect.
                ComposeViewToWindowUtils.addComposeViewToWindow(this) { renderVipGuide() }
            } else {
                showScreenAd()
            }
        } else {
            showScreenAd()
        }
    }

    /**
     * Clears the trial text and closes the skin-trial overlay when a keyboard-close event is
     * posted. It is registered with observeForever, so onDestroy has to remove it explicitly.
     */
    val imeCloseObserver = Observer<Boolean> {
        viewModelSkin.setContent("")
        viewModelSkin.setIsShowSkinTry(false)
    }

    /**
     * Every view-model flow is collected as state here, so any emission recomposes this tree. The
     * content area switches on the selected tab's title string, not on an index.
     */
    @Composable
    override fun ActivityRootComponent() {
        val intimacy = viewModel.intimacy.collectAsState()
        val gender = viewModel.gender.collectAsState()
        val categories = viewModel.categories.collectAsState()
        val selectedCategory = viewModel.selectedCategory.collectAsState()
        val articles = viewModel.articles.collectAsState()
        val currImeState = viewModelSkin.currImeState.collectAsState()
        val goodsBean = viewModel.goodsBean.collectAsState()
        val paymentMethod = viewModel.paymentMethod.collectAsState()
        val countDown = viewModel.countDown.collectAsState()
        val payInfoBean = viewModel.payInfoBean.collectAsState()
        val isVip = viewModel.isVip.collectAsState()
        val isLoadingArticles = viewModel.isLoadingArticles.collectAsState()
        val hasMoreArticles = viewModel.hasMoreArticles.collectAsState()
        val userInfo = viewModel.userInfo.collectAsState()
        val selectedTabName = viewModel.selectedTabName.collectAsState()
        val phoneStr = viewModel.phoneStr.collectAsState()
        val voiceClassicInfo = viewModelVoice.voiceClassicInfo.collectAsState()
        val voiceInfo = viewModelVoice.voiceInfo.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val skinList = viewModelSkin.skinList.collectAsState()
        val selectSkin = viewModelSkin.selectSkin.collectAsState()
        val isShowSkinTry = viewModelSkin.isShowSkinTry.collectAsState()
        val content = viewModelSkin.content.collectAsState()

        // Remembered across recompositions so that the LaunchedEffect below focuses the same text
        // field this requester is attached to.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Holds the time of the previous back press. It starts at 0, so the first press can never
        // exit.
        val pressBackTime = remember { mutableStateOf(0L) }
        // 两次返回间隔小于 2 秒则退出应用
        BackHandler {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: presses at 10000 and 11500 ms are 1500 ms apart, which is under 2000, so
            // the app exits. Presses at 10000 and 12500 ms show the toast again, and 12500 becomes
            // the new reference time.
            if (currentTimeMillis - pressBackTime.value < 2000L) {
                // finishAffinity closes this task's activities, then exitProcess ends the process,
                // so the toast below never runs on the exit path.
                finishAffinity()
                exitProcess(0)
            }
            pressBackTime.value = currentTimeMillis
            ToastUtils.toast("再按一次退出")
        }

        // The titles are localized resource strings and also serve as keys matched against
        // selectedTabName, so changing a tab string changes both the label and the matching. Each
        // tab has a fixed tabIndex, so when cheats is left out the indices in order are 0, 1, 2,
        // 4.
        tabs = buildList {
            add(
                TabItem(
                    R.mipmap.ic_home_select_icon,
                    R.mipmap.ic_home_unselect_icon,
                    title = stringResource(R.string.tab_home),
                    tabIndex = 0
                )
            )
            add(
                TabItem(
                    R.mipmap.ic_voice_select_icon,
                    R.mipmap.ic_voice_unselect_icon,
                    title = stringResource(R.string.tab_voice_changer),
                    tabIndex = 1
                )
            )
            add(
                TabItem(
                    R.mipmap.ic_skin_select_icon,
                    R.mipmap.ic_skin_unselect_icon,
                    title = stringResource(R.string.tab_skin),
                    tabIndex = 2
                )
            )
            // The cheats tab is added unless accountProvider reports isShowCheats as true. A null
            // provider or a null flag also adds it.
            if (accountProvider?.isShowCheats != true) {
                add(
                    TabItem(
                        R.mipmap.ic_miji_select_icon,
                        R.mipmap.ic_miji_unselect_icon,
                        title = stringResource(R.string.tab_cheats),
                        tabIndex = 3
                    )
                )
            }
            add(
                TabItem(
                    R.mipmap.ic_mine_select_icon,
                    R.mipmap.ic_mine_unselect_icon,
                    title = stringResource(R.string.tab_profile),
                    tabIndex = 4
                )
            )
        }

        val ctx = LocalContext.current

        Box(modifier = Modifier.fillMaxSize()) {
            val rootScope = this
            Box(modifier = Modifier.fillMaxSize()) {
                // If selectedTabName matches none of these titles, this area renders nothing while
                // the tab bar stays visible.
                when (selectedTabName.value) {
                    stringResource(R.string.tab_home) -> {
                        // Keyed on Unit, so the countdown refresh runs whenever the home branch
                        // enters composition, meaning each switch back to home, not on every
                        // recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.refreshCountDown()
                        }
                        HomeScreen(
                            intimacy.value,
                            gender.value,
                            payInfoBean.value,
                            goodsBean.value,
                            countDown.value,
                            currImeState.value,
                            { rect ->
                                viewModel.setThumbRect(rect)
                            },
                            {
                                // IME state decides the action. State 0 opens the system IME
                                // settings and flags the return for onResume, 1 opens the IME
                                // picker, and any other value opens the try page. The skin tab
                                // uses the same mapping before it applies a skin.
                                when (currImeState.value) {
                                    0 -> {
                                        isIntoImeSetting = true
                                        launcherProvider?.jumpToImeSetting(ApplicationUtils.context)
                                    }

                                    1 -> launcherProvider?.openImeSelector(ApplicationUtils.context)
                                    else -> navigateToTryPage(ApplicationUtils.context)
                                }
                            },
                            { vipType ->
                                if (vipType == 2) {
                                    // vipType 2 buys directly with the preloaded goods and payment
                                    // method. A merchant account that is already VIP is stopped
                                    // with a toast. Otherwise goodsBean and paymentMethod must
                                    // both be loaded, and each missing one gets its own toast. Any
                                    // other vipType records a stat, stores HOME as the entry
                                    // source and opens the VIP page.
                                    if (accountProvider?.isMerchant == true && isVip.value == true) {
                                        ToastUtils.toast("已是会员")
                                    } else {
                                        val bean = goodsBean.value
                                        if (bean != null) {
                                            val method = paymentMethod.value
                                            if (method != null) {
                                                navigateToPayProcessPage(
                                                    ApplicationUtils.context,
                                                    bean,
                                                    method,
                                                    IntoVipType.TUIJIE
                                                )
                                            } else {
                                                ToastUtils.toast("未获取到支付方式")
                                            }
                                        } else {
                                            ToastUtils.toast("未获取到商品信息")
                                        }
                                    }
                                } else {
                                    UmManager.stat(StatConstants.HomePage_VIP_Click)
                                    vipProviderApi?.saveIntoVipType(IntoVipType.HOME)
                                    navigateToVipPage(ApplicationUtils.context)
                                }
                            },
                            { navigateToPersonaHomePage(ctx, 1) },
                            { navigateToPersonaHomePage(ctx, 2) },
                            { navigateToKeyboardPersonaPage(ApplicationUtils.context) },
                            { value ->
                                viewModel.setIntimacy(value)
                            }
                        )
                    }

                    stringResource(R.string.tab_voice_changer) -> {
                        // The third lambda requests a voice list only when the tapped item has a
                        // non-null c. The last lambda reloads the classic list.
                        VoiceChangerScreen(
                            voiceClassicInfo.value,
                            voiceInfo.value,
                            {
                                navigateToBrinelorVideoPage(
                                    ctx,
                                    "魔法变声使用教程",
                                    Constants.voiceChangeVideo()
                                )
                            },
                            { data ->
                                data?.c?.let { id ->
                                    viewModelVoice.getVoiceList(id)
                                }
                            },
                            {
                                viewModelVoice.getVoiceClassicList()
                            }
                        )
                    }

                    stringResource(R.string.tab_skin) -> {
                        // A skin is applied only when the IME state is neither 0 nor 1. The trial
                        // overlay is opened inside setSelectSkin's callback, so it waits for
                        // whatever that call does first.
                        SkinScreen(
                            skinList.value,
                            selectSkin.value,
                            {
                                viewModelSkin.getSkinList()
                            }
                        ) { bean ->
                            when (currImeState.value) {
                                0 -> {
                                    isIntoImeSetting = true
                                    launcherProvider?.jumpToImeSetting(ApplicationUtils.context)
                                }

                                1 -> launcherProvider?.openImeSelector(ApplicationUtils.context)
                                else -> {
                                    viewModelSkin.setSelectSkin(bean) {
                                        viewModelSkin.setIsShowSkinTry(true)
                                    }
                                }
                            }
                        }
                    }

                    stringResource(R.string.tab_cheats) -> {
                        // Paging stays in MainViewModel: category change, refresh and load-more
                        // are passed through unchanged. An article with a null id is not opened,
                        // and the id is converted with toInt before navigation.
                        CheatsScreen(
                            categories.value,
                            selectedCategory.value,
                            articles.value,
                            isLoadingArticles.value,
                            hasMoreArticles.value,
                            {
                                viewModel.setSelectedCategory(it)
                            },
                            {
                                viewModel.getCategories()
                            },
                            {
                                viewModel.refreshArticles()
                            },
                            {
                                viewModel.loadMoreArticles()
                            },
                            { article ->
                                article.id?.let { id ->
                                    navigateToArticleWePage(ApplicationUtils.context, id.toInt(), article.title)
                                }
                            })
                    }

                    stringResource(R.string.tab_profile) -> {
                        // rootScope is passed through to onProfileClick. A null VIP flag is shown
                        // as not VIP.
                        ProfileScreen(
                            userInfo.value,
                            isVip.value ?: false,
                            phoneStr.value
                        ) { data ->
                            onProfileClick(data, rootScope)
                        }
                    }
                }
            }
            // Drawn after the content box in the same root Box, so it lies over the bottom 90 dp
            // of every tab's content. Navigation-bar padding is applied inside the shadowed,
            // top-rounded background.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(90.dp)
                    .topShadow(Color.Black.copy(alpha = 0.15f), 28.dp, (-4).dp, 28.dp)
                    .background(
                        colorResource(R.color.color_FFFFFFFF),
                        RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
                    )
                    .navigationBarsPadding()
            ) {
                Row(
                    Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // A tab is highlighted when its title equals selectedTabName. A tap gives
                    // vibration and sound feedback, each only if enabled in settings, and then
                    // switches the tab.
                    tabs?.forEach { tab ->
                        TabItemComponent(
                            tab,
                            selectedTabName.value == tab.title
                        ) {
                            if (mineProviderApi?.vibrationEnabled == true) {
                                VibrationSoundManager.performVibration()
                            }
                            if (mineProviderApi?.soundEnabled == true) {
                                VibrationSoundManager.performSound()
                            }
                            viewModel.setSelectedTabName(tab.title)
                        }
                    }
                }
            }
            // 输入框弹窗
            val showInputMethod = remember { mutableStateOf(false) }
            // Keyed on the trial flag, so the effect restarts on each change, and a flip within
            // 100 ms cancels the pending delay. The delay gives the text field, shown through
            // showInputMethod in the same pass, time to attach focusRequester before focus and the
            // keyboard are requested.
            LaunchedEffect(isShowSkinTry.value) {
                showInputMethod.value = isShowSkinTry.value
                if (isShowSkinTry.value) {
                    delay(100L)
                    focusRequester.requestFocus()
                    keyboardController?.show()
                } else {
                    keyboardController?.hide()
                }
            }

            // Full-screen dim layer drawn over the tab bar. A tap on it closes the trial and
            // clears the text, the same as the close button. imeCloseObserver does the same when
            // the keyboard-close event arrives.
            if (showInputMethod.value) {
                // 添加输入框
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .antiShakeClickable {
                            viewModelSkin.setIsShowSkinTry(false)
                            viewModelSkin.setContent("")
                        },
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(colorResource(R.color.color_FFFFFFFF))
                            .padding(start = 20.dp, top = 15.dp, bottom = 5.dp)
                            .navigationBarsPadding(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The text is owned by HdSkinViewModel: each edit is written through
                        // setContent and comes back through the content flow.
                        OutlinedTextField(
                            value = content.value,
                            onValueChange = {
                                viewModelSkin.setContent(it)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(focusRequester)
                                .border(
                                    1.dp,
                                    colorResource(R.color.color_FF212121).copy(alpha = 0.25f),
                                    RoundedCornerShape(25.dp)
                                ),
                            textStyle = TextStyle(
                                fontSize = 14.sp
                            ),
                            placeholder = {
                                Text("请输入内容")
                            },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent
                            )
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            "关闭",
                            Modifier
                                .padding(horizontal = 10.dp)
                                .antiShakeClickable {
                                    viewModelSkin.setIsShowSkinTry(false)
                                    viewModelSkin.setContent("")
                                },
                            colorResource(R.color.color_FF212121),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // Drawn last in the root Box, so it covers the tabs, the bar and the overlay. It
            // follows isLoading, which showScreenAd, login and the customer lookup set.
            LoadingComponent(visible = isLoading.value, text = "请稍等...")
        }
    }

    /**
     * Both overlay callbacks do the same thing: they detach the overlay's window view and then
     * show the screen ad.
     */
    @Composable
    private fun renderVipGuide() {
        HomeGuideOverlayComponent(
            viewModel.getThumbRect(),
            {
                ComposeViewToWindowUtils.removeComposeView(this@MainActivity)
                showScreenAd()
            },
            {
                ComposeViewToWindowUtils.removeComposeView(this@MainActivity)
                showScreenAd()
            }
        )
    }

    /**
     * The startup branch runs after 500 ms and reads tabs, which is filled only after
     * ActivityRootComponent has composed. If the skin tab is not found, the home title is selected
     * instead. The vip-guide observer is bound to this activity's lifecycle, while the
     * keyboard_close observer is not and is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        registerReceiver(receiver, IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED))
        viewModel.delay(500L) {
            if (intoType == IntoMainType.SKIN_INTO) {
                val skinTab = tabs?.firstOrNull { it.title == getString(R.string.tab_skin) }
                viewModel.setSelectedTabName(skinTab?.title ?: getString(R.string.tab_home))
                showScreenAd()
            } else {
                // On a normal entry, a non-VIP user goes to the VIP page with GUIDE as the entry
                // source and sees no ad here. For that user the ad comes only through
                // vipGuideCloseObserver, when event_vip_guide_close is posted.
                if (accountProvider?.isVip == true) {
                    showScreenAd()
                } else {
                    vipProviderApi?.saveIntoVipType(IntoVipType.GUIDE)
                    navigateToVipPage(ApplicationUtils.context)
                }
            }
        }
        // 添加观察者
        LiveEventBus.get<Boolean>("event_vip_guide_close")
            .observe(this@MainActivity, vipGuideCloseObserver)

        // 输入法关闭通知
        LiveEventBus.get<Boolean>("keyboard_close").observeForever(imeCloseObserver)

        viewModel.getAdChannelAndLoginStrategy()
    }

    /**
     * Undoes the setup from onCreate: it cancels the view model's job, removes the forever
     * observer and unregisters the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancleJob()
        // 解除注册
        LiveEventBus.get<Boolean>("keyboard_close").removeObserver(imeCloseObserver)
        unregisterReceiver(receiver)
    }

    /**
     * User info and IME state are refreshed every time the activity comes to the front, which
     * catches changes made on other pages or in system settings.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setUserInfo(accountProvider?.userInfoLocal)
        viewModelSkin.checkImeState()
        // If the user was sent to IME settings and the state is still 0 on return, the picker
        // opens once after 300 ms. The flag is cleared first, so later resumes skip this.
        if (viewModelSkin.currImeState.value == 0 && isIntoImeSetting) {
            isIntoImeSetting = false
            viewModel.delay(300L) {
                launcherProvider?.openImeSelector(ApplicationUtils.context)
            }
        }
        // The VIP state is refreshed only after the pay info has loaded. The countdown is
        // refreshed only if `onStop` ran since the last resume, which is why `isStopped` is reset
        // at the end of this method.
        viewModel.initPayInfoBean {
            viewModel.setIsVip(accountProvider?.isVip)
            if (isStopped) {
                viewModel.refreshCountDown()
            }
        }
        hideSoftKeyboard()
        isStopped = false
    }

    /**
     * Maps each profile entry to a settings page key or a direct action. Types not listed fall
     * into the empty else branch and do nothing.
     */
    private fun onProfileClick(type: ProfileClickType, scope: BoxScope) {
        when (type) {
            ProfileClickType.CLICK_POSITION_SOUND -> navigateToSettingsPage(
                ApplicationUtils.context,
                "sound"
            )

            ProfileClickType.CLICK_POSITION_SETTING -> navigateToSettingsPage(
                ApplicationUtils.context,
                "setting"
            )

            ProfileClickType.CLICK_POSITION_REPORT -> navigateToSettingsPage(
                ApplicationUtils.context,
                "feedback"
            )

            ProfileClickType.CLICK_POSITION_VERSION -> navigateToSettingsPage(
                ApplicationUtils.context,
                "version_info"
            )

            ProfileClickType.CLICK_POSITION_ABOUT -> navigateToSettingsPage(
                ApplicationUtils.context,
                "about_us"
            )

            // The privacy URL depends on isXscSubject, and a null provider counts as false.
            ProfileClickType.CLICK_POSITION_PRIVATE -> navigateToBrinelorWebPage(
                ApplicationUtils.context,
                getString(R.string.private_protocol_05),
                Constants.privacy(accountProvider?.isXscSubject ?: false),
            )

            // A phone-logged-in user opens the info page. Anyone else starts login, and its
            // loading callback drives the shared loading indicator.
            ProfileClickType.CLICK_POSITION_MINE -> {
                if (accountProvider?.isPhoneLogin == true) {
                    // 个人信息
                    navigateToUserInfoPage(ApplicationUtils.context)
                } else {
                    accountProvider?.navigateToLogin(false) { loading ->
                        viewModel.setLoading(loading)
                    }
                }
            }

            ProfileClickType.CLICK_POSITION_VIP -> {
                UmManager.stat(StatConstants.MinePage_VIP_Click)
                vipProviderApi?.saveIntoVipType(IntoVipType.USERCENTER)
                navigateToVipPage(ApplicationUtils.context)
            }

            // Loading is shown for the query and cleared first in its callback. If there are no
            // entries, nulls are passed to jumpToWxKeFu. Any throwable from choosing the entry or
            // jumping is swallowed, and msg is shown as a toast either way.
            ProfileClickType.CLICK_POSITION_CUSTOMER -> {
                viewModel.setLoading(true)
                viewModel.queryCustomer { realChecked, res, msg ->
                    viewModel.setLoading(false)
                    try {
                        // 优先取版本区间匹配的客服，否则取第一个
                        val customerInfo =
                            res?.custom?.firstOrNull { compareSimple(it.lv, it.hv) }
                                ?: res?.custom?.firstOrNull()
                        Logger.error("客服信息：" + customerInfo?.toJson())
                        mineProviderApi?.jumpToWxKeFu(customerInfo?.c, customerInfo?.a, customerInfo?.url)
                    } catch (e: Throwable) {
                        // 跳转失败时忽略，仅提示消息
                    }
                    ToastUtils.toast(msg)
                }
            }

            ProfileClickType.CLICK_POSITION_HW_THICKNESS ->
                navigateToSettingsPage(ApplicationUtils.context, "hw_thickness")


            ProfileClickType.CLICK_POSITION_KB_CANDTEXT_SIZE ->
                navigateToSettingsPage(ApplicationUtils.context, "cand_text")

            else -> {}
        }
    }

    /**
     * Returns without showing loading when checkCurrAllChannelIsHave reports true or when the
     * first-ad flag is still set. Either way that flag is cleared. Example: the first call on a
     * fresh cache only clears the flag, and the next call shows an ad unless the channel check is
     * true.
     */
    fun showScreenAd() {
        if (mineProviderApi?.checkCurrAllChannelIsHave() == true || HomeCacheUtils.getIsFirstScreenAd()) {
            HomeCacheUtils.putIsFirstScreenAd(false)
            return
        }
        // Loading is hidden by whichever comes first: a load result from the ad SDK or the
        // 3-second timer. Once the timer has set isAdTimeout, later callbacks leave loading
        // unchanged.
        isAdTimeout = false
        viewModel.setLoading(true)
        // 广告 3 秒内未加载完成则视为超时
        viewModel.delay(3000L) {
            if (!isAdTimeout) {
                isAdTimeout = true
                viewModel.setLoading(false)
            }
        }
        CsjAdManager.showScreenAd(this, object : ScreenAdListener {
            override fun onScreenLoadSuccess() {
                if (!isAdTimeout) {
                    viewModel.setLoading(false)
                }
            }

            override fun onScreenLoadFail(code: Int, message: String) {
                if (!isAdTimeout) {
                    viewModel.setLoading(false)
                }
            }

            // Only load success and load failure affect this screen. The cache, show, video, click
            // and close callbacks do nothing.
            override fun onScreenCacheSuccess() {}

            override fun onScreenShowFail() {}

            override fun onScreenShowSuccess() {}

            override fun onVideoComplete() {}

            override fun onSkippedVideo() {}

            override fun onScreenClick() {}

            override fun onScreenClose() {}
        })
    }

    /**
     * Marks the stop so that the next onResume refreshes the countdown, and calls VoiceUtils.stop
     * when the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        isStopped = true
        VoiceUtils.stop()
    }
}
