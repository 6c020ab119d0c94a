/*
 * Builds the home screen as a single Compose function that reports every tap to the caller as an
 * HDHomeClickType and never navigates itself. A fixed header (an auto-rotating three-page banner
 * with a logo row and a pulsing button) sits above a scrollable list holding an optional VIP card,
 * two feature tiles and four menu rows. A floating VIP badge overlays the bottom end of the
 * screen. The list's scroll state is shared with a derived flag that shows the badge only after
 * the list has scrolled away from the top.
 */
package com.sg.meldario.impl.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.components.PageIndicatorComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.VipGoodsBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

@Preview
@Composable
fun HdHomeScreenPreview() {
    // Preview only: it passes a default VipGoodsBean and 600 as timeMillis, and both callbacks do
    // nothing.
    val vipBean =VipGoodsBean()
    HdHomeScreen(vipGoods = vipBean,timeMillis = 600, closeCallBack = {
    }){ _ ->
    }
}

/**
 * payInfo and timeMillis are only forwarded to HdHomeVipComponent. hideVip suppresses both the
 * inline VIP card and the floating badge. closeCallBack is fired by the card's close lambda and by
 * the badge's close image, and clickCallBack receives one HDHomeClickType per tappable area.
 */
@Composable
fun HdHomeScreen(
    payInfo: PayInfoBean? =null,
    vipGoods: VipGoodsBean? =null,
    timeMillis: Long = 0,
    hideVip: Boolean = false,
    closeCallBack:()->Unit,
    clickCallBack: (HDHomeClickType) -> Unit,
){
    // The same ScrollState drives the inner list's verticalScroll and the isNearTop flag below, so
    // the flag tracks that list's pixel offset.
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. For example, an offset of 149 gives true and keeps the badge hidden, while 150 gives
    // false.
    val isNearTop by remember { derivedStateOf { scrollState.value < 150 } }
    // 进入埋点
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the show event is recorded once each time this screen enters
        // composition, not on recomposition.
        UmManager.stat(StatConstants.HomePage_Show)
    }

    // The root Box lets the AnimatedVisibility badge be aligned against the whole screen, layered
    // over the Column.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF7F7F9)), contentAlignment = Alignment.TopStart,){
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The Box stacks the breathing button over the bottom of the header Column so the two
            // overlap.
            Box(modifier = Modifier.fillMaxWidth()) {
                Column (verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    // The banner area's height follows its width at a 430:413 ratio, so it scales
                    // with the screen width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(430f / 413f),
                    ) {
                        // The list order fixes the page indexes that the click mapping below
                        // relies on: 0, 1 and 2.
                        val bannerList = arrayListOf(R.mipmap.hd_home_banner_one,
                                                        R.mipmap.hd_home_banner_two,
                                                        R.mipmap.hd_home_banner_three)
                        //banner滚动
                        val pagerState = rememberPagerState ( pageCount = { bannerList.count() })
                        // The loop runs until this effect leaves composition, which cancels it.
                        // The first advance happens 3 s after the screen appears.
                        LaunchedEffect(Unit) {
                            delay(3000) // 初始延迟3秒
                            while (true) {
                                // The modulo wraps from the last page back to the first. With 3
                                // banners, page 2 gives (2 + 1) % 3 = 0.
                                val nextPage = (pagerState.currentPage + 1) % bannerList.size
                                // 使用动画滚动
                                try {
                                    // animateScrollToPage suspends until the animation ends and
                                    // throws CancellationException if the scroll is interrupted,
                                    // for example when another scroll takes over the pager.
                                    pagerState.animateScrollToPage(nextPage)
                                } catch (e: CancellationException) {
                                    // If only the animation was interrupted, this coroutine is
                                    // still active, ensureActive returns, and the loop carries on.
                                    // If the effect itself was cancelled, ensureActive rethrows
                                    // and the loop stops.
                                    ensureActive()
                                }
                                // The wait starts after the animation finishes, so each page stays
                                // for 3 s plus the animation time.
                                delay(3000) // 每3秒滚动一次
                            }
                        }
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize()
                        ) { page ->
                            //banner
                            Image(
                                painter = painterResource(id = bannerList[page]),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .antiShakeClickable {
                                        // Page 0 opens the IME experience, page 1 keyboard
                                        // settings and page 2 voice change. With three banners the
                                        // else branch is never reached, and any page added after
                                        // index 2 would fall back to the IME experience.
                                        when (page) {
                                            0-> clickCallBack(HDHomeClickType.IME_EXPERIENCE_CLICK)
                                            1-> clickCallBack(HDHomeClickType.KB_SETTING_CLICK)
                                            2-> clickCallBack(HDHomeClickType.VOICE_CHANGE_CLICK)
                                            else  -> clickCallBack(HDHomeClickType.IME_EXPERIENCE_CLICK)
                                        }

                                    })
                        }
                        //指示器
                        PageIndicatorComponent(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 20.dp, bottom = 60.dp),
                            pagerCount = bannerList.size,
                            currentPage = pagerState.currentPage,
                            selectedPage = Color(0xFFFFFFFF),
                            unselectedPage = Color(0xFFD8D8D8),
                            selectedWidth = 24.dp,
                            dotHeight =  12.dp
                        )
                        // The Row is declared after the pager and indicator in the same Box, so it
                        // is drawn on top of the banner, 40 dp from its top edge.
                        Row(
                            modifier = Modifier
                                .padding(start = 10.dp, end = 10.dp, top = 40.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.hd_home_logo),
                                contentDescription = null,
                            )
                            // The weighted Spacer takes all the free width and pushes the VIP icon
                            // to the right end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(id = R.mipmap.hd_home_vip),
                                contentDescription = null,
                                modifier = Modifier.antiShakeClickable { clickCallBack(HDHomeClickType.VIP_CLICK) },
                            )

                        }
                    }

                    // This spacer makes the enclosing Box 30 dp taller than the banner. The
                    // bottom-aligned breathing button therefore hangs partly below the banner
                    // instead of covering only its lower edge.
                    Spacer(modifier = Modifier.height(30.dp))
                }
                // 呼吸动画按钮
                val scale by rememberInfiniteTransition(label = "buttonBreathingAnimation").animateFloat(
                    initialValue = 0.97f,
                    targetValue = 1.03f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(800, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "scaleAnimation"
                )
                // The button's height is width × 23 / 78. Its scale cycles between 0.97 and 1.03,
                // taking 800 ms each way because the repeat mode is Reverse, so one full pulse
                // takes 1600 ms.
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(78f / 23f)
                    .graphicsLayer {
                        // graphicsLayer scaling only changes how the box is drawn, so the pulse
                        // never moves or resizes neighbouring layout.
                        scaleX = scale
                        scaleY = scale
                    }
                    .antiShakeClickable { clickCallBack(HDHomeClickType.IME_EXPERIENCE_CLICK) }) {
                    Image(
                        painter = painterResource(id = R.mipmap.hd_ic_home_ime_setting),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

            }
            // weight(1f) gives this Column whatever height is left under the header. The inner
            // verticalScroll then has a bounded height and scrolls only the list, while the header
            // stays fixed.
            Column(modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .fillMaxWidth()
                .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(10.dp))
                // This is the only scrolling container, and its offset is what isNearTop reads.
                Column(modifier =  Modifier.fillMaxWidth().verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The card needs hideVip to be false and vipGoods.product_id to be non-null.
                    // The floating badge below only checks that vipGoods is non-null, so it can
                    // appear without the card.
                    if(!hideVip){
                        // Vip 卡片
                        vipGoods?.product_id?.let {
                            // Modifier order matters here: the background and border are drawn on
                            // the outer bounds, and the 5 dp padding then insets the clickable
                            // area. A tap anywhere on the card reports ONCE_PAY_CLICK, while the
                            // trailing lambda hands closeCallBack to the component.
                            HdHomeVipComponent(payInfo, vipGoods,timeMillis,
                                modifier = Modifier.fillMaxWidth().background(
                                    color = Color(0xFFFDF8FE), RoundedCornerShape(22.dp))
                                    .border(2.dp, color = Color(0xFFF2E3F7), RoundedCornerShape(22.dp))
                                    .padding(5.dp)
                                    .antiShakeClickable { clickCallBack(HDHomeClickType.ONCE_PAY_CLICK) },
                                { closeCallBack() })
                            // vip分割
                            Spacer(modifier = Modifier.height(10.dp))
                        }

                    }
                    // Both tiles take equal weight, so they split the width left after the 14 dp
                    // gap. Each tile's height is its own width × 87 / 194.
                    Row(
                        modifier = Modifier.fillMaxWidth() ,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //教程视频
                        Image(
                            painter = painterResource(id = R.mipmap.hd_course_video),
                            contentDescription = null,
                            modifier = Modifier.weight(1f).aspectRatio(194f / 87f)
                                .antiShakeClickable { clickCallBack(HDHomeClickType.USER_COURSE_CLICK) }
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                        //变声
                        Image(
                            painter = painterResource(id = R.mipmap.hd_voice_change),
                            contentDescription = null,
                            modifier = Modifier.weight(1f).aspectRatio(194f / 87f)
                                .antiShakeClickable { clickCallBack(HDHomeClickType.VOICE_CHANGE_CLICK) }
                        )
                    }
                    // The four rows below share the same styling and trailing arrow and differ
                    // only in label and click type. The keyboard-adjust row sends the same
                    // KB_SETTING_CLICK as banner page 1.
                    Spacer(modifier = Modifier.height(10.dp ))
                    // 我的信息
                    BaseItemComponent("我的信息",
                        modifier = Modifier.fillMaxWidth().height(56.dp).background(
                            color = Color.White, shape = RoundedCornerShape(22.dp))
                            .padding(horizontal = 15.dp).antiShakeClickable { clickCallBack(HDHomeClickType.MY_INFO_CLICK) },
                        result = {
                            Icon(
                                Icons.Default.KeyboardArrowRight,
                                null,
                                modifier = Modifier.size(12.dp),
                                tint = Color(0xFF7D7D96),
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // 对方信息
                    BaseItemComponent("对方信息",
                        modifier = Modifier.fillMaxWidth().height(56.dp).background(
                            color = Color.White, shape = RoundedCornerShape(22.dp))
                            .padding(horizontal = 15.dp).antiShakeClickable { clickCallBack(HDHomeClickType.OPPOSITE_INFO_CLICK) },
                        result = {
                            Icon(
                                Icons.Default.KeyboardArrowRight,
                                null,
                                modifier = Modifier.size(12.dp),
                                tint = Color(0xFF7D7D96),
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // 键盘设置
                    BaseItemComponent("调整键盘",
                        modifier = Modifier.fillMaxWidth().height(56.dp).background(
                            color = Color.White, shape = RoundedCornerShape(22.dp))
                            .padding(horizontal = 15.dp).antiShakeClickable { clickCallBack(HDHomeClickType.KB_SETTING_CLICK) },
                        result = {
                            Icon(
                                Icons.Default.KeyboardArrowRight,
                                null,
                                modifier = Modifier.size(12.dp),
                                tint = Color(0xFF7D7D96),
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // 键盘皮肤
                    BaseItemComponent("键盘皮肤",
                        modifier = Modifier.fillMaxWidth().height(56.dp).background(
                            color = Color.White, shape = RoundedCornerShape(22.dp))
                            .padding(horizontal = 15.dp).antiShakeClickable { clickCallBack(HDHomeClickType.KB_SKIN_CLICK) },
                        result = {
                            Icon(
                                Icons.Default.KeyboardArrowRight,
                                null,
                                modifier = Modifier.size(12.dp),
                                tint = Color(0xFF7D7D96),
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // This gives the list's end extra room, equal to the navigation bar inset plus
                    // a block whose height is the padded width × 22 / 86. That lets the last menu
                    // row scroll up clear of the system bar and the lower part of the screen.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .aspectRatio(86f / 22f)
                    )
                }
            }


        }
        // The badge shows only when the list is scrolled 150 px or more, vipGoods is non-null and
        // hideVip is false. It slides in from and out to the right edge, because each offset
        // equals its own full width, while fading at the same time.
        AnimatedVisibility(
            visible = !isNearTop && vipGoods!=null && !hideVip,
            modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 150.dp),
            enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
            exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it })
        ) {
            //悬浮View
            Box(modifier = Modifier
                .size(92.dp, 101.dp),
                contentAlignment = Alignment.TopStart) {
                // The badge image fills the fixed 92×101 dp box. The close image is declared after
                // it, so it is drawn on top at the top-end corner.
                Image(
                    painter = painterResource(id = R.mipmap.hd_ic_home_vip_float),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxSize()
                        .antiShakeClickable {
                            // This is the same pay action the inline VIP card reports, so both
                            // entry points lead the caller to one handler.
                            clickCallBack(HDHomeClickType.ONCE_PAY_CLICK)
                        })
                //关闭按钮
                Image(painter = painterResource(R.mipmap.hd_close_home_two),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(end = 3.dp)
                        .size(7.dp)
                        .antiShakeClickable { closeCallBack() }
                )
            }
        }
    }
}
