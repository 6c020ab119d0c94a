/*
 * Provides eight right-chevron icons, each drawing the auto-mirrored KeyboardArrowRight vector at
 * 24dp with a tint from color_FF999999 and no content description. Their bodies are identical and
 * differ only in function name, so keeping them visually consistent means editing each one. The
 * same icon body also appears in the other chevron files of this package.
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
internal fun renderCustomerChevron() {
    // AutoMirrored makes the arrow point toward the end edge in both left-to-right and
    // right-to-left layouts. Since no modifier parameter is accepted, the 24dp size cannot be
    // overridden by the caller.
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderCandTextSizeChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderHwThicknessChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderVersionChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderReportChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderAboutChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

@Composable
internal fun renderSettingChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}

/**
 * This one is identical to renderCustomerChevron. The null description keeps it out of
 * accessibility output.
 */
@Composable
internal fun renderPrivacyChevron() {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.color_FF999999)
    )
}
