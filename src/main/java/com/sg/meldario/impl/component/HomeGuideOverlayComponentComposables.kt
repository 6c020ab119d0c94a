package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.toDp
import com.sg.zalroren.R

/**
 * The arrow starts 26dp left of guideRect.right and rises 10dp above its bottom. The caption sits
 * 92dp below the bottom. All offsets clamp to 0dp because negative padding throws.
 */
@Composable
internal fun renderHomeGuide(guideRect: Rect) {
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_two),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 26.dp).coerceAtLeast(0.dp),
                top = (guideRect.bottom.toDp() - 10.dp).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_home),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 34.dp).coerceAtLeast(0.dp),
                top = (92.dp + (guideRect.bottom.toDp())).coerceAtLeast(0.dp),
            )
            .size(width = 206f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // The hand starts 7dp left of guideRect.right and 12dp above guideRect.top.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_left),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 7.dp).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 12.dp).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )
}
