/*
 * Builds the home screen in Jetpack Compose: a large percentage readout, an arc slider for picking
 * that percentage, a gender-dependent illustration, a pulsing start button, an optional VIP card
 * and a grid of three menu tiles, all drawn over stretched background images. HomeScreen keeps no
 * business state of its own. The caller supplies the progress, gender, VIP data and IME state, and
 * every user action goes back out through a callback. The only local state is the slider's seed
 * value, a scroll state for the lower panel, and a flag derived from that scroll state that shows
 * or hides a floating VIP badge. HomeMenuItemComponent is the tile used three times in the grid.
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.meldario.impl.DataUtils
import com.sg.brivotra.api.getMineProviderApi
import com.sg.brivotra.api.soundEnabled
import com.sg.brivotra.api.vibrationEnabled
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.Logger
import com.sg.beldelix.VestUtils
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.VipGoodsBean

/**
 * Draws one menu tile as three layers in a Box: the background image stretched to the tile's full
 * bounds, a decorative image pinned to the top-right corner, and a text column on top. The Box
 * aligns content CenterStart and the column fills only the width, so the two texts sit vertically
 * centred near the left edge. This function adds no click handling and no size; callers supply
 * both through modifier.
 */
@Composable
fun HomeMenuItemComponent(
    modifier: Modifier = Modifier,
    imageBgResId: Int,
    imageSubBgResId: Int,
    text: String,
    textItemSize: TextUnit = 18.sp,
    textSecond: String,
    textItemSecondColor: Color = Color.Black,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // FillBounds stretches the drawable to whatever shape the caller's modifier gives the
        // tile, without cropping, so the art follows the tile's proportions rather than its own.
        Image(
            painter = painterResource(id = imageBgResId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // This image has no size modifier, so it is drawn at the drawable's intrinsic size, and a
        // large drawable can reach under the texts.
        Image(
            painter = painterResource(id = imageSubBgResId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
        )

        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333334),
                fontSize = textItemSize
            )
            Spacer(modifier = Modifier.height(11.dp))
            // The gradient has three evenly spaced stops, so it fades from white at the left edge
            // to transparent by the middle and stays transparent across the right half. Background
            // comes before padding in the chain, so the tint also covers the 4dp and 2dp inset
            // around the subtitle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.White,
                                Color(0x00000000),
                                Color(0x00000000)
                            )
                        ),
                        shape = RoundedCornerShape(4.dp)
                    ).padding(start = 4.dp, top = 2.dp, end = 0.dp, bottom = 2.dp)
                ,
                contentAlignment = Alignment.TopStart
            ){
                Text(
                    text = textSecond,
                    color = textItemSecondColor,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Lays out the whole home page from caller-supplied values. progress feeds the big percentage text
 * and the description lookup directly, while the arc slider reads progressStat. Slider drags are
 * reported only through intimacyChoose, and nothing here writes progressStat, so the displayed
 * numbers change only when the caller passes a new progress. onAvatarClick receives 1 from the
 * VIP-centre pill and 2 from both the VIP card and the floating badge, so the receiver can tell
 * the entry points apart. onScrollProgressChange is passed straight through as the slider's
 * thumb-rectangle callback.
 */
@Composable
fun HomeScreen(
    progress: Int = 25,
    gender: Int? = 1,
    payInfo: PayInfoBean? = null,
    vipGoods: VipGoodsBean? = null,
    vipValue: Long = 0L,
    imeState: Int,
    onScrollProgressChange: (Rect) -> Unit = {},
    onStartClick: () -> Unit = {},
    onAvatarClick: (Int) -> Unit = {},
    openSelfClick: () -> Unit,
    openHalfClick: () -> Unit,
    openMyKeyboard: () -> Unit,
    intimacyChoose: (Int) -> Unit
) {
    // Seeded from progress and re-seeded whenever progress changes, so the seek bar, which reads
    // only this state, stays in step with the percentage and description texts.
    val progressStat = remember(progress) { mutableIntStateOf(progress) }
    // The lower scrollable column writes this state and isScrollAtBottom reads it. Both must use
    // this same instance, or the floating badge stops reacting to scrolling.
    val scrollState = rememberScrollState()
    //滚动距离小于100时为true
    val isScrollAtBottom = remember {
        // With derivedStateOf, readers recompose only when the comparison flips between true and
        // false, not on every scrolled pixel. The value is in pixels, so 100 px covers fewer dp on
        // denser screens.
        derivedStateOf {
            scrollState.value < 100
        }
    }
    // Keyed on Unit, so the page-shown stat is sent once when HomeScreen enters composition and
    // not on later recompositions. Leaving and re-entering composition sends it again.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.HomePage_Show)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The full-screen backdrop is drawn first, so everything after it in the Box paints on
        // top.
        Image(
            painter = painterResource(id = R.mipmap.bg_home_icon),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // Padding is applied before fillMaxWidth, so the line art is as wide as the screen minus
        // 68dp, and its height follows the fixed aspect ratio. On a 360dp-wide screen that is
        // 292dp wide and about 66dp tall.
        Image(
            painter = painterResource(id = R.mipmap.bg_homeline),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .padding(
                    start = 18.dp, top = 130.dp, end = 50.dp
                )
                .fillMaxWidth()
                .aspectRatio(4.414634f)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Uses the progress parameter, not progressStat, so with progress 25 this
                    // reads "25%".
                    Text(
                        text = "$progress%",
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 90.sp,
                        color = colorResource(R.color.color_FF0D4BCC),
                    )
                    // Only the first element of the returned pair is shown, wrapped in corner
                    // brackets. The negative offset pulls the text 15dp up under the large number,
                    // but the column still reserves space for it at its unshifted position.
                    Text(
                        text = "「${DataUtils.getIntimacyDesc(progress).first}」",
                        fontWeight = FontWeight.Medium,
                        fontSize = 24.sp,
                        color = colorResource(R.color.color_FF0D48CC),
                        modifier = Modifier.offset(y = (-15).dp)
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the VIP pill against
                // the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Modifier order matters here. Background and border are drawn over the full pill,
                // then padding shrinks the area that later modifiers see, so the click target is
                // the icon-and-text area inside the 8dp and 7dp padding.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            color = colorResource(R.color.color_FFFFFFFF).copy(alpha = 0.4f),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.color_FFFFFFFF),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 7.dp)
                        .antiShakeClickable {
                            onAvatarClick.invoke(1)
                        }
                ){
                    Image(
                        painter = painterResource(id = R.mipmap.ic_huangguan_icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Text(
                        text = stringResource(R.string.vip_center),
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.color_FF0D48CC),
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            // Using a Box lets the floating badge column below be layered over the content column,
            // with both measured from the same top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Horizontal padding comes before aspectRatio(1), so the slider area is a
                        // square whose side is the screen width minus 60dp, for example 300dp on a
                        // 360dp screen.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 30.dp)
                                .fillMaxWidth()
                                .aspectRatio(353f / 353f)
                            ,
                            contentAlignment = Alignment.TopStart
                        ){
                            // The arguments are positional, so their meaning depends entirely on
                            // ComposeArcSeekBar's parameter order; inserting or reordering values
                            // here silently changes which setting each one feeds. The bar's own
                            // padding leaves it 280 by 288dp inside a 300dp square.
                            ComposeArcSeekBar(
                                progressStat.intValue,
                                100,
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                160f,
                                220f,
                                20.dp,
                                20.dp,
                                listOf(Color(0xFFADC4FF), Color(0xFF9291E7)),
                                listOf(Color(0xFFF6C4FC)),
                                true,
                                false,
                                true,
                                true,
                                false,
                                thumbResId = R.mipmap.ic_thumb_hone,
                                thumbSize = 72.dp,
                                onProgressChange = { value, fromUser ->
                                    Logger.error("进度滑动：$value————$fromUser")
                                    if (fromUser) {
                                        // Only changes flagged fromUser reach the caller and the
                                        // feedback calls. Changes reported with fromUser false are
                                        // only logged above.
                                        intimacyChoose(value)
                                        // The provider is looked up on every user change and may
                                        // be null; in that case vibration is skipped rather than
                                        // failing.
                                        val mineApi = getMineProviderApi()
                                        if (mineApi != null && mineApi.vibrationEnabled) {
                                            VibrationSoundManager.performVibrationThrottled()
                                        }
                                        // Sound is checked separately from vibration, so either,
                                        // both or neither can play for one change, depending on
                                        // the two settings.
                                        val mineSoundApi = getMineProviderApi()
                                        if (mineSoundApi != null && mineSoundApi.soundEnabled) {
                                            VibrationSoundManager.performSoundThrottled()
                                        }
                                    }
                                },
                                onThumbRectChange = onScrollProgressChange
                            )
                            // The row is centred in the square, but its 160dp top padding counts
                            // toward its 190dp height. On a 300dp square it therefore starts 55dp
                            // down, and the 30dp-high labels sit about 215dp from the top.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = 160.dp)
                                    .fillMaxWidth()
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(65.dp, 30.dp)
                                        .background(
                                            brush = Brush.horizontalGradient(
                                                colors = listOf(
                                                    colorResource(R.color.color_FFEEA8F8),
                                                    colorResource(R.color.color_FFC48CF0)
                                                )
                                            ),
                                            shape = RoundedCornerShape(20.dp)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "0%",
                                        color = colorResource(R.color.color_FFFFFFFF),
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 18.sp,
                                    )
                                }
                                // Pushes the "100%" label to the right edge and leaves "0%" on the
                                // left.
                                Spacer(modifier = Modifier.weight(1f))
                                Box(
                                    modifier = Modifier
                                        .size(65.dp, 30.dp)
                                        .background(
                                            brush = Brush.horizontalGradient(
                                                colors = listOf(
                                                    colorResource(R.color.color_FF87A3EC),
                                                    colorResource(R.color.color_FF988DEB)
                                                )
                                            ),
                                            shape = RoundedCornerShape(20.dp)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "100%",
                                        color = colorResource(R.color.color_FFFFFFFF),
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 18.sp,
                                    )
                                }
                            }
                        }
                        // This image is placed in the outer full-width Box rather than the padded
                        // square, so its 24dp and 40dp insets are measured from the screen edge.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_fling_die_icon),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 24.dp, top = 40.dp)
                                .size(48.dp, 81.dp)
                        )
                        // Only gender 0 selects the female image; null, 1 or any other value shows
                        // the male one. Padding comes before fillMaxWidth, so on a 360dp screen
                        // the image is 186dp wide and about 279dp tall.
                        Image(
                            painter = painterResource(
                                id = if (gender == null || gender != 0) R.mipmap.ic_home_male else R.mipmap.ic_home_female
                            ),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(start = 87.dp, top = 10.dp, end = 87.dp)
                                .fillMaxWidth()
                                .aspectRatio(0.66753244f)
                        )
                    }
                    // The offset moves this column 55dp up so the button overlaps the
                    // illustration. The parent still measures and places the column as if it were
                    // not shifted, so the space it reserves does not shrink.
                    Column(
                        modifier = Modifier
                            .offset(y = (-55).dp)
                            .fillMaxWidth()
                    ) {
                        val infiniteTransition = rememberInfiniteTransition(label = "buttonBreathingAnimation")
                        // The scale moves linearly from 0.97 to 1.03 over 800ms and back over
                        // another 800ms, a 1.6-second breathing cycle that runs as long as this
                        // composable stays in composition.
                        val scale by infiniteTransition.animateFloat(
                            initialValue = 0.97f,
                            targetValue = 1.03f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(
                                    durationMillis = 800,
                                    easing = LinearEasing
                                ),
                                repeatMode = RepeatMode.Reverse
                            ),
                            label = "scaleAnimation"
                        )
                        // Any imeState other than -1 shows the ime_open string. Only -1 shows the
                        // fixed prefix followed by the app name.
                        val btnText = if (imeState != -1) {
                            stringResource(R.string.ime_open)
                        } else {
                            "体验" + VestUtils.getAppName()
                        }
                        BaseBtnComponent(
                            btnText,
                            Modifier
                                .padding(start = 10.dp, end = 10.dp)
                                .fillMaxWidth()
                                .height(68.dp)
                                .aspectRatio(5.852941f)
                                .graphicsLayer {
                                    // The scale is set inside graphicsLayer, which is a draw-time
                                    // transform, so the button grows and shrinks on screen without
                                    // re-measuring or moving its neighbours.
                                    scaleX = scale
                                    scaleY = scale
                                }
                                .antiShakeClickable {
                                    onStartClick()
                                }
                        )
                        // Only this lower section scrolls; the header, slider and button above it
                        // stay fixed. Its scroll offset is what drives the floating badge.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .offset()
                                .verticalScroll(scrollState)
                        ) {
                            // The card needs a non-null product_id, which is stricter than the
                            // badge's vipGoods != null test. A goods bean without product_id can
                            // therefore show the floating badge but never the card.
                            if (vipGoods?.product_id != null) {
                                HomeVipComponent(
                                    payInfo,
                                    vipGoods,
                                    vipValue,
                                    Modifier
                                        .padding(start = 20.dp, end = 20.dp)
                                        .fillMaxWidth()
                                        .height(80.dp)
                                        .shadow(
                                            elevation = 8.dp,
                                            shape = RoundedCornerShape(5.dp),
                                            spotColor = Color(0xFFFF0000).copy(alpha = 0.5f)
                                        )
                                        .background(
                                            brush = Brush.verticalGradient(
                                                colors = listOf(
                                                    Color(0xFFD5B9BD),
                                                    Color(0xFFF4E9E6),
                                                    Color(0xFFFFF7F7),
                                                    Color(0xFFFBF3EF)
                                                )
                                            ),
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                        .border(
                                            width = 2.dp,
                                            color = Color(0xFFDC887D),
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                        .antiShakeClickable {
                                            // Sends the same code 2 as the floating badge, so the
                                            // caller handles both VIP entry points alike.
                                            onAvatarClick.invoke(2)
                                        }
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                            // A fixed 300dp panel: the translucent spacer fills it as a backdrop,
                            // and the column on top holds the tiles.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(300.dp)
                            ) {
                                // Drawn first in the Box, so it sits behind the tiles. Only the
                                // top-end corner is rounded, and the white border uses the same
                                // shape.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = Color.White.copy(alpha = 0.3f),
                                            shape = RoundedCornerShape(topEnd = 50.dp)
                                        )
                                        .clip(RoundedCornerShape(topEnd = 50.dp))
                                        .blur(25.dp)
                                        .border(
                                            width = 2.dp,
                                            color = Color.White,
                                            shape = RoundedCornerShape(topEnd = 50.dp)
                                        )
                                )
                                // padding(bottom = 80) comes before fillMaxSize, so the tiles get
                                // 220dp of the panel's 300dp height. After the 15dp top spacer,
                                // the row has 205dp.
                                Column(
                                    modifier = Modifier
                                        .padding(bottom = 80.dp)
                                        .fillMaxSize()
                                        .padding(horizontal = 14.dp)
                                ) {
                                    Spacer(modifier = Modifier.height(15.dp))
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                    ) {
                                        // The two left tiles share the column's 205dp equally
                                        // after the 10dp gap, 97.5dp each, while the keyboard tile
                                        // on the right spans the full 205dp. The 28dp of
                                        // horizontal padding and the 14dp spacer come off the
                                        // width before it is split in half.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxHeight()
                                                .weight(1f)
                                        ) {
                                            HomeMenuItemComponent(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(1f)
                                                    .antiShakeClickable {
                                                        openSelfClick()
                                                    },
                                                imageBgResId = R.mipmap.bg_home_my_self,
                                                imageSubBgResId = R.mipmap.ic_home_my_self,
                                                text = stringResource(R.string.my_info),
                                                textSecond = "填写让回复更精准",
                                                textItemSecondColor = Color(0xFFC56BD5)
                                            )
                                            Spacer(modifier = Modifier.height(10.dp))
                                            HomeMenuItemComponent(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(1f)
                                                    .antiShakeClickable {
                                                        openHalfClick()
                                                    },
                                                imageBgResId = R.mipmap.bg_home_my_half,
                                                imageSubBgResId = R.mipmap.ic_home_my_half,
                                                text = "另一半人设",
                                                textSecond = "写一些更准确",
                                                textItemSecondColor = Color(0xFF7779FF)
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(14.dp))
                                        HomeMenuItemComponent(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f)
                                                .antiShakeClickable {
                                                    openMyKeyboard()
                                                },
                                            imageBgResId = R.mipmap.bg_my_keyboard,
                                            imageSubBgResId = R.mipmap.ic_home_my_kb,
                                            text = "我的键盘",
                                            textSecond = "为了回复更精准",
                                            textItemSecondColor = Color(0xFF4774D5)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Laid over the whole content box at its top-end corner, 351.5dp down, so the
                // badge floats above the scrolling section rather than scrolling with it.
                Column(
                    modifier = Modifier
                        .padding(top = 351.5.dp)
                        .align(Alignment.TopEnd)
                ) {
                    // For example, with vipGoods non-null, a scroll offset of 0 keeps the badge
                    // hidden and an offset of 150 px brings it in. slideInHorizontally { it }
                    // starts the badge one full badge width to the right, and the exit slides it
                    // back out the same way.
                    AnimatedVisibility(
                        visible = !isScrollAtBottom.value && vipGoods != null,
                        enter = fadeIn() + slideInHorizontally { it },
                        exit = fadeOut() + slideOutHorizontally { it }
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_home_vip_float),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .size(48.dp, 50.dp)
                                .antiShakeClickable {
                                    onAvatarClick.invoke(2)
                                }
                        )
                    }
                }
            }
        }
    }
}


/**
 * The preview passes imeState 1, so the button shows the ime_open text, and gender 1, so the male
 * image appears. All callbacks are no-ops, so interacting with the preview changes nothing.
 */
@Preview
@Composable
fun HomeScreenPreview() {
    HomeScreen(
        progress = 25, // Preview中的进度值
        gender = 1,
        payInfo = null,
        vipGoods = VipGoodsBean(),
        vipValue = 600L,
        imeState = 1,
        onStartClick = {},
        onAvatarClick = {},
        openSelfClick = {},
        openHalfClick = {},
        openMyKeyboard = {},
        intimacyChoose = {}
    )
}
