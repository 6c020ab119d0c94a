/*
 * Renders a home-screen offer card for one VIP goods item: a product image, a heading, a discount
 * line, an optional countdown row, a purchase label and a close icon. The discount is the goods'
 * display price minus the real price that goodsBean.getRealPrice returns for the payer's
 * first-recharge time, which is read from the optional PayInfoBean. The card's size, background
 * and border come entirely from the caller's modifier, as the preview shows. The close icon
 * forwards taps to onClose through antiShakeClickable.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseGradientText
import com.sg.brisarex.components.CountdownTimerComponent
import com.sg.brisarex.components.GradientDirection
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.VipGoodsBean
import java.util.Locale

/**
 * Passes default beans and a positive fistTime so that the preview includes the countdown row. The
 * modifier supplies the card's fixed height, rounded background and border.
 */
@Preview
@Composable
fun HdHomeVipComponentPreview() {

    HdHomeVipComponent(
        PayInfoBean(),
        goodsBean = VipGoodsBean(),
        3600,
        modifier = Modifier
            .fillMaxWidth()
            .height(117.dp)
            .background(Color(0xFFFDF8FE), RoundedCornerShape(22.dp))
            .border(2.dp, Color(0xFFF2E3F7), RoundedCornerShape(22.dp))
            .padding(5.dp),
    )
}

/**
 * When bean is null, the real price is computed with a first-recharge time of 0. A fistTime that
 * is zero or negative hides the countdown entirely.
 */
@Composable
fun HdHomeVipComponent(
    bean: PayInfoBean? = null,
    goodsBean: VipGoodsBean,
    fistTime: Long = 0,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {}
) {
    // Wrapping the Row in a Box lets the close icon, declared after the Row, be drawn over the
    // card's top-end corner.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(R.mipmap.hd_ic_home_remoned_good),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column all the width left after the image, spacers and
            // purchase label, which keeps the label at the right edge.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text("限时折扣", color = Color.Black, fontSize = 15.sp)
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val realPrice =
                        goodsBean.getRealPrice(bean?.first_recharge_time ?: 0)
                    val showPrice = goodsBean.showPrice
                    val price = showPrice - realPrice
                    // The saving is shown only when both prices and their difference are positive.
                    // Otherwise an empty string is passed and no amount appears before the title.
                    // For example, showPrice 30 and realPrice 19.9 give 10.1, while 30 and 20
                    // format as "10.0" and are trimmed to "10". Locale.US guarantees a "."
                    // separator, so removeSuffix matches whatever the device locale is.
                    val formatterPrice = if (realPrice > 0 && showPrice > 0 && price > 0) {
                        // One decimal place, with a trailing ".0" dropped
                        "立减￥${String.format(Locale.US, "%.1f", price).removeSuffix(".0")}"
                    } else {
                        ""
                    }
                    BaseGradientText(
                        formatterPrice,
                        listOf(Color(0xFF6F77EC), Color(0xFFE655F8)),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        direction = GradientDirection.HORIZONTAL
                    )
                    // orEmpty keeps a null title from being rendered as the text "null".
                    Text("得${goodsBean.title.orEmpty()}", color = Color.Black, fontSize = 15.sp)
                }
                // The spacer and the countdown row are skipped together, so when fistTime is not
                // positive the column centres just the heading and the price row.
                if (fistTime > 0) {
                    Spacer(Modifier.height(10.dp))
                    Row(
                        Modifier
                            .background(Color.White, RoundedCornerShape(20.dp))
                            .padding(horizontal = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The transparent background lets the white pill of the enclosing Row show
                        // behind the digits.
                        CountdownTimerComponent(
                            fistTime,
                            numberFontSize = 12.sp,
                            numberColor = Color(0xFFB02850),
                            backgroundColor = Color.Transparent,
                            separatorFontSize = 12.sp
                        )
                        Spacer(Modifier.width(5.dp))
                        Text("后优惠失效", color = Color(0xFF9C979B), fontSize = 12.sp)
                    }
                }
            }
            Box(
                Modifier
                    .align(Alignment.CenterVertically)
                    .background(Color(0xFFF8E6FC), RoundedCornerShape(20.dp))
                    .padding(8.dp), contentAlignment = Alignment.TopStart
            ) {
                Text("立即购买", color = Color(0xFFCC37E5), fontSize = 12.sp)
            }

        }

        // Padding comes before size and the click modifier, so the tappable area is the 20dp icon
        // itself, inset 5dp from the end edge, and not the padding.
        Image(
            painter = painterResource(R.mipmap.hd_close_home_one),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 5.dp)
                .size(20.dp)
                .antiShakeClickable(onClick = { onClose() }),
            contentScale = ContentScale.FillBounds
        )
    }
}
