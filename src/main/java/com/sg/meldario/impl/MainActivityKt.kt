/*
 * Draws one tab of a horizontal tab bar. Each tab is a column that takes an equal share of the
 * row's width through weight(1f) and stacks an optional icon above a title. The selected flag
 * picks both the icon drawable and the title color. The caller decides which tab is selected and
 * must pass the new flag on recomposition; taps are only reported back through onClick.
 */
package com.sg.meldario.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.TabItem
import com.sg.zalroren.R

@Composable
internal fun RowScope.TabItemComponent(
    tabItem: TabItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .antiShakeClickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconRes = tabItem.icon
        val uniconRes = tabItem.unicon
        // The icon is drawn only when both resources are set. If either one is null, only the
        // title renders, still centered in the column.
        if (iconRes != null && uniconRes != null) {
            // The resource id is chosen by selection: selected=true loads icon, and selected=false
            // loads unicon.
            val icon = painterResource(
                id = if (selected) iconRes else uniconRes
            )
            // FillBounds stretches the drawable to exactly 42dp by 42dp, ignoring its aspect
            // ratio. A null contentDescription leaves the title as the only accessible label.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        Text(
            text = tabItem.title,
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(if (selected) R.color.color_FF9862FF else R.color.color_FF868686),
            fontSize = 12.sp
        )
    }
}
