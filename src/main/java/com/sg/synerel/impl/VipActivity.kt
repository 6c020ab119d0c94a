/*
 * Shows the VIP purchase screen as a stack of Compose overlays, driven by VipViewModel flows and
 * by local flags kept with remember, and sends every purchase through viewModel.pay. The back key
 * and the close button first dismiss whichever overlay is open. After that they may show a
 * one-time retention dialog offering the promotion goods, and otherwise finish the activity.
 * onCreate loads the goods, subscribes to a pay-success bus event that reloads them, and reports
 * the entry source; onDestroy removes that subscription. onResume and onStop toggle the view
 * model's resume flag, which reaches the root component as showPaymentDialog.
 */
package com.sg.synerel.impl

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brinelor.api.navigateToBrinelorWebPage
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import com.sg.synerel.api.IntoVipType
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.impl.cache.VipCacheUtils
import com.sg.synerel.impl.component.AgreementComponent
import com.sg.synerel.impl.component.ConfimgComponent
import com.sg.synerel.impl.component.LoginTipComponent
import com.sg.synerel.impl.component.VipDetainmentComponent
import com.sg.synerel.impl.component.VipRootComponent
import com.sg.synerel.impl.vm.VipViewModel

class VipActivity : BaseActivity() {

  val viewModel: VipViewModel by viewModels()

  @Composable
  override fun ActivityRootComponent() {
    // ======================================================
    // 1. 数据与状态收集
    // ======================================================
    val vipGoodsDataState = viewModel.vipGoodsDataBean.collectAsState()
    val accountSubmitReportState = viewModel.promotionGoodsBean.collectAsState()

    val boterTryGoodsState = viewModel.promotionPayWay.collectAsState()
    val payInfoState = viewModel.payInfoBean.collectAsState()
    val isLoadingState = viewModel.isLoading.collectAsState()
    // True while the retention (detainment) dialog is visible.
    val checkSubmitNo = remember { mutableStateOf(false) }
    // Agreement sheet mode: -1 means hidden, 1 means it was opened from a package purchase, and 2
    // means it was opened from the retention dialog. onAgree reads this mode to pick which goods
    // and payment way to pay with.
    val checkPassword = remember { mutableStateOf(-1) }
    val showAgreementDialog = remember { mutableStateOf(false) }
    // Agreement checkbox state, seeded from the account provider; it is false when there is no
    // provider.
    val selectUesId = remember { mutableStateOf(accountProvider?.checkIsAgreeVipPrivacy()?:false) }
    val selectedItem = remember { mutableStateOf<VipGoodsBean?>(null) }

    // Keeps the payment method picked with selectedItem, so the agreement sheet can retry that
    // same purchase in mode 1.
    val pad = remember { mutableStateOf<PaymentMethod?>(null) }

    val onNeedLogin = remember { mutableStateOf(false) } // 控制登录弹窗的状态

    val isOnResume = viewModel.isOnResume.collectAsState()
    // 拦截返回键
    BackHandler(enabled = true, onBack = {
      if (onNeedLogin.value) {
        onNeedLogin.value = false // 1. 先关弹窗
      } else if (checkPassword.value != -1) {
        checkPassword.value = -1
      } else if (showAgreementDialog.value) {
        showAgreementDialog.value = false // 关闭协议弹窗
      } else if (isLoadingState.value) { // 如果正在加载，关闭加载状态
        // A back press here only hides the loading overlay and leaves the screen open.
        viewModel.setIsLoading(false)
      } else if (checkSubmitNo.value) {
        checkSubmitNo.value = false
      } else {
        val isVip = accountProvider?.isVip ?: false
        // The cached flag is set before the dialog is shown, so it appears at most once. For
        // example, a non-VIP user with promotion goods loaded sees the dialog on the first back
        // press; after dismissing it, the next back press finishes the activity.
        if (!VipCacheUtils.getIsShowedPromotionDialog() && accountSubmitReportState.value != null && !isVip) {
          VipCacheUtils.putIsShowedPromotionDialog(true)
          checkSubmitNo.value = true
        } else {
          finish()
        }
      }
    })

    Box(modifier = Modifier.fillMaxSize()) {
      // Note that the parameter isLoading receives the agreement checkbox state, not the loading
      // flag.
      VipRootComponent(
        isVip = VipCacheUtils.intoVipType == IntoVipType.GUIDE,
        showPaymentDialog = isOnResume.value,
        bean = payInfoState.value,
        isLoading = selectUesId.value,
        goodsData = vipGoodsDataState.value,

        linkClick = { title, url ->
          navigateToBrinelorWebPage(ApplicationUtils.context, url, title)
        },
        closeClickCallBack = {
          val isVip = accountProvider?.isVip ?: false
          if (!VipCacheUtils.getIsShowedPromotionDialog() && accountSubmitReportState.value != null && !isVip) {
            // This repeats the back-key check, so the close button and the back key lead to the
            // same result.
            VipCacheUtils.putIsShowedPromotionDialog(true)
            checkSubmitNo.value = true
          } else {
            finish()
          }
        },
        closeAgreementCallBack = {
          showAgreementDialog.value = true
        },
        onToggle = { selectUesId.value = it },
        onPackageSelected = { data, pay ->
          selectedItem.value = data
          pad.value = pay
          viewModel.pay(data, selectUesId.value, pay, VipCacheUtils.intoVipType, { onNeedLogin.value = true }, { checkPassword.value = 1 })
        }
      )
      // This sheet is shown whenever checkPassword is not -1.
      AgreementComponent(
        showMask = checkPassword.value != -1,
        onClose = { checkPassword.value = -1 },
        linkClick = { title, url ->
          navigateToBrinelorWebPage(ApplicationUtils.context, url, title)
        },
        onAgree = {
          selectUesId.value = true // 强制勾选
          viewModel.pay(
            vipGoodsBean = if (checkPassword.value == 1) selectedItem.value else accountSubmitReportState.value,
            isAgree = selectUesId.value,
            pay_way = if (checkPassword.value == 1) pad.value else boterTryGoodsState.value,
            intoType = VipCacheUtils.intoVipType,
            loginTipCallBack = {onNeedLogin.value = true},
            showAgreementTipCallback = { },
          )
          checkPassword.value = -1
        }
      )

      // On receive, the dialog closes and the promotion goods are paid with the DETAINMENT entry
      // type. If the agreement is unchecked, the sheet opens in mode 2, which then pays with the
      // promotion goods and payment way.
      VipDetainmentComponent(
        visible = checkSubmitNo.value,
        payInfo = payInfoState.value,
        goods = accountSubmitReportState.value,
        onDismiss = { checkSubmitNo.value = false },
        onReceive = {
          checkSubmitNo.value = false
          viewModel.pay(
            vipGoodsBean = accountSubmitReportState.value,
            isAgree = selectUesId.value,
            pay_way = boterTryGoodsState.value,
            intoType = IntoVipType.DETAINMENT,
            loginTipCallBack = {onNeedLogin.value = true},
            showAgreementTipCallback = {checkPassword.value = 2}
            )
        }
      )
      // Confirming hides the dialog before calling agreementUnsign on the view model.
      ConfimgComponent(
        show = showAgreementDialog.value,
        onConfirm = {
          showAgreementDialog.value = false
          viewModel.agreementUnsign() },
        onCancel = { showAgreementDialog.value = false })
      // The tip closes itself before opening login, and the boolean reported by the login flow is
      // forwarded to the loading flag.
      LoginTipComponent(
        showTip = onNeedLogin.value,
        loginCallBack = {
          onNeedLogin.value = false
          accountProvider?.navigateToLogin(isLauncher = false) { viewModel.setIsLoading(it) }
        }
      )
      // 4. 加载弹窗 (保持在最顶层)
      LoadingComponent(
        visible = isLoadingState.value,
        text = "请稍等...",
      )
    }
  }

