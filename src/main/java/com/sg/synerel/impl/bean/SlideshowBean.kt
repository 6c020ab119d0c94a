/*
 * Parcelable slide with a drawable resource, title and Compose Brush, where @RawValue makes
 * Parcelize accept the Brush as a raw value.
 */
package com.sg.synerel.impl.bean

import android.os.Parcelable
import androidx.compose.ui.graphics.Brush
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class SlideshowBean(
    var drawableId: Int,
    val title: String,
    val brush: @RawValue Brush
) : Parcelable
