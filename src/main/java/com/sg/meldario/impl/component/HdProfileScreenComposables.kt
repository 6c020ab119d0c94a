/*
 * Supplies the profile screen's 24dp icons in two kinds: four bitmap icons loaded from mipmap
 * resources and drawn in their own colors, and four auto-mirrored right chevrons tinted from
 * color_FF999999. All eight pass a null content description, so accessibility services skip them.
 * Each function takes no modifier, so callers cannot change the fixed size.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sg.zalroren.R

@Composable
internal fun renderCustomIcon() {
    // Color.Unspecified turns off Icon's default tint from LocalContentColor, so the mipmap keeps
    // its original colors; without it, the bitmap would be painted a single content color.
    Icon(
        painterResource(R.mipmap.hd_ic_mine_custom), null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}

@Composable
internal fun renderProfileChevron488() {
    // Unlike the bitmap icons in this file, the chevrons are recolored with the resource color, so
    // changing color_FF999999 changes all of them at once.
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderProfileChevron566() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderProfileChevron540() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderSettingIcon() {
    Icon(
        painterResource(R.mipmap.hd_ic_mine_setting), null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}

@Composable
internal fun renderProfileChevron514() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderFeedbackIcon() {
    Icon(
        painterResource(R.mipmap.hd_ic_mine_feedback), null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}

@Composable
internal fun renderVersionIcon() {
    Icon(
        painterResource(R.mipmap.hd_ic_mine_version), null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}
