/*
 * Holds the five colors a date picker needs, passed around as one immutable value.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.ui.graphics.Color

data class DatePickerColors(
    val selectedTextColor: Color,
    val unselectedTextColor: Color,
    val dividerColor: Color,
    val backgroundColor: Color,
    val borderColor: Color
)
