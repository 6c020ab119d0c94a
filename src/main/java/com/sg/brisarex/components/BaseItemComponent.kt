package com.sg.brisarex.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

/**
 * One row of a settings list: an optional [leftIconDrawable], the title taking the free width,
 * [result] (a value or an arrow) on the right. With a [listener] the whole row is clickable.
 */
@Composable
fun BaseItemComponent(
    title: String,
    modifier: Modifier = Modifier.fillMaxWidth().height(56.dp),
    listener: (() -> Unit)? = null,
    leftIconDrawable: (@Composable () -> Unit)? = null,
    result: @Composable () -> Unit,
) {
    Row(
        modifier = listener?.let { modifier.antiShakeClickable(onClick = it) } ?: modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leftIconDrawable?.let {
            it()
            Spacer(Modifier.width(10.dp))
        }
        Text(
            title,
            Modifier.weight(1f),
            color = colorResource(R.color.color_FF212121),
            fontSize = 16.sp
        )
        result()
    }
}
