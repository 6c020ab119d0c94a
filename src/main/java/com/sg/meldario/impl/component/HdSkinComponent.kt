/*
 * Renders a skin-selection screen as a two-column grid of image cards. HdSkinComponent records a
 * page-show stat and asks the caller to load data once, then passes the list and the current
 * selection to SkinListComponent. SkinListComponent splits the list into rows of two, and
 * SkinItemComponent draws each card: a cropped image, a title, and a border and badge when the
 * card matches the selected bean. Clicks go back up unchanged through onSelect to
 * skinClickCallBack, so the caller holds the selection and must pass a new bean for the highlight
 * to move.
 */
package com.sg.meldario.impl.component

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.um.StatConstants
import com.sg.um.UmManager

/**
 * 文件描述:换肤页面
 */
@Composable
fun HdSkinComponent(
    list: List<SkinItemBean>? = null, bean: SkinItemBean? = null,
    initDataCallBack: () -> Unit,
    skinClickCallBack: (SkinItemBean) -> Unit,
) {
    // Keyed on Unit, so the stat and initDataCallBack run once when this enters composition, not
    // again when list or bean change on recomposition.
    LaunchedEffect(Unit) {
        UmManager.stat(StatConstants.SkinPage_Show)
        initDataCallBack.invoke()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        SkinListComponent(list, bean, skinClickCallBack)
    }
}

@Composable
private fun SkinListComponent(
    list: List<SkinItemBean>?,
    bean: SkinItemBean? = null,
    onSelect: (SkinItemBean) -> Unit
) {
    // chunked(2) groups items into rows of at most two: five items give [[1,2],[3,4],[5]]. A null
    // list becomes empty, so the column shows nothing.
    val itemList = list?.chunked(2) ?: emptyList()
    // A scrolling Column rather than a lazy list, so every card is composed at once whether
    // visible or not.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        itemList.forEach { newList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each card gets weight 1f so both share the row width equally after the 14.dp
                // gap; selected comes from isSameOne against the passed bean, which may be null.
                newList.forEach { itemBean ->
                    SkinItemComponent(
                        bean = itemBean,
                        selected = itemBean.isSameOne(bean),
                        modifier = Modifier.weight(1f),
                        onClick = onSelect
                    )
                }
                // Without this weighted Spacer, a lone last item would stretch across the whole
                // row; the Spacer takes the other half so it matches the other cards' width.
                if (newList.size < 2) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun SkinItemComponent(
    bean: SkinItemBean,
    selected: Boolean = false,
    onClick:(SkinItemBean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, which carries the weight, is extended with the click, so the whole
    // card (image and title) is the tap target and reports this bean.
    Column(
        modifier = modifier.antiShakeClickable {
            onClick(bean)
        }, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Width-to-height ratio of the image area: at 194dp width the box is 153dp tall. The 10dp
        // padding applied after it insets the content inside that measured box.
        val aspectRatio = 194f / 153f
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .padding(10.dp)
                .then(
                    if (selected) {
                        // Applied after the padding, so the border outlines the inset image area,
                        // not the outer edge of the card.
                        Modifier.border(
                            width = 1.dp,
                            color = Color(0xFF8178FF),
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        // A plain Modifier adds nothing, so unselected cards keep the same layout
                        // as selected ones.
                        Modifier
                    }
                )
        ) {
            val context = LocalContext.current
            // Loads bean.image with a crossfade once it arrives; contentDescription is null below,
            // so only the title text names the skin.
            val imageRequest = ImageRequest.Builder(context)
                .data(bean.image)
                .crossfade(true)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The badge shows only on the selected card, pinned 6dp in from the top-right corner.
            if (selected) {
                Row(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 6.dp),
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
                    // Three nested circles of 13, 9 and 7 dp: a 2dp translucent dark ring, then a
                    // 1dp white ring around a red dot.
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
        // A null title shows as empty text, so the line keeps its height and cards in a row stay
        // aligned.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = bean.title ?: "",
            color = Color(0xFF212121),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}

@Preview
@Composable
fun HdSkinComponentPreView() {
    // Five sample items share one image and url; the fifth sits alone in the third row, which
    // exercises the filler Spacer.
    val list = mutableListOf<SkinItemBean>().apply {
        add(
            SkinItemBean(
                title = "经典默认",
                image = "/dev_skin/default/image.png",
                url = "/dev_skin/default/skin1.zip"
            )
        )
        add(
            SkinItemBean(
                title = "马到成功",
                image = "/dev_skin/default/image.png",
                url = "/dev_skin/default/skin1.zip"
            )
        )
        add(
            SkinItemBean(
                title = "恋爱之力",
                image = "/dev_skin/default/image.png",
                url = "/dev_skin/default/skin1.zip"
            )
        )
        add(
            SkinItemBean(
                title = "热恋对对兔",
                image = "/dev_skin/default/image.png",
                url = "/dev_skin/default/skin1.zip"
            )
        )
        add(
            SkinItemBean(
                title = "爱猫人士",
                image = "/dev_skin/default/image.png",
                url = "/dev_skin/default/skin1.zip"
            )
        )
    }
    // The bean is null, so no card shows as selected, and both callbacks do nothing.
    HdSkinComponent(list, null, initDataCallBack = {}, skinClickCallBack = {})
}
