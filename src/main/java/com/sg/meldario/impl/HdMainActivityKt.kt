/*
 * Draws one equal-width cell of a tab row, using the `RowScope` weight so that sibling cells share
 * the width. When the tab has both icon ids, the cell shows one centred image chosen by the
 * `selectedIndex` flag. Otherwise it stacks a heart component at the top and a fixed image at the
 * bottom. Both branches send taps through `antiShakeClickable` to `onClick`.
 */
package com.sg.meldario.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.TabItem
import com.sg.meldario.impl.component.HdHeartComponent
import com.sg.zalroren.R

@Composable
fun RowScope.HdTabItemComponent(
    tabItem: TabItem,
    selectedIndex: Boolean,
    onClick: () -> Unit,
) {
    val normalIcon = tabItem.icon
    val selectedIcon = tabItem.unicon

    // Both ids must be non-null for the icon branch. If either one is null, the heart layout is
    // used instead.
    if (normalIcon != null && selectedIcon != null) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f)
                .fillMaxHeight()
                .antiShakeClickable { onClick.invoke() },
            contentAlignment = Alignment.Center
        ) {
            // When the flag is true, `icon` is drawn. When it is false, `unicon` is drawn.
            Image(
                painter = painterResource(if (selectedIndex) normalIcon else selectedIcon),
                contentDescription = null,
            )
        }
    } else {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .antiShakeClickable { onClick.invoke() },
            contentAlignment = Alignment.TopStart
        ) {
            // The height follows from the width and the ratio. For example, 80dp / 1.1257764 ≈
            // 71.06dp, so the heart area is about 80×71dp, centred at the top.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(80.dp)
                    .aspectRatio(1.1257764f),
                contentAlignment = Alignment.TopStart
            ) {
                HdHeartComponent(50, false)
            }

            // The image is declared after the heart box, so it is drawn on top wherever they
            // overlap. `FillBounds` stretches the picture to the full 60dp square, even if that
            // distorts it.
            Image(
                painter = painterResource(R.mipmap.hd_ic_main_fling),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(60.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
