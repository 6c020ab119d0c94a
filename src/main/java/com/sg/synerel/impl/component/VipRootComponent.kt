/*
 * Renders a membership purchase screen in Jetpack Compose and turns the user's choices into a
 * single callback. VipRootComponent derives the payment methods from the goods data and picks the
 * goods list of the selected method. It keeps a chosen package index, its title and a description
 * string in remembered state, and several LaunchedEffect blocks keep these consistent with each
 * other. The goods cards, the payment cards and the buy button all read and write the same two
 * selection indices, so a tap on one re-triggers the effects that adjust the other.
 * VipPackageCard, PaymentMethodCard and VipPrivilegesSection draw the individual pieces, and the
 * buy button hands the selected goods and payment method to onPackageSelected.
 */
package com.sg.synerel.impl.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.BaseProtocolComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendLink
import com.sg.zalroren.R
import com.sg.beldelix.DateUtils
import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.bean.DescriptionBean
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.VipGoodsBean
import com.sg.synerel.api.bean.VipGoodsDataBean
import com.sg.synerel.impl.bean.SlideshowBean
import kotlinx.coroutines.delay

/**
 * @Description 付费提示组件
 */
@Composable
fun VipRootComponent(
    isVip: Boolean,
    showPaymentDialog: Boolean = true,
    bean: PayInfoBean? = null,
    isLoading: Boolean = false,
    goodsData: VipGoodsDataBean? = null,
    linkClick: (String, String) -> Unit,
    closeClickCallBack: () -> Unit,
    closeAgreementCallBack: () -> Unit,
    onToggle: (Boolean) -> Unit = {},
    onPackageSelected: (VipGoodsBean?, PaymentMethod?) -> Unit = { _, _ -> }
) {
    // All selection state is created inside this Box with remember. It survives recomposition but
    // starts over at index 0 with no title whenever the composable leaves and re-enters
    // composition.
    Box(modifier = Modifier.fillMaxSize()) {

        // 选中的支付方式 选中的支付商品
        val selectedPaymentIndex = remember { mutableIntStateOf(0) }
        // Index into currentGoodsList, not a goods id. The effects below re-derive it whenever the
        // list changes, so a direct write to it can be replaced as soon as the list is swapped.
        val selectedPackageIndex = remember { mutableIntStateOf(0) }

        // Reset to the top by the one-time effect further down.
        val scrollState = rememberScrollState()

        // 选中的商品名称
        val selectedProductName = remember { mutableStateOf<String?>(null) }

        // The labels are read here, outside remember, because stringResource is composable and
        // cannot be called inside the non-composable remember lambda below.
        val alipayText = stringResource(id = R.string.text_pay_alipay)
        val wechatText = stringResource(id = R.string.text_pay_wechat)

        // Holds the text parsed from the selected goods' description JSON. Null or empty hides the
        // description Text further down.
        val descriptionStr = remember { mutableStateOf<String?>(null) }

        // 生成支付方式列表
        val paymentMethods = remember(goodsData) {
            // Order matters: Alipay (type 0) is added first, so index 0 is Alipay only when its
            // dictionary is non-empty; with an empty Alipay dictionary, WeChat (type 1) becomes
            // index 0. Later code decides which dictionary to read by the type, never by the
            // index.
            buildList {
                if (!goodsData?.alipay_production_dict.isNullOrEmpty()) {
                    add(PaymentMethod(0, alipayText))
                }

                if (!goodsData?.wechatpay_production_dict.isNullOrEmpty()) {
                    add(PaymentMethod(1, wechatText))
                }
            }
        }

        // 监听支付方式列表变化，设置默认选中第一个
        LaunchedEffect(paymentMethods) {
            // Keyed on the list itself, so new goodsData that yields a different list resets the
            // payment choice to the first entry. Without this, an index left over from a longer
            // list could point past the end, and getOrNull would then find no method.
            selectedPaymentIndex.intValue = 0
        }

        // 根据选中的支付方式，从VipGoodsDataBean中提取产品列表
        val currentGoodsList = remember(selectedPaymentIndex.intValue, goodsData, paymentMethods) {
            // With no payment method there is no goods list at all, and the goods area below
            // checks for null and draws nothing.
            if (paymentMethods.isEmpty()) {
                null
            } else {
                // getOrNull stops an out-of-range index from throwing; the lookup then falls into
                // the else branch and yields null.
                val currentPaymentMethod = paymentMethods.getOrNull(selectedPaymentIndex.intValue)
                when (currentPaymentMethod?.type) {
                    // Entries whose key is "0" are dropped from either dictionary, and the
                    // remaining values keep the map's own iteration order. With the preview's keys
                    // "0" to "3", this leaves three Alipay goods.
                    0 -> {
                        // 支付宝
                        goodsData?.alipay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                    }

                    1 -> {
                        // 微信
                        goodsData?.wechatpay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                    }

                    else -> null
                }
            }
        }

        // 商品列表变化时，优先选中同名且可购买的商品，否则选中第一个可购买的商品
        LaunchedEffect(selectedPaymentIndex.intValue, currentGoodsList) {
            // If a title was chosen before, for example under the other payment method, that title
            // is kept when it is purchasable (status 1) in the new list. Otherwise the first
            // purchasable item wins. Example: for titles [A status 0, B status 1, C status 1], a
            // remembered title C selects index 2, and with no remembered title index 1 is
            // selected.
            if (!selectedProductName.value.isNullOrEmpty()) {
                val sameNameIndex = currentGoodsList?.indexOfFirst {
                    it.title == selectedProductName.value && it.status == 1
                } ?: -1
                if (sameNameIndex >= 0) {
                    selectedPackageIndex.intValue = sameNameIndex
                } else {
                    // indexOfFirst returns -1 when nothing is purchasable, and the Elvis operator
                    // gives 0 for a null list; both cases end at index 0.
                    val availableIndex = currentGoodsList?.indexOfFirst { it.status == 1 } ?: 0
                    selectedPackageIndex.intValue = if (availableIndex >= 0) availableIndex else 0
                }
            } else {
                val availableIndex = currentGoodsList?.indexOfFirst { it.status == 1 } ?: 0
                selectedPackageIndex.intValue = if (availableIndex >= 0) availableIndex else 0
            }
        }

        // 记录选中商品的名称
        LaunchedEffect(selectedPackageIndex.intValue, currentGoodsList) {
            // Runs after every selection or list change, so the stored title follows the selected
            // card and is still known when the payment method switches. An index past the end
            // stores null, so the next selection falls back to the first purchasable item.
            selectedProductName.value = currentGoodsList?.getOrNull(selectedPackageIndex.intValue)?.title
        }

        // 根据选中的商品和支付方式解析说明文字
        LaunchedEffect(
            selectedPaymentIndex.intValue,
            selectedPackageIndex.intValue,
            currentGoodsList,
            paymentMethods
        ) {
            // Re-parsed whenever the selected goods, method or list changes. The goods'
            // description field is a JSON string that Gson decodes into DescriptionBean.
            val selectedGoods = currentGoodsList?.getOrNull(selectedPackageIndex.intValue)
            val descriptionBean = selectedGoods?.description?.let { description ->
                try {
                    // A TypeToken supplies the target type. Any exception during parsing yields
                    // null, so malformed JSON just hides the description text.
                    val type = object : TypeToken<DescriptionBean>() {}.type
                    Gson().fromJson<DescriptionBean>(description, type)
                } catch (e: Exception) {
                    null
                }
            }
            // The WeChat text is used only when the selected method has type 1. Every other case,
            // including no method at all, reads the Alipay text.
            descriptionStr.value = if (paymentMethods.getOrNull(selectedPaymentIndex.intValue)?.type == 1) {
                descriptionBean?.wechatpay
            } else {
                descriptionBean?.alipay
            }
        }

        // Starts false and is flipped once by the effect below, which makes animateFloatAsState
        // run a 4000 ms linear fade from 0 to 1.
        val iconVisible = remember { mutableStateOf(false) }

        // Icon的透明度动画
        val iconAlpha by animateFloatAsState(
            targetValue = if (iconVisible.value) 1f else 0f,
            animationSpec = tween(durationMillis = 4000, easing = LinearEasing),
            label = "iconAlphaAnimation"
        )

        // Keyed on Unit, so it runs once each time the screen enters composition: it starts the
        // close-icon fade and moves the scroll position back to the top.
        LaunchedEffect(Unit) {
            iconVisible.value = true
            scrollState.scrollTo(0)
        }

        // Looked up during composition and may be null. Every isHwChannel check below treats a
        // null provider the same as isHwChannel being false.
        val accountProvider = getAccountProvider()

        // Splits the screen into a scrolling body that takes all remaining height through
        // weight(1f) and a fixed bottom bar. The buy button in that bar stays visible while the
        // body scrolls.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.White)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed 168dp header. The cropped background image fills all of it, while
                // statusBarsPadding pushes the icon row below the status bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(168.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.bg_vip_top),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxSize()
                            .padding(top = 10.dp)
                    ) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The isVip parameter chooses the header layout: members get only a
                            // close icon on the right, and others get a back arrow on the left
                            // plus an optional unsubscribe action. Both icons call
                            // closeClickCallBack.
                            if (isVip) {
                                Spacer(modifier = Modifier.weight(1f))
                                // When isHwChannel is true the close icon is fully white at once.
                                // Otherwise its alpha follows iconAlpha, so it fades in over the
                                // first four seconds.
                                Icon(
                                    painter = painterResource(id = R.mipmap.icon_close_icon_one),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(end = 15.dp)
                                        .antiShakeClickable { closeClickCallBack() },
                                    tint = if (accountProvider != null && accountProvider.isHwChannel) {
                                        Color.White
                                    } else {
                                        Color.White.copy(alpha = iconAlpha)
                                    }
                                )
                            } else {
                                Icon(
                                    painter = painterResource(id = R.mipmap.ic_arrow_left),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 15.dp)
                                        .antiShakeClickable { closeClickCallBack() },
                                    tint = Color.White
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                // Unsubscribe is never drawn when isHwChannel is true. It is
                                // enabled only when the payment info carries both merchant_type
                                // and out_trade_no; otherwise it is drawn at half alpha, and a tap
                                // only shows a toast instead of calling closeAgreementCallBack.
                                if (!(accountProvider != null && accountProvider.isHwChannel)) {
                                    val agreementInfo = bean?.agreement_info
                                    val merchantType = agreementInfo?.merchant_type
                                    val outTradeNo = agreementInfo?.out_trade_no
                                    // 有签约信息才允许退订
                                    val canUnsubscribe = merchantType != null && outTradeNo != null

                                    // 退订
                                    Text(
                                        text = "退订",
                                        modifier = Modifier
                                            .padding(end = 15.dp)
                                            .antiShakeClickable {
                                                if (canUnsubscribe) {
                                                    closeAgreementCallBack()
                                                } else {
                                                    ToastUtils.toast("您还不是订阅会员，无需退订")
                                                }
                                            },
                                        color = if (canUnsubscribe) Color.White else Color.White.copy(alpha = 0.5f),
                                        fontSize = 20.sp
                                    )
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                // 标题
                Text(
                    text = "成为会员解锁全部功能",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.color_FF212121),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(id = R.string.text_vip_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.color_FF212121).copy(alpha = 0.34f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(11.dp))

                // 特权信息
                VipPrivilegesSection()

                Spacer(modifier = Modifier.height(10.dp))

                // vip商品
                if (currentGoodsList != null) {
                    // Up to three goods share the width equally through weight(1f) in a plain Row.
                    // Four or more go into a LazyRow, which passes no modifier, so VipPackageCard
                    // falls back to its fixed widths.
                    if (currentGoodsList.size <= 3) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Arguments follow VipPackageCard's parameter order. Its selected flag
                            // receives whether first_recharge_time is missing or not positive, and
                            // its recommended flag receives whether this card is the selected
                            // package.
                            currentGoodsList.forEachIndexed { index, goods ->
                                VipPackageCard(
                                    (bean?.first_recharge_time ?: 0L) <= 0L,
                                    goods,
                                    index == selectedPackageIndex.intValue,
                                    {
                                        // A purchasable card (status 1) simply becomes the
                                        // selection. Otherwise, when there are two payment
                                        // methods, the same title is looked up under the other
                                        // method; if it is purchasable there, the title is stored
                                        // and the payment index flips, so the selection effect
                                        // finds that title in the new list. With one method, or no
                                        // purchasable match, only a toast is shown.
                                        if (goods.status == 1) {
                                            selectedPackageIndex.intValue = index
                                        } else if (paymentMethods.size > 1) {
                                            // 当前支付方式下商品不可购买，尝试切换到另一种支付方式下的同名商品
                                            val title = goods.title
                                            // Toggles between indices 0 and 1. This line is
                                            // reached only when paymentMethods has more than one
                                            // entry, and at most two are ever built.
                                            val otherPaymentIndex = if (selectedPaymentIndex.intValue == 0) 1 else 0
                                            val otherGoodsList = when (paymentMethods.getOrNull(otherPaymentIndex)?.type) {
                                                // Same "0"-key filtering as currentGoodsList, so the
                                                // lookup sees exactly the list the other method
                                                // would display.
                                                0 -> goodsData?.alipay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                                                1 -> goodsData?.wechatpay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                                                else -> null
                                            }
                                            val otherIndex = otherGoodsList?.indexOfFirst {
                                                it.title == title && it.status == 1
                                            } ?: -1
                                            if (otherIndex >= 0) {
                                                selectedProductName.value = title
                                                selectedPaymentIndex.intValue = otherPaymentIndex
                                            } else {
                                                ToastUtils.toast("该商品已下架")
                                            }
                                        } else {
                                            ToastUtils.toast("该商品已下架")
                                        }
                                    },
                                    Modifier.weight(1f)
                                )
                            }
                        }
                    } else {
                        // Here each card gets no modifier, so each has its own fixed width, and
                        // the row can scroll when the cards exceed the screen.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Same tap handling as in the Row branch; the two copies must be
                            // changed together.
                            itemsIndexed(currentGoodsList) { index, goods ->
                                VipPackageCard(
                                    (bean?.first_recharge_time ?: 0L) <= 0L,
                                    goods,
                                    index == selectedPackageIndex.intValue,
                                    {
                                        if (goods.status == 1) {
                                            selectedPackageIndex.intValue = index
                                        } else if (paymentMethods.size > 1) {
                                            // 当前支付方式下商品不可购买，尝试切换到另一种支付方式下的同名商品
                                            val title = goods.title
                                            val otherPaymentIndex = if (selectedPaymentIndex.intValue == 0) 1 else 0
                                            val otherGoodsList = when (paymentMethods.getOrNull(otherPaymentIndex)?.type) {
                                                0 -> goodsData?.alipay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                                                1 -> goodsData?.wechatpay_production_dict?.filterKeys { it != "0" }?.values?.toList()
                                                else -> null
                                            }
                                            val otherIndex = otherGoodsList?.indexOfFirst {
                                                it.title == title && it.status == 1
                                            } ?: -1
                                            if (otherIndex >= 0) {
                                                selectedProductName.value = title
                                                selectedPaymentIndex.intValue = otherPaymentIndex
                                            } else {
                                                ToastUtils.toast("该商品已下架")
                                            }
                                        } else {
                                            ToastUtils.toast("该商品已下架")
                                        }
                                    }
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Both null and empty text hide the description line.
                if (!descriptionStr.value.isNullOrEmpty()) {
                    Text(
                        text = descriptionStr.value ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.color_FF212121).copy(alpha = 0.34f),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // 支付方式
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Tapping a method only changes the index. The goods list, the package
                    // selection and the description then follow through the remember block and
                    // effects above. The one or two cards share the row by weight.
                    paymentMethods.forEachIndexed { index, method ->
                        PaymentMethodCard(
                            method,
                            index == selectedPaymentIndex.intValue,
                            { selectedPaymentIndex.intValue = index },
                            Modifier.weight(1f)
                        )
                    }
                }

                // CommentComponent is shown only when showPaymentDialog is true, which is the
                // default.
                if (showPaymentDialog) {
                    CommentComponent(
                        Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                            .height(120.dp)
                    )
                }

                // 自动续费
                if (!(accountProvider != null && accountProvider.isHwChannel)) {
                    // The auto-renew tip uses the same isHwChannel condition as the unsubscribe
                    // action and the auto-pay agreement link.
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = R.string.text_auto_renew_tip),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp),
                        color = colorResource(id = R.color.color_FF666666),
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))
            }

            // Fixed bottom bar. navigationBarsPadding keeps the button and the agreement row above
            // the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // Resolved during composition and captured by the click lambda below. Either value
                // may be null when the list or the methods are empty, and both are passed on
                // unchanged.
                val selectedGoods = currentGoodsList?.getOrNull(selectedPackageIndex.intValue)
                val selectedPayment = paymentMethods.getOrNull(selectedPaymentIndex.intValue)

                // 按钮的呼吸动画
                val buttonScale by rememberInfiniteTransition(label = "buttonBreathingAnimation").animateFloat(
                    initialValue = 0.97f,
                    targetValue = 1.03f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 800, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "scaleAnimation"
                )

                // Declared var because the renewal branch below lowers it to 16sp for the longer
                // text that includes the expiry date.
                var buttonFontSize = 22.sp
                // 按钮文字以及是否可以购买
                val (buttonText, canPay) = if (accountProvider != null && accountProvider.isVip) {
                    // The button reads isVip from the account provider, not the isVip parameter
                    // used by the header. An expire_time of -1 and an isMerchant provider each
                    // give a fixed label and disable paying. Otherwise expire_time is treated as
                    // seconds and multiplied by 1000 for DateUtils; for example, 86400 becomes
                    // 86400000.
                    val expireTime = bean?.expire_time ?: 0L
                    if (expireTime == -1L) {
                        "已是尊贵的永久会员" to false
                    } else if (accountProvider.isMerchant) {
                        "已是尊贵的订阅会员" to false
                    } else {
                        val expireDate = DateUtils.dateCover(expireTime * 1000, "yyyy年MM月dd日")
                        // An empty formatted date leaves out the parenthesised expiry part of the
                        // button text.
                        val expireText = if (expireDate.length > 0) "($expireDate 到期)" else ""
                        buttonFontSize = 16.sp
                        "立即续费$expireText" to true
                    }
                } else {
                    // Non-members, including the case of a null provider, always see the open-now
                    // label and can pay.
                    stringResource(id = R.string.text_vip_open_now) to true
                }

                // 立即购买
                BaseBtnComponent(
                    buttonText,
                    Modifier
                        .padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .aspectRatio(5.5972223f)
                        .graphicsLayer {
                            // Scaling inside graphicsLayer changes only how the button is drawn,
                            // so the 0.97 to 1.03 pulse never moves the surrounding layout. Each
                            // direction takes 800 ms, then the animation reverses.
                            scaleX = buttonScale
                            scaleY = buttonScale
                        }
                        .antiShakeClickable {
                            // In a payable state the current goods and method go to
                            // onPackageSelected. In a non-payable state, a tap only toasts the
                            // button's own text.
                            if (canPay) {
                                val agreementInfo = bean?.agreement_info
                                val merchantType = agreementInfo?.merchant_type
                                val outTradeNo = agreementInfo?.out_trade_no
                                onPackageSelected(selectedGoods, selectedPayment)
                            } else {
                                ToastUtils.toast(buttonText)
                            }
                        },
                    fontSize = buttonFontSize
                )

                // The agreement row below passes isLoading as its first argument and answers each
                // check event with onToggle(!isLoading). The caller holds that flag and must pass
                // the new value back in.
                Spacer(modifier = Modifier.height(8.dp))

                // 会员协议
                BaseProtocolComponent(
                    isLoading,
                    Modifier.padding(horizontal = 15.dp),
                    onCheckListener = { onToggle(!isLoading) },
                    linkClick = { tag, url -> linkClick(tag, url) },
                    annotatedString = {
                        val linkStyle = SpanStyle(color = Color.Black, fontWeight = FontWeight.SemiBold)
                        buildAnnotatedString {
                            // The tags "vipProtocol" and "autoPayProtocol" are passed to
                            // appendLink with URLs chosen from the provider's isXscSubject and
                            // isHwChannel flags; with a null provider both flags default to false.
                            append(stringResource(id = R.string.text_read_agreement))
                            appendLink(
                                stringResource(id = R.string.vip_protocol),
                                "vipProtocol",
                                Constants.vipUrl(
                                    accountProvider?.isXscSubject ?: false,
                                    accountProvider?.isHwChannel ?: false
                                ),
                                linkStyle
                            )
                            // The auto-pay agreement link is appended only when isHwChannel is
                            // false, matching the auto-renew tip.
                            if (!(accountProvider != null && accountProvider.isHwChannel)) {
                                append(stringResource(id = R.string.text_and))
                                appendLink(
                                    stringResource(id = R.string.auto_pay_protocol),
                                    "autoPayProtocol",
                                    Constants.vipAutoPayUrl(accountProvider?.isXscSubject ?: false),
                                    linkStyle
                                )
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}


/**
 * Draws one goods card, 137dp tall, whose body starts 11dp down so the promotion badge at the top
 * centre overlaps its upper edge. The recommended flag controls the gradient, the 3dp purple
 * border and, when the caller passes no modifier, the choice between 160dp and 126dp width. The
 * selected flag only affects which price is shown.
 */
@Composable
private fun VipPackageCard(
    selected: Boolean,
    bean: VipGoodsBean,
    recommended: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // When recommended is true, the card uses a two-colour gradient at 30% alpha. Otherwise it is
    // a flat grey built as a two-stop gradient, so both cases share the Brush type used by
    // background.
    val cardBroke = if (recommended) Brush.verticalGradient(
        colors = listOf(
            Color(
                0xFF436FFF
            ).copy(alpha = 0.3f), Color(0xFFB921FF).copy(alpha = 0.3f)
        )
    )
    else Brush.verticalGradient(
        colors = listOf(
            Color(
                0xFFF4F6F7
            ), Color(0xFFF4F6F7)
        )
    )

    // Comparing against the bare Modifier object tells whether the caller passed a modifier. The
    // Row branch passes a weighted one, which keeps its width and only gets the height; the
    // LazyRow branch passes none and gets a fixed width.
    Box(
        modifier = if (modifier == Modifier) {
            Modifier
                .width((if (recommended) 160 else 126).dp)
                .height(137.dp)
        } else modifier.height(137.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .padding(top = 11.dp)
                .fillMaxWidth()
                .background(cardBroke, RoundedCornerShape(30.dp))
                .border(
                    if (recommended) 3.dp else 0.dp,
                    if (recommended) Color(0xFFAC64FF) else Color.Transparent,
                    RoundedCornerShape(30.dp)
                )
                .antiShakeClickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = bean.title ?: "",
                    color = colorResource(id = R.color.color_FF212121),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // 价格
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(color = Color(0xFF212121), fontSize = 25.sp, fontWeight = FontWeight.Bold)
                        ) {
                            append("￥")
                        }
                        withStyle(
                            SpanStyle(color = Color(0xFF212121), fontSize = 30.sp, fontWeight = FontWeight.Bold)
                        ) {
                            // Price priority: show_description_price when it is non-empty; else
                            // first_price when selected is true and first_price is non-null; else
                            // price.
                            append(
                                if (!bean.show_description_price.isNullOrEmpty()) {
                                    bean.show_description_price ?: ""
                                } else if (selected) {
                                    bean.first_price ?: bean.price
                                } else {
                                    bean.price
                                }
                            )
                        }
                    },
                    textAlign = TextAlign.Center
                )

                // 有说明文字时显示说明，否则显示划线原价
                Text(
                    text = if (!bean.show_description.isNullOrEmpty()) {
                        bean.show_description ?: ""
                    } else if (!bean.show_price.isNullOrEmpty()) {
                        "￥${bean.show_price}"
                    } else {
                        ""
                    },
                    color = colorResource(id = R.color.color_FF212121).copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    textDecoration = if (!bean.show_description.isNullOrEmpty()) {
                        // The strike-through is applied whenever show_description is empty, so it
                        // shows only on the show_price text. An empty string renders nothing in
                        // either case.
                        TextDecoration.None
                    } else {
                        TextDecoration.LineThrough
                    },
                    textAlign = TextAlign.Center
                )
            }
        }

        // 促销标签
        val promotionText = bean.promotion_text
        val promotion = bean.promotion
        // The badge needs a non-empty promotion_text and a promotion value that is neither null
        // nor 0. It is aligned top-centre over the 11dp gap above the card body.
        if (!promotionText.isNullOrEmpty() && promotion != null && promotion != 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(end = 7.dp)
                    .background(Color(0xFFFFC400), RoundedCornerShape(5.dp))
                    .border(1.dp, Color.Black, RoundedCornerShape(5.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp)
            ) {
                Text(
                    text = promotionText,
                    color = Color.Black,
                    fontSize = 10.sp
                )
            }
        }
    }
}

