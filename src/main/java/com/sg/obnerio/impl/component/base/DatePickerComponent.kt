/*
 * Shows a year, month and day wheel side by side and keeps the chosen date no later than maxDate.
 * The chosen date lives in one remembered state. Each wheel's callback rebuilds the date from that
 * state, pulls the month and day back into range, and then writes the state back. The state write
 * recomputes the item lists. The month and day wheels sit inside key blocks, so a change of year
 * or month throws away their remembered state and builds them again from a fresh initialIndex.
 * onDateChanged fires only when a wheel actually changes the date.
 */
package com.sg.obnerio.impl.component.base

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate

@Composable
fun DatePickerComponent(
    modifier: Modifier = Modifier,
    initialDate: LocalDate = LocalDate.now(),
    startYear: Int = 1900,
    maxDate: LocalDate = LocalDate.now(),
    onDateChanged: (LocalDate) -> Unit,
    itemHeight: Dp = 40.dp,
    visibleItemCount: Int = 7,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    colors: DatePickerColors = DatePickerDefaults.colors(),
    enabled: Boolean = false,
    dividerThickness: Dp = 1.dp
) {
    // remember keeps this value across recompositions, so a later initialDate would be ignored
    // without the effect below. Starting dates after maxDate are clamped down to it.
    val selectedDate = remember { mutableStateOf(initialDate.coerceAtMost(maxDate)) }

    // Resets the selection whenever the caller passes a new initialDate or maxDate. This path does
    // not call onDateChanged.
    LaunchedEffect(initialDate, maxDate) {
        selectedDate.value = initialDate.coerceAtMost(maxDate)
    }

    val maxYear = maxDate.year

    // Years are held as strings because they are the wheel items. The wheel index is later found
    // with indexOf on the same string form.
    val years = (startYear..maxYear).map { it.toString() }

    // With maxDate 2024-05-20, year 2024 offers months 01 to 05 and other years offer 01 to 12.
    // The zero padding is undone with toInt when a month is picked.
    val months = if (selectedDate.value.year == maxYear) {
        (1..maxDate.monthValue).map { it.toString().padStart(2, '0') }
    } else {
        (1..12).map { it.toString().padStart(2, '0') }
    }

    val daysInMonth = selectedDate.value.lengthOfMonth()
    // Caps the day list at maxDate's day only in maxDate's own month. With the example above,
    // 2024-05 gives days 01 to 20, while 2023-02 gives 01 to 28.
    val maxDayForMonth = if (selectedDate.value.year == maxYear && selectedDate.value.monthValue == maxDate.monthValue) {
        maxDate.dayOfMonth
    } else {
        daysInMonth
    }
    val days = (1..maxDayForMonth).map { it.toString().padStart(2, '0') }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ){
        // This band is one itemHeight tall and centred by the outer Box. It is drawn before the
        // Row, so the wheels paint over it and it marks the centre row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .clip(RoundedCornerShape(15.dp))
                .background(colors.backgroundColor) // 背景色
                .border(
                    width = dividerThickness,
                    color = colors.borderColor,
                    shape = RoundedCornerShape(15.dp)
                )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center, // 居中排列
            verticalAlignment = Alignment.CenterVertically
        ) {
            // --- 年份选择器 ---
            WheelPicker(
                modifier = Modifier.weight(1.5f),
                items = years,
                initialIndex = years.indexOf(selectedDate.value.year.toString()).coerceAtLeast(0),
                visibleItemCount = visibleItemCount,
                itemHeight = itemHeight,
                textStyle = style,
                selectedColor = colors.selectedTextColor,
                unselectedColor = colors.unselectedTextColor,
                showDivider = enabled,
                dividerColor = colors.dividerColor,
                onValueChange = { index ->
                    val selectedYearString = years[index]
                    val selectedYearInt = selectedYearString.toInt()
                    var newDate = selectedDate.value.withYear(selectedYearInt)

                    if (selectedYearInt == maxYear) {
                        // Example with maxDate 2024-05-20: from 2023-11-30, picking 2024 gives
                        // 2024-11-30, then this becomes 2024-05-30, and the day cap below makes it
                        // 2024-05-20. withYear itself already turns Feb 29 into Feb 28 in a
                        // non-leap year.
                        if (newDate.monthValue > maxDate.monthValue) {
                            newDate = newDate.withMonth(maxDate.monthValue)
                        }
                    }

                    val newMaxDay = if (selectedYearInt == maxYear && newDate.monthValue == maxDate.monthValue) {
                        maxDate.dayOfMonth
                    } else {
                        newDate.lengthOfMonth()
                    }
                    if (newDate.dayOfMonth > newMaxDay) {
                        newDate = newDate.withDayOfMonth(newMaxDay)
                    }
                    val tempNewDate = newDate.coerceAtMost(maxDate)
                    if (tempNewDate != selectedDate.value) {
                        // Writing the state recomposes the picker, which recomputes months and
                        // days and rebuilds the keyed wheels below.
                        selectedDate.value = tempNewDate
                        onDateChanged(tempNewDate)
                        println("DatePicker2: 日期已更新为 $tempNewDate")
                    }
                }
            )

            // The unit label has a fixed width outside the weighted wheels, so the wheels share
            // only the space that is left.
            Text(
                text = "年",
                modifier = Modifier.width(35.dp),
                color = colors.selectedTextColor,
                style = style
            )

            // --- 月份选择器 ---
            key(selectedDate.value.year) {
                // The key on the year rebuilds this wheel when the months list can change length.
                // coerceIn keeps the starting index within the list, for example index 4 when only
                // five months exist.
                WheelPicker(
                    modifier = Modifier.weight(1f),
                    items = months,
                    initialIndex = (selectedDate.value.monthValue - 1).coerceIn(0, months.size - 1),
                    visibleItemCount = visibleItemCount,
                    itemHeight = itemHeight,
                    textStyle = style,
                    selectedColor = colors.selectedTextColor,
                    unselectedColor = colors.unselectedTextColor,
                    showDivider = enabled,
                    dividerColor = colors.dividerColor,
                    onValueChange = { index ->
                        val selectedMonthString = months[index]
                        val selectedMonthInt = selectedMonthString.toInt()
                        var newDate = selectedDate.value.withMonth(selectedMonthInt)

                        val newMaxDay = if (selectedDate.value.year == maxYear && selectedMonthInt == maxDate.monthValue) {
                            maxDate.dayOfMonth
                        } else {
                            newDate.lengthOfMonth()
                        }
                        if (newDate.dayOfMonth > newMaxDay) {
                            newDate = newDate.withDayOfMonth(newMaxDay)
                        }

                        val tempNewDate = newDate.coerceAtMost(maxDate)
                        if (tempNewDate != selectedDate.value) {
                            selectedDate.value = tempNewDate
                            onDateChanged(tempNewDate)
                            println("DatePicker2: 日期已更新为 $tempNewDate")
                        }
                    }
                )
            }

            Text(
                text = "月",
                modifier = Modifier.width(35.dp),
                color = colors.selectedTextColor,
                style = style
            )

            // --- 日期选择器 ---
            key(selectedDate.value.year, selectedDate.value.monthValue) {
                // Keyed on year and month, so moving between 31-day and 30-day months gives this
                // wheel the new days list. Because days already stops at maxDayForMonth,
                // withDayOfMonth in the callback receives a valid day and needs no further
                // clamping.
                WheelPicker(
                    modifier = Modifier.weight(1f),
                    items = days,
                    initialIndex = (selectedDate.value.dayOfMonth - 1).coerceIn(0, days.size - 1),
                    visibleItemCount = visibleItemCount,
                    itemHeight = itemHeight,
                    textStyle = style,
                    selectedColor = colors.selectedTextColor,
                    unselectedColor = colors.unselectedTextColor,
                    showDivider = enabled,
                    dividerColor = colors.dividerColor,
                    onValueChange = { index ->
                        val selectedDayString = days[index]
                        val selectedDayInt = selectedDayString.toInt()
                        val newDate = selectedDate.value.withDayOfMonth(selectedDayInt)

                        val tempNewDate = newDate.coerceAtMost(maxDate)
                        if (tempNewDate != selectedDate.value) {
                            selectedDate.value = tempNewDate
                            onDateChanged(tempNewDate)
                            println("DatePicker2: 日期已更新为 $tempNewDate")
                        }
                    }
                )
            }

            // The closing label mirrors the other two, so all three wheels are laid out the same
            // way.
            Text(
                text = "日",
                modifier = Modifier.width(35.dp),
                color = colors.selectedTextColor,
                style = style
            )
        }
    }
}
