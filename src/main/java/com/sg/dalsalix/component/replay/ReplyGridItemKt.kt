/*
 * Draws one reply tile: a background drawable stretched to the tile, with a centred row on top
 * showing either a loading animation or a persona's image and name. The branch is chosen by
 * comparing two personas: a non-null itemData whose name equals selectedItem's name gives the
 * animation, and any other case draws selectedItem's image and label. Taps reach onItemClick only
 * while itemData is null.
 */
package com.sg.dalsalix.component.replay

import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.obnerio.api.bean.PersonaBean

@Composable
fun ReplyGridItem(
    itemData: PersonaBean?,
    selectedItem: PersonaBean?,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
    // Read once here for the background drawable lookup; the image request below reads
    // LocalContext again on its own.
    val context = LocalContext.current
    // Fills the cell, clips to a plain rectangle and only then adds the click handler, so the
    // whole box is the tap target.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RectangleShape)
            .antiShakeClickable {
                // itemData is the persona whose reply is loading: taps reach onItemClick only while
                // no reply is loading.
                if (itemData == null) {
                    onItemClick()
                }
            }, contentAlignment = Alignment.TopStart
    )
    {
        // Drawn first so the row lays over it, since Box stacks its children in order; FIT_XY
        // stretches the drawable on both axes to the box size.
        NinePathImageComponent(
            Modifier.fillMaxSize(),
            ContextCompat.getDrawable(
                context,
                R.mipmap.bg_replay_content
            ), ImageView.ScaleType.FIT_XY
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The loading animation shows on the tile (selectedItem) of the loading persona. Names
            // are compared, not instances, so two entries sharing a name both show it.
            if (itemData != null && itemData.name == selectedItem?.name) {
                // The animation spans the row's width, and its height is that width divided by
                // 2.6666667, so a 160dp wide tile gives a 60dp tall animation.
                LottieAnimalComponent(
                    "lottie/loading.json",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.6666667f)
                )
            } else {
                // The tile's own persona: its image and name. With no selectedItem, only an empty
                // one-line label remains.
                if (selectedItem?.drawablePath != null) {
                    // Skipped when drawablePath is null; the URL is the path appended to a fixed
                    // prefix, decoded without hardware bitmaps and faded in once loaded.
                    AsyncImage(
                        ImageRequest.Builder(LocalContext.current)
                            .data(
                                "https://cdn.example/" + selectedItem.drawablePath
                            )
                            .crossfade(true)
                            .allowHardware(false)
                            .build(),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))
                // Centred and cut to one line, so a long name never makes the row taller.
                Text(
                    text = selectedItem?.name ?: "", color = Color(0xFF212121),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
