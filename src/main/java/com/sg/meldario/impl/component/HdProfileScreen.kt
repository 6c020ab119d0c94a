/*
 * Renders a scrollable profile page for the user described by `UserInfoBean`, reporting every tap
 * back through a single `clickListener` as a `ProfileClickType`. On first composition it logs a
 * page-show stat. It also starts an endless one-pixel-per-tick scroll of a long, repeated list of
 * benefit tiles. The header stacks two layers in one `Box`: a banner card whose look and click
 * behaviour depend on `isVip`, and a user card on top showing the avatar, name and UID. Below the
 * header, `SettingsMenuList` draws four menu rows, each sending its own click type.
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
import androidx.compose.foundation.layout.navigationBarsPadding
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
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_CUSTOMER
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_MINE
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_REPORT
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_SETTING
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_VERSION
import com.sg.meldario.api.bean.ProfileClickType.CLICK_POSITION_VIP
import com.sg.meldario.api.bean.SlideshowBean
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import kotlinx.coroutines.delay

@Composable
fun HdProfileScreen(
    bean: UserInfoBean?,
    isVip: Boolean = false,
    nickname: String?,
    showExtra: Boolean = false,
    clickListener: (ProfileClickType) -> Unit
) {
    // Keyed on `Unit`, so the stat is sent once each time the screen enters composition. It is not
    // sent again when `bean`, `isVip` or `nickname` change and cause recomposition.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.MinePage_Show)
    }
    // The five benefit tiles shown in the VIP carousel; `remember` keeps the same list instance
    // across recompositions.
    val list = remember {
        listOf(
            SlideshowBean(R.mipmap.ic_vip_intimacy_icon, "解锁亲密度"),
            SlideshowBean(R.mipmap.ic_vip_qy_one, "专属人设"),
            SlideshowBean(R.mipmap.ic_vip_qy_two, "键盘不限制"),
            SlideshowBean(R.mipmap.ic_vip_qy_three, "全部人设"),
            SlideshowBean(R.mipmap.ic_vip_voice_change, "变声功能"),
        )
    }
    // Repeats the five entries 1000 times, giving 5000 items, so the row can scroll one way for a
    // very long time without reaching either end.
    val list1 = remember {
        buildList {
            repeat(1000) {
                addAll(list)
            }
        }
    }
    // Starts at index 5000 / 2 = 2500 with offset 0. Since 2500 % 5 == 0, the first visible tile
    // is the first benefit, and 2500 items lie on either side of it.
    val state = remember {
        LazyListState(list1.size / 2, 0)
    }
    // Keeps the benefits row scrolling endlessly
    LaunchedEffect(Unit) {
        // Waits one tick before the first step. After that, each loop step scrolls 1 px and then
        // sleeps 16 ms, so the row moves about 60 px per second at most. The loop only stops when
        // the coroutine is cancelled as the screen leaves composition. As a worked number, tiles
        // are 70dp plus 4dp spacing, so at a density of 3 each tile is 222 px, and the 2500 tiles
        // ahead take roughly 555,000 px, about two and a half hours at that pace.
        delay(16)
        while (true) {
            state.scrollBy(1f)
            delay(16)
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0XFFF2F7FF), Color(0XFFFFFFFF))))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The banner layer. Its own click sends `CLICK_POSITION_VIP` only for non-VIP users;
            // for VIP users a tap here does nothing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .antiShakeClickable {
                        if (!isVip) {
                            clickListener(CLICK_POSITION_VIP)
                        }
                    },
            ) {
                if (isVip) {
                    // Two stacked rounded rectangles of equal size: this one is shifted 3dp right
                    // and 3dp down from the black one drawn after it, so a lilac edge shows at the
                    // right and bottom. With a width of W, each is W − 28dp wide and (W − 28dp) /
                    // 2.4363637 tall; for W = 360dp that is about 136dp.
                    Spacer(
                        modifier = Modifier
                            .padding(start = 17.dp, top = 138.dp, end = 11.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.4363637f)
                            .background(Color(0XFFC7D2FF), RoundedCornerShape(10.dp))
                    )
                    Spacer(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 135.dp, end = 14.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.4363637f)
                            .antiShakeClickable {
                            }
                            .background(Color.Black, RoundedCornerShape(10.dp))
                    )
                } else {
                    // The non-VIP banner uses the same padding and aspect ratio as the VIP black
                    // card, so both states occupy the same area.
                    Image(
                        painter = painterResource(id = R.mipmap.bg_mine_vip),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .padding(start = 14.dp, top = 135.dp, end = 14.dp)
                            .fillMaxWidth()
                            .aspectRatio(2.4363637f)
                            .antiShakeClickable {
                                clickListener(CLICK_POSITION_VIP)
                            })
                }
                if (isVip) {
                    // Aligned to the bottom of the banner `Box`, this 80dp row overlays the lower
                    // part of the black card. It uses the same 14dp side padding, plus 5dp more on
                    // the end.
                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, end = 14.dp, bottom = 3.dp)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(end = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A fixed 76dp column on the left holds the VIP icon and the status badge;
                        // the carousel gets the remaining width through `weight(1f)`.
                        Column(
                            modifier = Modifier
                                .width(76.dp)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.ic_vip_mine_icon),
                                contentDescription = null,
                            )
                            Box(
                                modifier = Modifier
                                    .background(
                                        brush = Brush.verticalGradient(listOf(Color(0XFFB0E75F), Color(0XFFF2E962))),
                                        shape = RoundedCornerShape(5.dp)
                                    )
                                    .padding(horizontal = 6.dp, vertical = 3.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    modifier = Modifier,
                                    text = "已开通",
                                    color = Color(0XFF212121),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                        ) {
                            // Driven by the shared `state`, so the auto-scroll loop above moves
                            // this row; the two 20dp spacers after it are drawn over its edges.
                            LazyRow(
                                modifier = Modifier.fillMaxSize(),
                                state = state,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The index is ignored; each tile is fixed at 70dp wide, and with
                                // 4dp spacing one tile plus its gap is 74dp of scroll distance.
                                itemsIndexed(list1) { _, item ->
                                    VipQuanYiComponent(item.drawableId, item.title, modifier = Modifier.width(70.dp))
                                }
                            }
                            // 左侧渐变遮罩
                            Spacer(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(20.dp)
                                    .background(
                                        Brush.horizontalGradient(
                                            colors = listOf(Color.Black, Color.Transparent)
                                        )
                                    )
                                    .align(Alignment.CenterStart)
                            )

                            // 右侧渐变遮罩
                            Spacer(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(20.dp)
                                    .background(
                                        Brush.horizontalGradient(
                                            colors = listOf(Color.Transparent, Color.Black)
                                        )
                                    )
                                    .align(Alignment.CenterEnd)
                            )
                        }
                    }
                }
            }
            // Drawn after the banner layer in the same `Box`, so this card sits on top of the
            // banner's upper part; the banner only begins 135dp below the status bar. Only the
            // bottom two corners are rounded (28dp). The shadow is applied before the click
            // handler and the background, so it sits outside the filled shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .bottomEndShadow(
                        color = Color(0XFF999999).copy(alpha = 0.5f),
                        borderRadius = 28.dp,
                        offsetX = 2.dp,
                        offsetY = 3.dp,
                        blurRadius = 28.dp
                    )
                    .antiShakeClickable { clickListener(CLICK_POSITION_MINE) }
                    .then(
                        if (isVip) Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color(0XFFACC0FF),
                                        Color(0XFFD497F9)
                                    )
                                ),
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 28.dp,
                                    bottomStart = 28.dp
                                )
                            )
                        else Modifier
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 28.dp,
                                    bottomStart = 28.dp
                                )
                            )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title row; `statusBarsPadding` here keeps the card's text below the status bar
                // while its background still fills behind it.
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .height(65.dp)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier,
                        text = "个人中心",
                        color = Color(0XFF212121),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 25.dp)
                        .fillMaxWidth()
                        .height(76.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Loads the remote avatar with Coil when `accountHeadurl` is non-null, and
                    // otherwise shows a local drawable. `RoundedCornerShape(15)` is a percentage,
                    // so on a 76dp box the corner radius is about 11.4dp.
                    if (bean?.accountHeadurl != null) {
                        Image(
                            painter = rememberAsyncImagePainter(bean.accountHeadurl),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .size(76.dp)
                                .clip(RoundedCornerShape(15))
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.ic_launcher_hongdou),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .size(76.dp)
                                .clip(RoundedCornerShape(15))
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The black pill background and the 5dp side padding apply only to VIP
                        // users; for others the row is transparent with no padding, so the name
                        // sits flush.
                        Row(
                            modifier = Modifier
                                .background(
                                    color = if (isVip) Color.Black else Color.Transparent,
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = if (isVip) 5.dp else 0.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (isVip) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_vip_name_icon),
                                    contentDescription = null,
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                            // Falls back to a guest label when `nickname` is null, appending ":"
                            // and `accountAutoId` only when that id is present. For example, a
                            // null nickname with id 45453 gives "游客:45453", while a null bean
                            // gives just "游客".
                            Text(
                                text = nickname ?: "游客${if (bean?.accountAutoId != null) ":" + bean.accountAutoId else ""}",
                                color = if (isVip) Color(0XFFD9D919) else Color(0XFF2B3541),
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        // With a nickname this shows the UID, using an empty string when the bean
                        // or its id is null. Without a nickname it shows the login prompt instead.
                        // The preview's values give "UID：45453".
                        Text(
                            text = if (nickname != null) "UID：${bean?.accountAutoId ?: ""}" else "点击登录",
                            color = if (isVip) Color.Black.copy(alpha = 0.5f) else Color(0XFF96A5BF).copy(alpha = 0.5f),
                            fontSize = 15.sp,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp))
        // Holds the settings list; `weight(1f)` asks this column to take the parent column's
        // leftover height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsMenuList(clickListener)
            Spacer(modifier = Modifier.height(10.dp))
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Reserves a full-width strip at the bottom whose height is the width divided by 3.909091;
        // for 360dp that is about 92dp. The navigation-bar inset is applied inside that box, so it
        // does not add to the height.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3.909091f)
                .navigationBarsPadding()
        )
    }
}

@Preview
@Composable
fun HdProfileScreenPreview() {
    val bean = UserInfoBean(accountId = "43145", accountAutoId = 45453L)
    // Preview in the VIP state with a nickname, so it shows the black banner, the carousel and the
    // "UID：45453" line. The empty lambda drops every click.
    HdProfileScreen(
        bean = bean,
        isVip = true,
        nickname = "138****0000",
        showExtra = true
    ) {}
}

/**
 * Draws a white rounded panel over a grey one of the same shape. The 2dp end and 3dp bottom
 * padding leave a grey edge showing on the right and bottom.
 */
