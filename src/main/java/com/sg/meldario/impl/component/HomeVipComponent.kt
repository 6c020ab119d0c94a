/*
 * Draws a home-screen VIP banner as one row: a fixed 106×40 dp badge with the goods title and an
 * optional discount line, an optional countdown in the middle, and a 40 dp icon at the end. The
 * discount is the goods' show price minus its real price, which depends on the pay info's first
 * recharge time. The caller supplies the row's size and styling through the modifier, as the
 * preview does.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.CountdownTimerComponent
import com.sg.zalroren.R
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.VipGoodsBean
import java.util.Locale

/**
 * 首页VIP组件
 */
@Composable
fun HomeVipComponent(
    payInfo: PayInfoBean? = null,
    goodsBean: VipGoodsBean,
    remainingTime: Long = 0L,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier.size(106.dp, 40.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.bg_home_vip),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            // With no pay info or no first recharge time, 0 is passed to getRealPrice.
            val realPrice = goodsBean.getRealPrice(payInfo?.first_recharge_time ?: 0L)
            val showPrice = goodsBean.showPrice
            val subPrice = showPrice - realPrice
            // The discount line appears only when both prices and their difference are positive.
            // It is rounded to one decimal, and a trailing ".0" is dropped. For example, 29.9 and
            // 19.9 give "10.0", so the text is "\n立减￥10", while a difference of 12.5 stays "12.5".
            // Locale.US keeps the decimal separator a dot, so removeSuffix can match ".0".
            val reducePrice = if (realPrice > 0f && showPrice > 0f && subPrice > 0f) {
                String.format(Locale.US, "%.1f", subPrice).removeSuffix(".0").let {
                    "\n立减￥$it"
                }
            } else ""
            // A null title becomes empty. The leading newline in the discount text puts it on a
            // second centered line, right-aligned inside the badge.
            Text(
                text = "${goodsBean.title ?: ""}$reducePrice",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 6.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
        // This spacer and the one after the countdown take equal shares of the leftover width.
        // That centers the timer between the badge and the icon, and with no timer the badge and
        // icon simply sit at the two ends.
        Spacer(modifier = Modifier.weight(1f))
        // The time is passed as seconds; zero or a negative value hides the timer, but both
        // spacers stay in place.
        if (remainingTime > 0) {
            CountdownTimerComponent(
                remainingSeconds = remainingTime,
                backgroundColor = Color(0xFF9A3939).copy(alpha = 0.3f),
                numberColor = Color.White,
                numberFontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                boxSize = 35.dp,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.mipmap.ic_home_go),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}

@Composable
@Preview
fun HomeVipComponentPreview() {
    // Default-constructed beans are used, so what the preview shows depends on those beans'
    // default values.
    val payInfo = PayInfoBean()
    val goodsBean = VipGoodsBean()
    // The shadow is applied before the background and border, and all three share the
    // bottom-rounded shapes, giving a card with rounded bottom corners only.
    HomeVipComponent(payInfo, goodsBean, modifier = Modifier
        .padding(start = 20.dp, top = 10.dp, end = 20.dp)
        .fillMaxWidth()
        .height(80.dp)
        // 阴影
        .shadow(elevation = 8.dp, shape = RoundedCornerShape(5.dp), spotColor = Color.Red.copy(alpha = 0.16f))
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFD5B9BD),
                    Color(0xFFF4E9E6),
                    Color(0xFFFFF7F7),
                    Color(0xFFFBF3EF)
                )
            ),
            shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
        )
        .border(
            width = 2.dp, // 边框厚度为 2dp
            color = Color(0xFFDC887D),
            shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp) // 边框形状（可选）
        ))
}