/**
 * Stacks a 56dp icon and a label over a rounded gradient panel of 88 by 77dp that starts 22dp
 * down. The icon therefore overhangs the panel's top by 22dp and reaches 34dp into it.
 */
@Composable
private fun VipPrivilegeCard(
    icon: Int,
    text: String,
    brush: Brush
) {


    Box(
        modifier = Modifier
            .width(88.dp)
            .height(99.dp),
        contentAlignment = Alignment.TopCenter,
    ) {

        Box(
            modifier = Modifier
                .padding(top = 22.dp)
                .fillMaxWidth()
                .height(77.dp)
                .background(
                    brush, shape = RoundedCornerShape(
                        topStart = 22.dp,
                        topEnd = 22.dp,
                        bottomStart = 22.dp,
                        bottomEnd = 22.dp
                    )
                )
        )

        // 上面圆圈和文字
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                modifier = Modifier.size(56.dp), painter = painterResource(id = icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = text,
                fontSize = 12.sp,
                color = colorResource(id = R.color.color_FF212121).copy(alpha = 0.8f),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * VIP特权区域组件
 */
@Composable
private fun VipPrivilegesSection() {


    // 特权信息列表
    val vipPrivileges = remember {
        // Five privilege entries kept with remember, so their Brush objects are not rebuilt on
        // each recomposition.
        listOf(
            SlideshowBean(
                R.mipmap.ic_vip_intimacy_icon, "解锁亲密度", brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(
                            0xFFF8EDFA
                        ),
                        Color(0xFFFFFCFF)
                    )
                )
            ),
            SlideshowBean(
                R.mipmap.ic_vip_qy_one,
                "专属人设",
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(
                            0xFFFFC4C9
                        ),
                        Color(0xFFFFCED2).copy(alpha = 0.25f)
                    )
                )
            ),
            SlideshowBean(
                R.mipmap.ic_vip_qy_two,
                "键盘不限制",
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(
                            0xFFE1C7FF
                        ),
                        Color(
                            0xFFF7F0FF
                        )
                    )
                )
            ),
            SlideshowBean(
                R.mipmap.ic_vip_qy_three,
                "全部人设",
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(
                            0xFF8EFFF6
                        ),
                        Color(0xFFD6FFFC)
                    )
                )
            ),
            SlideshowBean(
                R.mipmap.ic_vip_voice_change,
                "变声功能",
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(
                            0xFFFFEC84
                        ),
                        Color(0xFFFFFEEB)
                    )
                )
            )
        )
    }


    // 重复特权列表，用于模拟无限滚动
    val sourceList = remember {
        // Repeating the five entries 1000 times gives 5000 items, a long strip that scrolls in one
        // direction as if endless.
        buildList {
            for (i in 0 until 1000) {
                addAll(vipPrivileges)
            }
        }
    }

    // Starts at item 2500, and 2500 % 5 = 0, so the strip begins on the first privilege. Only
    // forward scrolling happens below, so the items before the start are never shown.
    val listState = remember { LazyListState(sourceList.size / 2) }

    // 自动匀速滚动
    LaunchedEffect(Unit) {
        // Scrolls by 1 pixel about every 16 ms, roughly 60 pixels per second whatever the screen
        // density. Once the end is reached, scrollBy moves no further. The loop ends only when the
        // effect is cancelled as the section leaves composition.
        while (true) {
            delay(16)
            listState.scrollBy(1f)
        }
    }

    // userScrollEnabled is false on the row below, so this effect is the strip's only motion.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // 横向滑动列表
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            state = listState,
            userScrollEnabled = false
        ) {
            itemsIndexed(sourceList) { _, item ->
                VipPrivilegeCard(
                    icon = item.drawableId,
                    text = item.title,
                    brush = item.brush
                )
            }
        }
    }
}

