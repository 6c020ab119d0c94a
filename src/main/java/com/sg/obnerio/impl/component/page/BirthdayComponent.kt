/*
 * Renders a birthday page with a title, a date picker limited to 1900 through today, and a row of
 * three labels derived from the chosen date. The chosen date is kept in remembered state, seeded
 * from birthdayText. Each picker change writes that state and then passes the date to
 * birthdayChooseListener. The three labels are remembered with the date as their key, so
 * PersonalInfoBean recomputes them whenever the date changes.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.melberio.api.bean.PersonalInfoBean
import com.sg.obnerio.impl.component.base.BasePersonaComponent
import com.sg.obnerio.impl.component.base.DatePickerComponent
import com.sg.zalroren.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun BirthdayComponent(
    type: Int,
    birthdayText: String?,
    birthdayChooseListener: (LocalDate) -> Unit,
) {
    // LocalDate.parse expects ISO yyyy-MM-dd text and throws on anything else; null or empty text
    // falls back to today. There is no key, so a later change to birthdayText does not reseed this
    // state.
    var birthdayState = remember {
        mutableStateOf<LocalDate>(
            if (!birthdayText.isNullOrEmpty()) LocalDate.parse(birthdayText) else LocalDate.now()
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The resource string is used as a format pattern: type 1 inserts "你的", and every other
        // type inserts nothing.
        Text(
            text = stringResource(R.string.text_birthday_date).format(
                (if (type == 1) "你的" else "")
            ),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.color_FF212121),
            modifier = Modifier.padding(top = 8.dp)
        )
        // This is recomputed from birthdayText on each recomposition rather than read from
        // birthdayState, so initialDate stays the caller's value and not the latest pick.
        var birthdayDate =
            if (!birthdayText.isNullOrEmpty()) LocalDate.parse(birthdayText) else LocalDate.now()
        val nowData = LocalDate.now()
        // onDateChanged sets the state before invoking the listener, so the keyed labels below
        // re-run with the new date in the same recomposition that follows.
        DatePickerComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp),
            initialDate = birthdayDate,
            startYear = 1900,
            maxDate = nowData,
            onDateChanged = {
                birthdayState.value = it
                birthdayChooseListener.invoke(birthdayState.value)
            },
            itemHeight = 50.dp,
            visibleItemCount = 5
        )
        // This weighted spacer takes the leftover height and pushes the label row and the bottom
        // gap to the foot of the column.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Keying on the date rebuilds the state on every pick. For example, choosing
            // 2000-03-15 formats to "2000-03-15", and that string is passed to getAge.
            var birthDayState = remember(birthdayState.value) {
                mutableStateOf<Int>(
                    PersonalInfoBean.getAge(
                        birthdayState.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                )
            }
            var zodiac = remember(birthdayState.value) {
                mutableStateOf<String>(
                    PersonalInfoBean.getZodiac(
                        birthdayState.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                )
            }
            // Like the age and zodiac above, the constellation is computed from the same
            // yyyy-MM-dd string.
            var constellation = remember(birthdayState.value) {
                mutableStateOf<String>(
                    PersonalInfoBean.getConstellation(
                        birthdayState.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                )
            }
            // The age resource is a format pattern filled with the integer age; the label is drawn
            // at half opacity like its two neighbours.
            Text(
                text = stringResource(R.string.text_persona_age).format(birthDayState.value),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.color_FF212121).copy(
                    alpha = 0.5f
                ),
            )
            Spacer(modifier = Modifier.width(22.dp))
            Text(
                text = zodiac.value,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.color_FF212121).copy(
                    alpha = 0.5f
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(22.dp))
            Text(
                text = constellation.value,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.color_FF212121).copy(
                    alpha = 0.5f
                ),
                textAlign = TextAlign.Start
            )
        }
        Spacer(modifier = Modifier.height(45.dp))
    }
}

@Preview
@Composable
fun BirthdayComponentPreview() {
    // The preview renders BasePersonaComponent with 4 and two empty lambdas rather than calling
    // BirthdayComponent directly.
    BasePersonaComponent(4, {

    }) {

    }
}
