/*
 * Draws a full-screen modal that tries to keep a user from leaving a VIP offer, and logs its
 * lifecycle through UmManager.stat. VipDetainmentComponent shows nothing unless visible is true
 * and goods is non-null. When shown, it stacks a headline, PrivilegeGrid, CouponCard and a receive
 * button inside a gradient card. CouponCard reads payInfo's first-recharge time to choose the main
 * price and the savings figure. The caller owns visibility: onReceive and onDismiss are only
 * callbacks, and the popup leaves the screen when the caller stops passing visible = true.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.VipGoodsBean
import java.util.Locale

/**
 * Passes visible = true because the default is false, and leaves payInfo null, so CouponCard takes
 * the first-purchase branch and shows first_price "199.9" with show_price "9.9" struck through.
 */
@Preview
@Composable
fun VipDetainmentComponentPreview() {
    VipDetainmentComponent(
        visible = true,
        goods = VipGoodsBean(
            _id = "",
            auto = 0,
            goods_type = 1,
            isChecked = false,
            remark = "会员优惠券",
            price = "",
            time = 1,
            time_str = "",
            vip_type = 30,
            show_price = "9.9",
            first_price = "199.9",
            quick_title = "",
            goodsCode = "会员优惠券",
            padding = 1,
            timeSuffix = 0,
            isRecommend = false
        )
    )
}

/**
 * The defaults render nothing and ignore clicks, so a caller must pass visible, goods and both
 * callbacks to get a working popup.
 */
@Composable
fun VipDetainmentComponent(
    visible: Boolean = false,
    payInfo: PayInfoBean? = null,
    goods: VipGoodsBean? = null,
    onDismiss: () -> Unit = {},
    onReceive: () -> Unit = {}
) {
    // The return comes before both effects, so the effects enter composition only while the popup
    // is shown. When visible turns false or goods turns null, they leave composition, which fires
    // the close stat once for each time the popup was shown.
    if (!visible || goods == null) return
    // Keyed on Unit, so recompositions while the popup is open do not log the show event again.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.VIP_Retain_Popup_Show)
    }
    DisposableEffect(Unit) {
        onDispose {
            // This runs on disposal, not on the close icon. It therefore logs a close whether the
            // popup was hidden through onDismiss, through onReceive or by its host leaving the
            // screen.
            UmManager.stat(StatConstants.VIP_Retain_Popup_Close)
        }
    }
    // Remembered so the same source survives recomposition of the scrim's clickable.
    val interaction = remember { MutableInteractionSource() }
    // The empty click handler with no indication consumes taps on the dimmed backdrop without a
    // ripple. Taps never reach the content underneath, and tapping outside does not dismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = interaction,
                indication = null
            ) { },
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before fillMaxWidth to inset the card 21dp from each screen edge. Clip
        // comes before background so the gradient follows the 28dp corners.
        Box(
            modifier = Modifier
                .padding(horizontal = 21.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(28.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFCCDDE9),
                            Color(0xFFCFDFEA),
                            Color(0xFFF7F9FB)
                        )
                    )
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 19.dp, vertical = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF333333))) { append("确定放弃") }
                        withStyle(style = SpanStyle(color = Color(0xFF3C80FF))) { append("会员立减优惠?") }
                    },
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                PrivilegeGrid()
                Spacer(modifier = Modifier.height(16.dp))
                CouponCard(payInfo = payInfo, goods = goods)
                Spacer(modifier = Modifier.height(16.dp))
                // aspectRatio derives the button height from the column width, at a ratio of 403
                // by 72.
                BaseBtnComponent(
                    text = "立即领取",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(403f / 72f)
                        .antiShakeClickable {
                            // The stat is logged before onReceive, so it is recorded even if the
                            // callback hides the popup at once.
                            UmManager.stat(StatConstants.VIP_Retain_Popup_Receive_Click)
                            onReceive()
                        }
                )
            }
            // Declared after the Column in the same Box, so it is drawn on top at the card's
            // top-end corner. It shares space with the column's 30dp top padding rather than
            // pushing content down.
            Image(
                painter = painterResource(R.mipmap.ic_vip_close_vip),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.TopEnd)
                    .antiShakeClickable {
                        onDismiss()
                    },
            )
        }
    }
}