/**
 * Draws one payment option as a 56dp bordered card. Type 0 selects the Alipay icon and any other
 * type the WeChat icon. The border turns dark when selected, and a check icon appears at the right
 * end, pushed there by the weighted spacer.
 */
@Composable
private fun PaymentMethodCard(
    method: PaymentMethod,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Box(
        modifier = modifier
            .height(56.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .border(1.dp, if (selected) Color(0xFF202833) else Color(0xFFF0F0F0), RoundedCornerShape(12.dp))
            .antiShakeClickable { onClick() }
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth()
        ) {

            Image(
                painter = painterResource(
                    id =
                        (if (method.type == 0) R.mipmap.ic_alipay_icon
                        else R.mipmap.ic_wechat_icon)
                ),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = method.name,
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_FF000000)
            )

            Spacer(Modifier.weight(1f))

            // 选中指示器
            if (selected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Black
                )
            }
        }
    }
}


/**
 * Preview data: four Alipay entries and three WeChat entries built from identical goods. After the
 * key "0" entries are dropped, the Alipay tab shows three cards in the equal-width Row and the
 * WeChat tab shows two.
 */
@Preview
@Composable
private fun VipRootComponentPreview() {

    fun previewGoods() = VipGoodsBean(
        "", 0, 1, null, 0, false, "会员优惠券", null, "", "会员优惠券",
        null, null, null, null, null, 1, false, 1, 30, "", "9.9", "199.9", ""
    )

    val alipayData = mapOf(
        "0" to previewGoods(),
        "1" to previewGoods(),
        "2" to previewGoods(),
        "3" to previewGoods(),
    )
    val wechatData = mapOf(
        "0" to previewGoods(),
        "1" to previewGoods(),
        "2" to previewGoods(),
    )
    val bean = VipGoodsDataBean(alipay_production_dict = alipayData, wechatpay_production_dict = wechatData)
    VipRootComponent(
        isVip = false,
        goodsData = bean,
        bean = null,
        linkClick = { _, _ -> },
        closeClickCallBack = {},
        closeAgreementCallBack = {}
    )
}
