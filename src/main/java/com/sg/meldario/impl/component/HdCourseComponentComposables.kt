/*
 * Supplies one 24dp right-pointing chevron tinted from color_FF999999; the AutoMirrored vector
 * flips in right-to-left layouts, and the null content description keeps it silent for
 * accessibility services.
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
internal fun renderChevronIcon() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}