/**
 * Two rows of two tiles each. Every tile has weight 1f, so the two tiles in a row split its width
 * equally after spacing.
 */
@Composable
private fun PrivilegeGrid() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            PrivilegeCard(R.mipmap.ic_vip_quanyi_one, "定制专属人设", Modifier.weight(1f))
            PrivilegeCard(R.mipmap.ic_vip_quanyi_two, "解锁全部聊天人设", Modifier.weight(1f))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            PrivilegeCard(R.mipmap.ic_vip_quanyi_three, "键盘不限次使用", Modifier.weight(1f))
            PrivilegeCard(R.mipmap.ic_vip_quanyi_four, "解锁调节亲密度", Modifier.weight(1f))
        }
    }
}

/**
 * The caller's modifier is applied first, so the weight from PrivilegeGrid sizes the tile before
 * clipping. Padding comes after background, so it insets the content inside the white tile.
 * maxLines = 1 keeps long titles from growing the tile's height.
 */
@Composable
private fun PrivilegeCard(iconRes: Int, title: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 10.dp, vertical = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF212121),
                maxLines = 1
            )
        }
    }
}

/**
 * aspectRatio fixes the height from the width at 350 by 109. FillBounds stretches the background
 * image to that box, and the column weights 121 and 229 add up to the same 350 units.
 */
@Composable
private fun CouponCard(payInfo: PayInfoBean?, goods: VipGoodsBean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(350f / 109f),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_vipwanliu_icon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing payInfo counts as time 0. Any positive first-recharge time shows price.
            // Otherwise first_price is shown, falling back to price when first_price is null.
            val price = if ((payInfo?.first_recharge_time ?: 0L) > 0L) {
                goods.price
            } else {
                goods.first_price ?: goods.price
            }
            // 左侧 121/(121+229) ≈ 34.57%
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(121f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "¥$price",
                    fontSize = 35.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF333333)
                )
                // The strike-through original price becomes an empty string when show_price is
                // null or empty.
                Text(
                    text = if (!goods.show_price.isNullOrEmpty()) "￥${goods.show_price}" else "",
                    fontSize = 12.sp,
                    color = colorResource(R.color.color_FF212121).copy(alpha = 0.5f),
                    textDecoration = TextDecoration.LineThrough,
                    textAlign = TextAlign.Center
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(229f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = goods.title ?: "",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                // getRealPrice receives the same first-recharge time, treated as 0 when missing,
                // that the left-hand price choice uses.
                val calcPrice = goods.getRealPrice(payInfo?.first_recharge_time ?: 0L)
                val inputPrice = goods.showPrice
                val sufPrice = inputPrice - calcPrice
                // The savings text is empty when either price is not positive or the difference is
                // not positive. Otherwise it is formatted with one decimal. Locale.US forces a '.'
                // separator so removeSuffix can match it. For example, 19.9 minus 9.9 gives
                // "10.0", which becomes "10", while 15 minus 9.9 stays "5.1".
                val fPrice = when {
                    calcPrice <= 0f || inputPrice <= 0f -> ""
                    sufPrice > 0 -> {
                        String.format(Locale.US, "%.1f", sufPrice).removeSuffix(".0")
                    }
                    else -> ""
                }
                // The savings line is left out of the layout entirely when there is no positive
                // saving, so the title and badge close up.
                if(fPrice.isNotEmpty()) {
                    Text(
                        text = "立减￥" + fPrice,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF333333)
                    )
                }
                // The badge sizes to its text plus padding, and the column centres it under the
                // price lines.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF436FFF),
                                    Color(0xFFB921FF)
                                )
                            ), shape = RoundedCornerShape(9.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "限时优惠",
                        fontSize = 10.sp,
                        color = Color.White
                    )
                }
            }
        }
    }
}
