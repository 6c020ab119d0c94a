/*
 * Shows the birthday picker seeded with today's date and sends each picked date to a local
 * handler.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.runtime.Composable
import com.sg.beldelix.DateUtils
import java.time.LocalDate

/**
 * 生日组件
 * Shows the birthday component with today's date.
 */
@Composable
fun renderBirthdayContent() {
    // This is not remembered, so the date is read again on every recomposition.
    val birthdayDate = DateUtils.getCurrentDate("yyyy-MM-dd")
    BirthdayComponent(
        changeId = 1,
        date = birthdayDate,
        onDateChanged = ::onBirthdaySelected
    )
}

private fun onBirthdaySelected(newDate: LocalDate) {
}
