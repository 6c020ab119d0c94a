/*
 * Draws a centered row of an optional icon followed by a white medium-weight label, choosing
 * between two looks by the result of VestUtils.isHd(). When that returns true, the box gets a
 * fixed 35dp height and a solid background from color_FF212121. Otherwise the box keeps only the
 * caller's modifier and stretches the bg_btn image behind the row.
 */
package com.sg.brisarex.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

/** 自定义按钮背景图和文字icon */
@Composable
fun BaseBtnComponent(
    text: String,
    modifier: Modifier,
    @DrawableRes iconRes: Int? = null,
    fontSize: TextUnit = 22.sp
) {
    // Both branches repeat the same icon, spacer and text code, so any change to spacing or text
    // style must be made in both.
    if (VestUtils.isHd()) {
        // Height is set to 35dp here, while in the other branch the size comes only from the
        // caller's modifier.
        Box(
            modifier = modifier.height(35.dp).background(colorResource(R.color.color_FF212121)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null iconRes skips both the image and its 10dp spacer, leaving the text alone
                // and centered.
                iconRes?.let {
                    Image(painterResource(it), contentDescription = null)
                    Spacer(Modifier.width(10.dp))
                }
                Text(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.color_FFFFFFFF)
                )
            }
        }
    } else {
        // The Image is declared before the Row, so the Row draws above it. FillBounds stretches
        // the background to the box size without keeping its aspect ratio.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.mipmap.bg_btn),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
                iconRes?.let {
                    Image(painterResource(it), contentDescription = null)
                    Spacer(Modifier.width(10.dp))
                }
                Text(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.color_FFFFFFFF)
                )
            }
        }
    }
}
