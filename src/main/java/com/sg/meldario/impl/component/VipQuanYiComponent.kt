/*
 * Shows a 45dp icon with a centred caption below it, stacked at the top of a centred box. The
 * caller supplies the box's size through the modifier. The caption is drawn in the resource colour
 * at 80% opacity.
 */
package com.sg.meldario.impl.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.zalroren.R

@Composable
 fun VipQuanYiComponent(
    @DrawableRes resId: Int,
    title: String,
    modifier: Modifier = Modifier
) {
    // The Column overrides the box's centre alignment with TopCenter. If the caller makes the box
    // taller than its content, the icon and caption stay pinned to the top.
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description makes accessibility services skip the icon, so only the
            // caption is announced.
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(45.dp)
            )

            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = title,
                color = colorResource(id = R.color.color_FFFFFFFF).copy(
                    alpha = 0.8f,
                ),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }

    }
}
