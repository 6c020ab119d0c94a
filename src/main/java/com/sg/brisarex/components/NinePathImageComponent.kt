package com.sg.brisarex.components

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows a drawable, typically a nine-patch, through an ImageView so that its stretch areas are
 * honoured, scaled by [scaleType].
 */
@Composable
fun NinePathImageComponent(
    modifier: Modifier = Modifier,
    drawable: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY,
) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { view ->
            view.scaleType = scaleType
            view.setImageDrawable(drawable)
        }
    )
}
