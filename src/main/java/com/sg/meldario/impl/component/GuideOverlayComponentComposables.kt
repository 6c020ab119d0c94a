/*
 * Draws the overlay images for several guide steps around a highlighted rectangle: each function
 * takes the target's bounds, converts its edges with toDp and places three images (two in
 * renderGuideFive) by start and top padding, each offset by fixed dp amounts from those edges.
 * Every offset is clamped with coerceAtLeast(0.dp) because Compose padding rejects negative
 * values. A target near the top or start edge therefore pushes images inward instead of throwing,
 * but they lose their alignment to the target. ContentScale.FillBounds stretches each bitmap to
 * its declared size regardless of the bitmap's own aspect ratio. The offsets only line up when
 * guideRect is in the same coordinate space as the parent that lays out these images.
 */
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
 * The arrow is 102dp wide and starts 102dp before the rect's left edge, so its right edge lands on
 * that edge; left = 150dp gives start 48dp, while left = 80dp would give -22dp and is clamped to
 * 0.
 */
@Composable
internal fun renderGuideFour(guideRect: Rect) {
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_four),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.left.toDp()) - 102.dp).coerceAtLeast(0.dp),
                top = ((guideRect.bottom.toDp()) - 112.dp).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // The 184x42 content image sits up and to the left of the target, with its top 109dp above the
    // rect's top.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_four),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.left.toDp()) - 186.dp).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 109.dp).coerceAtLeast(0.dp),
            )
            .size(width = 184f.dp, height = 42f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // This image starts exactly at the rect's left edge; with a 72dp height and a top 78dp above
    // the rect, it ends 6dp above the rect's top.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_down_right),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (guideRect.left.toDp()).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 78.dp).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )

}

/**
 * Only two images are drawn here, both below the rect: the arrow starts 18dp right of the left
 * edge at the bottom edge, and the content starts 77dp past the right edge and 39dp lower.
 */
@Composable
internal fun renderGuideFive(guideRect: Rect) {
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_five),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (18.dp + (guideRect.left.toDp())).coerceAtLeast(0.dp),
                top = (guideRect.bottom.toDp()).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_five),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (77.dp + (guideRect.right.toDp())).coerceAtLeast(0.dp),
                top = (39.dp + (guideRect.bottom.toDp())).coerceAtLeast(0.dp),
            )
            .size(width = 179f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
internal fun renderGuideThree(guideRect: Rect) {
    // As in renderGuideFour, the arrow ends on the rect's left edge, but here its top is 57dp
    // above the rect's top rather than measured from the bottom.
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_three),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.left.toDp()) - 102.dp).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 57.dp).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_three),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.left.toDp()) - 61.dp).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 119.dp).coerceAtLeast(0.dp),
            )
            .size(width = 239f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // The top is 45dp below the rect's top, so this image overlaps the target itself rather than
    // sitting outside it.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_up),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (15.dp + (guideRect.left.toDp())).coerceAtLeast(0.dp),
                top = (45.dp + (guideRect.top.toDp())).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
internal fun renderGuideOne(guideRect: Rect) {
    // Start is right - 102 - 4, so the 102dp arrow ends 4dp inside the rect's right edge; with
    // right = 300dp the start is 194dp.
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_one),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 102.dp - 4.dp).coerceAtLeast(0.dp),
                top = (guideRect.bottom.toDp()).coerceAtLeast(0.dp),
            )
            .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // Start right - 274 plus the 206dp width puts this image's right edge at right - 68, the same
    // x where the 72dp image below starts.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_one),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 274.dp).coerceAtLeast(0.dp),
                top = (66.dp + (guideRect.bottom.toDp())).coerceAtLeast(0.dp),
            )
            .size(width = 206f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_down),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = ((guideRect.right.toDp()) - 68.dp).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 60.dp).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
internal fun renderGuideTwo(
    guideRect: Rect,
) {
    // Every image in this step is anchored to the left and bottom edges, so they move with the
    // rect's left edge however wide it is; left = 40dp puts the arrow at 65dp.
    Image(
        painter = painterResource(R.mipmap.ic_guide_arrow_two),
        contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = (25.dp + (guideRect.left.toDp())).coerceAtLeast(0.dp),
                            top = (guideRect.bottom.toDp()).coerceAtLeast(0.dp),
                        )
                        .size(102f.dp),
        contentScale = ContentScale.FillBounds,
    )

    Image(
        painter = painterResource(R.mipmap.ic_guide_content_two),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (142.dp + (guideRect.left.toDp())).coerceAtLeast(0.dp),
                top = (41.dp + (guideRect.bottom.toDp())).coerceAtLeast(0.dp),
            )
            .size(width = 165f.dp, height = 84f.dp),
        contentScale = ContentScale.FillBounds,
    )

    // The top is 55dp above the rect and the image is 72dp tall, so it overlaps the rect's top by
    // 17dp.
    Image(
        painter = painterResource(R.mipmap.ic_guide_content_shouzhi_down),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = (54.dp + (guideRect.left.toDp())).coerceAtLeast(0.dp),
                top = ((guideRect.top.toDp()) - 55.dp).coerceAtLeast(0.dp),
            )
            .size(72f.dp),
        contentScale = ContentScale.FillBounds,
    )
}