@Composable
private fun SettingsMenuList(clickListener: (ProfileClickType) -> Unit) {
    Box(
        Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .background(Color(0XFFECF1F4), RoundedCornerShape(14.dp))
            .padding(end = 2.dp, bottom = 3.dp), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(14.dp))
                .padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // Each row is 56dp tall, separated by 5dp spacers. It gets a left icon and a trailing
            // chevron from its own render functions, and sends exactly one `ProfileClickType` when
            // tapped.
            BaseItemComponent(title = "设置", modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .antiShakeClickable {
                    clickListener.invoke(CLICK_POSITION_SETTING)
                }, leftIconDrawable = { renderSettingIcon() }) {
                renderProfileChevron488()
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Sends `CLICK_POSITION_CUSTOMER`; its layout matches the settings row above.
            BaseItemComponent(title = "人工服务", modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .antiShakeClickable {
                    clickListener.invoke(CLICK_POSITION_CUSTOMER)
                }, leftIconDrawable = { renderCustomIcon() }) {
                renderProfileChevron566()
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Sends `CLICK_POSITION_VERSION` with the same 56dp height and full width as the other
            // rows.
            BaseItemComponent(title = "版本号", modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .antiShakeClickable {
                    clickListener.invoke(CLICK_POSITION_VERSION)
                }, leftIconDrawable = { renderVersionIcon() }) {
                renderProfileChevron540()
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Last row, sending `CLICK_POSITION_REPORT`; no spacer follows it, so the panel's 14dp
            // padding is the only space below.
            BaseItemComponent(title = "投诉举报", modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .antiShakeClickable {
                    clickListener.invoke(CLICK_POSITION_REPORT)
                }, leftIconDrawable = { renderFeedbackIcon() }) {
                renderProfileChevron514()
            }
        }
    }
}
