/*
 * Provides four 24dp right-pointing chevrons with identical bodies, each drawing the auto-mirrored
 * KeyboardArrowRight vector with no content description and a tint from the color_FF999999
 * resource. Because they are separate functions, any change to size or tint must be repeated in
 * each one to keep them matching.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sg.zalroren.R

@Composable
internal fun renderHomeChevron369() {
    // colorResource reads the tint from the current resources on composition, so it follows
    // whatever value the resource holds for the active configuration.
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999),
    )
}

@Composable
internal fun renderHomeChevron349() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999),
    )
}

@Composable
internal fun renderHomeChevron329() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999),
    )
}

@Composable
internal fun renderHomeChevron389() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999),
    )
}
