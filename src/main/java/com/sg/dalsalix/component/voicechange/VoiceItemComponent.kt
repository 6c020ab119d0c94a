/*
 * Draws one voice entry as a rounded, coloured card whose look depends entirely on flags passed in
 * by the caller, so it keeps no state of its own. A record-mode layout shows a preview pill, a
 * relative time and a send/delete button pair. The other layout shows two lines of text, then
 * either an animation or a play icon. Overlays drawn on top of the row (a badge image, an AI
 * caption or a "listening" tip) are chosen from the same flags. Taps are not handled here but are
 * handed to the four callbacks, and all of them except the play callback only fire when the bean
 * is non-null.
 */
package com.sg.dalsalix.component.voicechange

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.utils.ColorUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.beldelix.DateUtils

/**
 * isPlaying drives every animation and the listening tip. isSelected only changes the border.
 * isRecordMode picks the layout, and isAiGenerated takes precedence over showPlayIcon wherever
 * both are checked.
 */
@Composable
fun VoiceItemComponent(
    bean: VoiceItemBean?,
    isPlaying: Boolean,
    isSelected: Boolean,
    isRecordMode: Boolean = false,
    isAiGenerated: Boolean = false,
    isSending: Boolean = false,
    showPlayIcon: Boolean = false,
    chooseCallBack: (VoiceItemBean) -> Unit,
    sendClickCallBack: (VoiceItemBean) -> Unit,
    deleteClickCallBack: (VoiceItemBean) -> Unit,
    playClickCallBack: (VoiceItemBean?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill follows the 10dp corners. The unselected branch
    // still adds a zero-width transparent border, so the chain has the same shape in both states.
    // The whole card is the choose target, and a null bean makes a tap do nothing.
    val itemBaseModifier = modifier
        .clip(RoundedCornerShape(10.dp))
        .background(ColorUtils.hexToComposeColor(bean?.b ?: "#438FD6"))
        .then(
            if (isSelected) {
                Modifier.border(
                    width = 2.dp,
                    color = Color.Black,
                    shape = RoundedCornerShape(10.dp)
                )
            } else {
                Modifier.border(
                    width = 0.dp,
                    color = Color.Transparent,
                    shape = RoundedCornerShape(10.dp)
                )
            }
        )
        .antiShakeClickable { bean?.let(chooseCallBack) }
    // TopStart alignment plus the order of the children matter: the Row is drawn first, so the
    // badge image and the overlays added after it stack on top, with the badge in the top-left
    // corner.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = itemBaseModifier
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            // 头像
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bean?.getPicI("https://media.example/"))
                    .crossfade(true)
                    .allowHardware(false)
                    .build(),            // 配置ImageRequest
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(5.dp))

            //是录音音频
            if (isRecordMode) {
                // The vertical padding is applied before the clip and background, so the dark pill
                // is inset 20dp from the top and bottom of the card rather than filling its
                // height.
                Row(
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //点击试听
                    LottieAnimalComponent(
                        jsonName = "lottie/audioplayying.json",
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f),
                        autoPlay = isPlaying
                    )

                    // The label only shows a duration when there is a recording path and a
                    // positive length. For example, recordPath "a.m4a" with recordDuring 7 gives
                    // "点击试听_7s", while recordDuring 0 or an empty path leaves plain "点击试听". A null
                    // bean falls back to duration 1, but its null path keeps the plain label.
                    var text = "点击试听"
                    val duration = bean?.recordDuring ?: 1
                    if (!bean?.recordPath.isNullOrEmpty() && duration > 0) {
                        text = "点击试听_${duration}s"
                    }
                    Text(
                        text = text,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White
                    )


                }


                //时间
                Text(
                    text = DateUtils.diffTime(bean?.recordTime ?: System.currentTimeMillis()),
                    color = Color(0xFF222427).copy(alpha = 0.5f),
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),

                    )

                // The 103x43 box is 2dp wider and 5dp taller than the two 101x38 layers. The white
                // row is centred at the start, and the tinted spacer sits at the bottom end.
                // Because the spacer is declared second, it paints over the lower-right of the row
                // and looks like an offset shadow.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(103.dp, 43.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .size(101.dp, 38.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color.White)
                            .align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the text itself is clickable for sending, not the whole white row,
                        // and nothing happens when bean is null.
                        Text(
                            text = "发送",
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .antiShakeClickable { bean?.let(sendClickCallBack) },

                            color = Color(0xFF212121),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // Padding comes before width and height, so this draws a 1x18dp grey
                        // divider with 10dp of clear space on each side.
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 10.dp)
                                .width(1.dp)
                                .height(18.dp)
                                .background(Color(0xFFAAAAAA)),
                        )
                        // Delete is bound to this icon alone, and like send it ignores taps when
                        // bean is null.
                        Image(
                            painter = painterResource(R.mipmap.ic_delete_icon_kb),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .antiShakeClickable { bean?.let(deleteClickCallBack) }
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .size(101.dp, 38.dp)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFECF1F4).copy(alpha = 0.2f))
                            .align(Alignment.BottomEnd),
                    )
                }


            }
            else {
                //名称 描述
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both lines are clipped to one line with an ellipsis, and a null bean or null
                    // field shows an empty string. The weighted Column takes the width left over
                    // after the avatar and the trailing icon.
                    Text(
                        text = bean?.n ?: "",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,

                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,

                        )
                    Spacer(modifier = Modifier.height(2.dp))

                    Text(
                        text = bean?.d ?: "",
                        modifier = Modifier,
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // When isAiGenerated is true the play icon is never shown, even if showPlayIcon is
                // also true.
                if (isAiGenerated) {
                    LottieAnimalComponent(
                        jsonName = "lottie/audioplayying.json",
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f),
                        autoPlay = isPlaying
                    )
                } else if (showPlayIcon) {
                    // Unlike the other callbacks, the play callback is invoked with the bean even
                    // when it is null.
                    Image(
                        painter = painterResource(R.mipmap.ic_paly_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .antiShakeClickable { playClickCallBack(bean) }
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                }
            }
        }

        // 会员标识
        if (bean?.m == 0) {
            // The image has no alignment of its own, so it takes the Box's TopStart alignment and
            // overlaps the card's top-left corner. It appears only when bean.m equals 0; a null
            // bean fails the comparison.
            Image(
                painter = painterResource(R.mipmap.ic_vip_icon_three),
                contentDescription = null
            )
        }

        if (isAiGenerated) {
            // The caption is pinned to the bottom-right of the card, over the row. It uses the
            // same isAiGenerated check as the trailing animation, so the two always appear
            // together.
            Text(
                text = "以上内容由AI生成",
                modifier = Modifier
                    .padding(end = 5.dp, bottom = 5.dp)
                    .align(Alignment.BottomEnd),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 10.sp
            )
        } else if (showPlayIcon || isSending) {
            // 播放中的试听提示
            if (isPlaying) {
                // The tip appears only when the entry is not AI-generated, either showPlayIcon or
                // isSending is set, and isPlaying is true. The outer 14dp padding is applied
                // before the clip and the 35dp height, so the dark band is centred with clear
                // space around it.
                Box(
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(8.dp))
                        .height(35.dp)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = 8.dp)
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // No autoPlay argument is passed here, unlike the two other uses of this
                        // animation, so it uses the component's default.
                        LottieAnimalComponent(
                            jsonName = "lottie/audioplayying.json",
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(1f)
                        )
                        Text(
                            text = "试听中",
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }
    }
}


@Composable
@Preview
fun VoiceItemComponentPreview() {
    // Only b, d and i are set, so the name line renders empty. Setting isPlaying and showPlayIcon
    // to true together makes the preview show both the play icon and the centred listening tip.
    val bean = VoiceItemBean(
        b = "#2E4283",
        d = "哎呀，这波操作我自己都吓到了呢",
        i = "/voice/volcengine/icon/S_lWv3mLcO1.png"
    )
    // The explicit 80dp height matters because the Row fills the card and the Lottie views size
    // themselves from fillMaxHeight.
    VoiceItemComponent(
        bean = bean,
        isPlaying = true,
        isSelected = false,
        isRecordMode = false,
        isAiGenerated = false,
        isSending = false,
        showPlayIcon = true,
        chooseCallBack = { },
        sendClickCallBack = { },
        deleteClickCallBack = { },
        playClickCallBack = { },
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
    )
}
