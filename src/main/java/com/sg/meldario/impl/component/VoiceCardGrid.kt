/*
 * Renders a two-column lazy grid of voice cards and plays a voice preview when a card is tapped.
 * VoiceCardGrid owns the only selection state. It tells each card whether it matches that
 * selection and receives taps through the card's onSelect callback. A tap records the tapped bean
 * as selected, logs a statistics event, then starts playback through VoiceUtils. The playback
 * completion and error callbacks clear the selection, which removes the card's preview overlay,
 * while VoiceCard itself holds no state and only draws the bean it is given.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.utils.ColorUtils
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.VoiceItemBean
import com.sg.zalroren.R
import com.sg.um.StatConstants
import com.sg.um.UmManager

/**
 * Draws one fixed-height rounded card with an avatar and two single-line texts on the left, an
 * optional badge at the top-left corner, and a centered overlay when isSelected is true. The whole
 * card forwards its bean to onSelect through antiShakeClickable.
 */
@Composable
private fun VoiceCard(bean: VoiceItemBean, isSelected: Boolean = false, onSelect: (VoiceItemBean) -> Unit) {
    // A null b falls back to the fixed hex value, so hexToComposeColor always gets a string to
    // parse.
    val color = ColorUtils.hexToComposeColor(bean.b ?: "#438FD6")

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color)
            .antiShakeClickable { onSelect.invoke(bean)}
        ,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Spacer(Modifier.width(10.dp))
            // The image loads asynchronously with a crossfade and is cropped into a 52dp circle;
            // centered in the 72dp card, that leaves 10dp above and below it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bean.getPicI("https://assets.example/"))
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(5.dp))
            // Null texts become empty strings, and both lines are held to one line with an
            // ellipsis, so long values cannot grow the fixed card height.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
            ) {
                // 标题
                Text(
                    text = bean.n ?: "",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                // This 2dp gap is the only vertical spacing between the two texts; the column
                // itself is centered in the row.
                Spacer(Modifier.height(2.dp))
                // 那个小标签
                Text(
                    text = bean.d?:"",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }

        // The badge is drawn only when m equals 0. It comes after the Row, so it paints over the
        // card content at the Box's TopStart alignment.
        if (bean.m == 0) {
            // vip图标
            Image(
                painter = painterResource(id = R.mipmap.ic_vip_icon_three),
                contentDescription = null,
            )
        }

        // The overlay is drawn last so it sits above everything else in the card. Its outer 14dp
        // vertical padding bounds the height it can use inside the 72dp card.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // fillMaxHeight with a 1:1 aspect ratio makes the animation a square as tall
                    // as the row allows.
                    LottieAnimalComponent(
                        jsonName = "lottie/audioplayying.json",
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f),
                    )

                    Text(
                        text = "试听中",
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }

        }
    }
}

@Composable
fun VoiceCardGrid(
    modifier: Modifier = Modifier,
    voiceItemBeanList: List<VoiceItemBean>
) {
    // Holds the bean whose preview is playing, or null when none is. remember keeps it across
    // recompositions, and each card compares itself to it with isSameOne.
    var currSelectVoice by remember {
        mutableStateOf<VoiceItemBean?>(null) }
    // The context is read during composition because the click lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The index from itemsIndexed is ignored; only the bean is passed to the card.
        itemsIndexed(voiceItemBeanList) { _, voiceItemBean ->
            VoiceCard(bean = voiceItemBean, isSelected = voiceItemBean.isSameOne(currSelectVoice)) {
                // The selection is set before play is called, so the overlay shows at once.
                // Completion and error both reset it to null, so a failed preview does not leave
                // the overlay on screen.
                currSelectVoice = it
                UmManager.stat(StatConstants.Voice_Try_Click, mapOf("voice_id" to it.s.toString()))
                VoiceUtils.play(
                    context,
                    url = it.getVoiceO("https://assets.example/"),
                    onCompletion = {
                        currSelectVoice = null
                    },
                    onError = {
                        currSelectVoice = null
                    }
                )
            }
        }
    }
}
