/*
 * Shows a scrolling two-column picker of skins, each a cropped thumbnail with a one-line title,
 * over a background image. SkinScreen takes the list and the current bean from its caller, asks
 * the caller once to load data, and passes both to SkinListComponent, which splits the list into
 * rows of two and draws a SkinItemComponent per entry. A cell is marked selected when
 * item.isSameOne(bean) returns true, and a tap sends that entry back up through onSelect to
 * skinClickCallBack. Only scroll position is kept here, so a new choice shows only when the caller
 * recomposes with a new bean.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.zalroren.R

/**
 * Draws one grid cell: the thumbnail box, then 6dp, the title and another 6dp. The caller's
 * modifier goes on the outer Column, so the weight given by the row sets the cell width, and a tap
 * calls onClick with this same bean.
 */
@Composable
private fun SkinItemComponent(
    bean: SkinItemBean,
    selected: Boolean = false,
    onClick: (SkinItemBean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .antiShakeClickable {
                onClick(bean)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The width fills the cell and aspectRatio derives the height as width divided by
        // 1.2679739, so the box is a little shorter than it is wide; clip rounds the image
        // corners, and the border is chained on only while the cell is selected.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2679739f)
                .clip(RoundedCornerShape(10.dp))
                .then(
                    if (selected) Modifier.border(1.dp, Color(0xFF8178FF), RoundedCornerShape(12.dp))
                    else Modifier
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The request is rebuilt from bean.image on each recomposition and crossfades in when
            // the image arrives; Crop fills the box and cuts off whatever overflows.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(bean.image)
                .crossfade(true)
                .build()

            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The badge sits over the image's top-right corner, 6dp in from both edges, on the
            // selected cell only.
            if (selected) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp, end = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "已启用",
                        color = Color(0xFFFFFFFF),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    // Three nested circles form the mark. The 13dp translucent dark circle leaves
                    // a 2dp rim around the 9dp white one, which leaves a 1dp ring around the 7dp
                    // coloured dot, since (13-9)/2 = 2 and (9-7)/2 = 1.
                    Box(
                        modifier = Modifier
                            .size(13.dp)
                            .background(Color.Black.copy(alpha = 0.25f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(9.dp)
                                .background(Color.White, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(7.dp)
                                    .background(Color(0xFFFF6D5D), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {}
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A null title becomes an empty string, so the title line is still laid out; a long title
        // is cut to one line.
        Text(
            text = bean.title.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF212121),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}

/**
 * Shows the skins in a scrolling grid of two columns.
 */
@Composable
private fun SkinListComponent(
    list: List<SkinItemBean>?,
    bean: SkinItemBean? = null,
    onSelect: (SkinItemBean) -> Unit,
) {
    // chunked(2) turns a list of five into rows of 2, 2 and 1; a null list gives no rows, and the
    // Column then draws nothing.
    val rows = list?.chunked(2).orEmpty()
    // Scrolling is on a plain Column, so every cell is composed at once rather than lazily.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each cell gets weight 1f, so two cells split the row width equally after the
                // 14dp gap.
                rowItems.forEach { item ->
                    SkinItemComponent(
                        bean = item,
                        selected = item.isSameOne(bean),
                        onClick = onSelect,
                        modifier = Modifier.weight(1f),
                    )
                }
                // When the last row holds one item, a weighted Spacer fills the empty slot, so
                // that item keeps half the row width instead of stretching across it.
                if (rowItems.size < 2) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun SkinScreen(
    list: List<SkinItemBean>? = null,
    bean: SkinItemBean? = null,
    initDataCallBack: () -> Unit,
    skinClickCallBack: (SkinItemBean) -> Unit,
) {
    // Keyed on Unit, the effect calls initDataCallBack once when the screen enters composition,
    // not on each recomposition; the loaded data has to come back through the list parameter.
    LaunchedEffect(Unit) {
        initDataCallBack()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is drawn first inside the Box, so it sits under the Column that follows;
        // FillBounds stretches it without keeping its proportions.
        Image(
            painter = painterResource(R.mipmap.bg_skin),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        // statusBarsPadding pushes the title and grid below the status bar, while the background
        // image still reaches the top edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "键盘皮肤",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                color = Color(0xFF212121),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(6.dp))
            SkinListComponent(
                list = list,
                bean = bean,
                onSelect = skinClickCallBack,
            )
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

@Preview
@Composable
fun SkinScreenPreView() {
    // Five entries give a last row of one item, which exercises the half-width spacer; every entry
    // shares one image and file path, so only the titles differ.
    val list = mutableListOf<SkinItemBean>()
    list.add(
        SkinItemBean(
            title = "经典默认",
            image = "/dev_skin/default/image.png",
            file = "/dev_skin/default/skin1.zip"
        )
    )
    list.add(
        SkinItemBean(
            title = "马到成功",
            image = "/dev_skin/default/image.png",
            file = "/dev_skin/default/skin1.zip"
        )
    )
    list.add(
        SkinItemBean(
            title = "恋爱之力",
            image = "/dev_skin/default/image.png",
            file = "/dev_skin/default/skin1.zip"
        )
    )
    list.add(
        SkinItemBean(
            title = "热恋对对兔",
            image = "/dev_skin/default/image.png",
            file = "/dev_skin/default/skin1.zip"
        )
    )
    list.add(
        SkinItemBean(
            title = "爱猫人士",
            image = "/dev_skin/default/image.png",
            file = "/dev_skin/default/skin1.zip"
        )
    )

    // No bean is passed and both callbacks are empty, so the preview shows the grid but does
    // nothing on load or tap.
    SkinScreen(
        list = list,
        initDataCallBack = {},
        skinClickCallBack = {})
}
