/*
 * Builds a DatePickerColors from app color resources, and callers can override any of the five
 * entries by name. It must run during composition because colorResource reads the current context.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.sg.zalroren.R

object DatePickerDefaults {
    @Composable
    fun colors(
        selectedTextColor: Color = colorResource(R.color.color_FFFFFFFF),
        unselectedTextColor: Color = colorResource(R.color.color_FF212121).copy(alpha = .7f),
        dividerColor: Color = colorResource(R.color.color_00000000),
        backgroundColor: Color = colorResource(R.color.color_FF50DCD9),
        borderColor: Color = colorResource(R.color.color_00000000)
    ): DatePickerColors {
        return DatePickerColors(
            selectedTextColor = selectedTextColor,
            unselectedTextColor = unselectedTextColor,
            dividerColor = dividerColor,
            backgroundColor = backgroundColor,
            borderColor = borderColor
        )
    }
}