  /**
   * Kept as a field so onDestroy can remove this same observer instance; each event reloads the
   * goods.
   */
  val paySuccessUpdateUserFromLocalObserver: Observer<Boolean> = Observer {
    viewModel.queryGoodsInfo()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.queryGoodsInfo()
    // observeForever is not tied to the lifecycle, so the observer stays registered until
    // onDestroy removes it.
    LiveEventBus.get<Boolean>("pay_success_refresh_from_local").observeForever(paySuccessUpdateUserFromLocalObserver)

    val fromWhereVipGuide = VipCacheUtils.intoVipType
    // 定义来源变量
    val fromSource = when (fromWhereVipGuide) {
      // Only this entry also reports its own click stat before returning its source label.
      IntoVipType.KB_VOICE_CHANGE -> {
        // 当从“键盘变声”入口进入 VIP 页面时，上报友盟事件
        UmManager.stat(StatConstants.VoicePage_VIP_Click)
        "键盘变声"
      }
      IntoVipType.KB_AI_CHAT -> "键盘话术"
      IntoVipType.GUIDE -> {
        "会员引导页"
      }
      IntoVipType.HOME -> "主页会员进入"
      IntoVipType.USERCENTER -> "个人中心会员进入"
      else -> "未知"
    }
    // *** 上报 VIP_Guide_Show 事件，并传递来源参数 ***
    val params = mapOf("source" to fromSource)
    UmManager.stat(StatConstants.VIP_Guide_Show, params)
  }

  override fun onDestroy() {
    // 如果是引导流程，发送关闭事件
    if (VipCacheUtils.intoVipType == IntoVipType.GUIDE) {
      // The guide-close event and its stat are sent only when the screen was entered from the
      // guide.
      LiveEventBus.get<Boolean>("event_vip_guide_close").post(true)
      // *** 上报 VIP_Guide_Close_Click 事件 ***
      UmManager.stat(StatConstants.VIP_Guide_Close_Click)
    }
    super.onDestroy()
    LiveEventBus.get<Boolean>("pay_success_refresh_from_local").removeObserver(paySuccessUpdateUserFromLocalObserver)
  }

  override fun onResume() {
    super.onResume()
    // The flag stays true from onResume until onStop and is passed to the root component as
    // showPaymentDialog.
    viewModel.setIsOnResume(true)
  }

  override fun onStop() {
    super.onStop()
    viewModel.setIsOnResume(false)

  }
}
