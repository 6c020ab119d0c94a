/*
 * Renders the profile tab as a single Compose screen: a header card with avatar and account text,
 * a VIP banner under it, and a card of setting rows. Every tap becomes a ProfileClickType value
 * passed to clickListener, so the caller handles navigation and tracking. The screen itself only
 * reads bean, isVip and phone. When isVip is true, the banner shows a black card with a perk strip
 * that a coroutine scrolls one pixel at a time; otherwise it shows a static image inviting the
 * user to open VIP. SettingsMenuList builds the rows and shares the same listener, and
 * ProfileScreenPreview feeds the screen a sample VIP user.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.bottomEndShadow
import com.sg.meldario.api.bean.ProfileClickType
import com.sg.meldario.api.bean.SlideshowBean
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import kotlinx.coroutines.delay

// 个人中心页面，点击事件通过 clickListener 交给上层处理。
@Composable()
fun ProfileScreen(
    bean: UserInfoBean?,
    isVip: Boolean = false,
    phone: String?,
    flag: Boolean = false,
    // 点击事件统一抛出，上层页面决定跳转或埋点
    clickListener: (ProfileClickType) -> Unit,

    ) {
    // Keyed on Unit, so the page-show event is reported once each time the screen enters
    // composition, not on every recomposition caused by new bean, isVip or phone values.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.MinePage_Show)
    }

    // remember keeps the five perk entries across recompositions, so list1 below is built once
    // from one stable list.
    val list = remember {
        listOf(
            SlideshowBean(R.mipmap.ic_vip_intimacy_icon, "解锁亲密度"),
            SlideshowBean(R.mipmap.ic_vip_qy_one, "专属人设"),
            SlideshowBean(R.mipmap.ic_vip_qy_two, "键盘不限制"),
            SlideshowBean(R.mipmap.ic_vip_qy_three, "全部人设"),
            SlideshowBean(R.mipmap.ic_vip_voice_change, "变声功能"),
        )
    }
    // 重复多次，形成近似无限的自动滚动列表
    val list1 = remember {
        // Five entries repeated 1000 times give 5000 items, made of repeated references to the
        // same five beans. The LazyRow composes only the items currently visible.
        buildList {
            repeat(1000) {
                addAll(list)
            }
        }
    }
    // Starting at index list1.size / 2 = 2500 puts the strip mid-list, leaving about 2500 items of
    // room on either side before scrolling reaches an end. Since 2500 is a multiple of 5, the
    // first item at the start position is the first perk, "解锁亲密度".
    val state = remember {
        LazyListState(list1.size / 2)
    }
   // Scrolls the shared state by one pixel about every 16 ms, roughly 60 pixels per second. The
   // endless while(true) ends only when the coroutine is cancelled as ProfileScreen leaves
   // composition. The loop runs whatever isVip is, while the LazyRow that uses state is only shown
   // for VIP users.
   LaunchedEffect ( Unit ){
       while (true) {
           delay(16)
           // 1f = 向右滚；-1f = 向左滚
           state.scrollBy(1f)
       }
   }


    // The root column fills the screen with a pale blue-to-white gradient and scrolls vertically
    // as a whole. Its children are the header-plus-banner Box, a 14dp gap and the settings area.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFF2F7FF),
                        Color(0xFFFFFFFF)
                    )
                )
            )
            .verticalScroll(rememberScrollState())
    ) {
        // Children of this Box are drawn in order, so the banner Box comes first and the header
        // Column second, on top of it. The header's rounded bottom therefore overlaps the upper
        // part of the banner, which starts 135dp below the status bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            // The whole banner area forwards CLICK_POSITION_VIP only for non-VIP users; for VIP
            // users a tap here sends nothing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .antiShakeClickable {
                        if (!isVip) {
                            clickListener(ProfileClickType.CLICK_POSITION_VIP)
                        }
                    }
            ) {
                if (isVip) {
                    // This light card is drawn under the black one and offset from it: start 17dp
                    // against 14dp, end 11dp against 14dp, top 138dp against 135dp. About 3dp of
                    // it shows along the right and bottom edges of the black card. Both use
                    // aspectRatio 2.436363636f, so height is width divided by that factor; for
                    // example, a 268dp-wide card is 110dp tall.
                    Spacer(
                        modifier = Modifier
                            .padding(start = 17.dp, top = 3.dp + 75.dp + 60.dp, end = 11.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.436363636f)
                            .background(
                                Color(0xFFC7D2FF), RoundedCornerShape(10.dp)
                            )
                    )
                    // 会员横幅目前只作为权益展示，点击不触发跳转。
                    Spacer(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 135.dp, end = 14.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.436363636f)
                            .antiShakeClickable {
                            }
                            .background(
                                Color.Black, RoundedCornerShape(10.dp)
                            )
                    )
                } else {
                    // For non-VIP users, one image is stretched with FillBounds to the same
                    // padding and aspect ratio as the black VIP card, so the banner takes the same
                    // space in both states.
                    Image(
                        painter = painterResource(R.mipmap.bg_mine_vip),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 14.dp, top = 135.dp, end = 14.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.436363636f)
                            .antiShakeClickable {
                                clickListener(ProfileClickType.CLICK_POSITION_VIP)
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }
                // The perk strip is aligned to the bottom of the banner Box: 80dp tall with 3dp
                // bottom padding, so it sits over the lower part of the black card. The extra 5dp
                // end padding, applied after the 14dp insets, narrows the content further on the
                // right.
                if (isVip) {
                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, end = 14.dp, bottom = 3.dp)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(end = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A fixed 76dp column on the left holds the VIP icon and the "已开通" badge;
                        // the remaining width goes to the scrolling perks through weight(1f).
                        Column(
                            modifier = Modifier
                                .width(76.dp)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_vip_mine_icon),
                                contentDescription = null
                            )
                            Box(
                                modifier = Modifier
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color(0xFFB0E75F), Color(0xFFF2E962))
                                        ), RoundedCornerShape(5.dp)
                                    )
                                    .padding(horizontal = 6.dp, vertical = 3.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "已开通",
                                    color = Color(0xFF212121),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                        ) {
                            // userScrollEnabled = false leaves the scrollBy loop as the only
                            // source of movement. Each item is 70dp wide with 4dp spacing, so the
                            // strip moves one item per 74dp of scrolled distance.
                            LazyRow(
                                modifier = Modifier
                                    .fillMaxSize(),
                                state = state,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                userScrollEnabled = false,
                            ) {
                                itemsIndexed(list1) { _, bean ->
                                    VipQuanYiComponent(
                                        bean.drawableId, bean.title, modifier = Modifier
                                            .width(70.dp)
                                    )
                                }
                            }
                            // These two 20dp gradient overlays are drawn after the LazyRow, so
                            // they cover its edges. They blend from the black card colour to
                            // transparent, making perks fade out at both the left and right ends
                            // of the strip.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(20.dp)
                                    .background(Brush.horizontalGradient(listOf(Color.Black, Color.Transparent)))
                                    .align(Alignment.CenterStart)
                            )
                            Spacer(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(20.dp)
                                    .background(Brush.horizontalGradient(listOf(Color.Transparent, Color.Black)))
                                    .align(Alignment.CenterEnd)
                            )
                        }
                    }
                }
            }


            // Tapping anywhere on the header card sends CLICK_POSITION_MINE. then() picks the
            // background from isVip: a purple gradient for VIP users and white otherwise, both
            // with 28dp rounded bottom corners, the same radius passed to bottomEndShadow.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .bottomEndShadow(Color(0xFF999999).copy(alpha = 0.5f), 28.dp, 2.dp, 3.dp, 28.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_MINE)
                    }
                    .then(
                        if (isVip) {
                            Modifier.background(
                                Brush.verticalGradient(listOf(Color(0xFFACC0FF), Color(0xFFD497F9))),
                                RoundedCornerShape(bottomEnd = 28.dp, bottomStart = 28.dp)
                            )
                        } else {
                            Modifier.background(
                                Color.White,
                                RoundedCornerShape(bottomEnd = 28.dp, bottomStart = 28.dp)
                            )
                        }
                    )
            ) {

                // statusBarsPadding pushes the title row below the status bar, the same inset the
                // banner Box applies, so both measure their offsets from the same line.
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .height(65.dp)
                        .padding(start = 20.dp, end = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "个人中心",
                        color = Color(0xFF212121),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }



                Row(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 25.dp)
                        .fillMaxWidth()
                        .height(76.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Checking bean?.accountHeadurl against null lets the compiler smart-cast bean
                    // to non-null inside the branch. A non-null URL is loaded asynchronously
                    // through Coil. A null bean or null URL falls back to the launcher icon, with
                    // the same size and clipping.
                    if (bean?.accountHeadurl != null) {
                        Image(
                            painter = rememberAsyncImagePainter(bean.accountHeadurl),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .size(76.dp)
                                .clip(RoundedCornerShape(15.dp))
                        )
                    } else {
                        // 显示默认头像
                        Image(
                            painter = painterResource(R.mipmap.ic_launcher),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .size(76.dp)
                                .clip(RoundedCornerShape(15.dp))
                        )

                    }

                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // For VIP users, the name row gets a black rounded background, 5dp side
                        // padding and a VIP icon. For others, the background is transparent and
                        // the padding zero, so the text sits flush.
                        Row(
                            modifier = Modifier
                                .background(
                                    if (isVip) Color.Black else Color.Transparent,
                                    RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = if (isVip) 5.dp else 0.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (isVip) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_vip_name_icon),
                                    contentDescription = null
                                )
                                Spacer(Modifier.width(5.dp))
                            }
                            // phone is shown whenever present; otherwise the guest label is used,
                            // with the auto id appended after a colon when it exists. Example:
                            // phone null and accountAutoId 45453 gives "游客:45453"; phone null and
                            // bean null gives "游客".
                            Text(
                                text = phone ?: ("游客" + (if (bean?.accountAutoId != null) ":" + bean.accountAutoId
                                    else "")),
                                fontSize = 22.sp,
                                color = if (isVip) Color(0xFFD9D919) else Color(0xFF2B3541),
                                fontWeight = FontWeight.Bold
                            )

                        }

                        Spacer(modifier = Modifier.height(5.dp))
                        // The login state is read from phone alone. With phone "100****0000" and
                        // id 45453, this reads "UID：45453"; with phone set but no id, it reads
                        // "UID："; with phone null, it reads "点击登录" whatever bean holds.
                        Text(
                            text = if (phone != null) ("UID：" + (bean?.accountAutoId
                                ?: "")) else "点击登录",
                            fontSize = 15.sp,
                            color = if (isVip) (Color.Black.copy(alpha = 0.5f))
                            else (Color(0xFF96A5BF).copy(alpha = 0.5f))
                        )
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))

            }
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
        )
        // weight(1f) gives this column the height left over in the root column. Its scroll state
        // is separate from the root column's.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {

            SettingsMenuList(clickListener = clickListener)
            // Leaves 94dp of empty space after the last menu row inside the settings column.
            Spacer(modifier = Modifier.height(94.dp))

        }
    }
}

@Composable
@Preview
fun ProfileScreenPreview() {
    val bean = UserInfoBean(
        accountId = "43145",
        accountAutoId = 45453
    );
    // Calls the screen as a VIP user with a phone number, so the preview shows the black banner,
    // the perk strip, the masked number and "UID：45453"; the click listener does nothing.
    ProfileScreen(bean, true, "100****0000", true) {

    }
}


// 设置菜单列表，每一项点击后通过 clickListener 抛出对应类型
@Composable
private fun SettingsMenuList(clickListener: (ProfileClickType) -> Unit,) {
    // The grey outer box has 2dp end and 3dp bottom padding, so its colour shows only along the
    // right and bottom edges of the white inner card, the same offset-layer look as the banner
    // cards.
    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .background(Color(0xFFECF1F4), RoundedCornerShape(14.dp))
            .padding(end = 2.dp, bottom = 3.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(14.dp))
                .padding(14.dp),
        ) {

            // There are eight rows, each 56dp tall with 5dp gaps. Each sends its own
            // ProfileClickType through the shared clickListener and gets its trailing content from
            // the matching render function. This first row, titled "震动音效", sends
            // CLICK_POSITION_SETTING.
            BaseItemComponent(
                title = "震动音效", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_SETTING)
                    }, result = { renderSettingChevron() }
            )
            Spacer(modifier = Modifier.height(5.dp))
            // This row and the next take their titles from string resources; the other six rows
            // use literal strings.
            BaseItemComponent(
                title = stringResource(id = R.string.text_hw_thickness), modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_HW_THICKNESS)
                    }, result = { renderHwThicknessChevron() }
            )
            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = stringResource(id = R.string.text_kb_candtext_size), modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_KB_CANDTEXT_SIZE)
                    }, result = { renderCandTextSizeChevron() }
            )

            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = "客服", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_CUSTOMER)
                    }, result = { renderCustomerChevron() }
            )

            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = "举报", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_REPORT)
                    }, result = { renderReportChevron() }
            )

            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = "版本号", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_VERSION)
                    }, result = { renderVersionChevron() }
            )
            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = "关于我们", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_ABOUT)
                    }, result = { renderAboutChevron() }
            )
            Spacer(modifier = Modifier.height(5.dp))
            BaseItemComponent(
                title = "隐私政策", modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .antiShakeClickable {
                        clickListener(ProfileClickType.CLICK_POSITION_PRIVATE)
                    }, result = { renderPrivacyChevron() }
            )
        }
    }
}
