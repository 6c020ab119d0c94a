/*
 * Renders a heading and a row of two selectable cards, one for the value 1 and one for 0, and
 * reports the picked value through a callback. SexChooseComponent works out the preselected value
 * from initialSex and the sex flag, holds it in local Compose state and tells each card whether it
 * is selected. The private SexItem draws one card with its label and hands clicks back to the
 * caller. The sex flag also switches the heading argument and the label texts between two
 * wordings.
 */
package com.sg.brisarex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun SexChooseComponent(
    initialSex: Int?,
    sex: Int,
    sexChooseCallBack: (sex: Int) -> Unit
) {
    // An explicit 0 wins; otherwise mode 1 preselects 1, else the given value (or 0)
    val currentSex: Int = if (initialSex == 0) 0 else if (sex == 1) 1 else initialSex ?: 0
    // remember has no keys, so this value is computed only on first composition and later changes
    // to initialSex or sex do not reset it. For example, initialSex = 2 with sex = 1 gives 1, but
    // initialSex = 2 with sex = 0 keeps 2, so neither card starts out selected.
    val innerSex = remember { mutableStateOf(currentSex) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The string resource is the format pattern. Its argument is the literal when sex is 1 and
        // an empty string otherwise.
        Text(
            text = String.format(
                stringResource(id = R.string.choose_sex),
                if (sex == 1) "你的" else ""
            ),
            color = colorResource(id = R.color.color_FF212121),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both items share one state, so picking one deselects the other.
            SexItem(
                1,
                innerSex.value == 1,
                sex,
            ) {
                // Local state is set before the callback, so the highlight follows the click even
                // if the caller ignores it. Clicking the card that is already selected still calls
                // the callback again.
                innerSex.value = 1
                sexChooseCallBack.invoke(1)
            }
            Spacer(modifier = Modifier.width(14.dp))
            SexItem(
                0,
                innerSex.value == 0,
                sex,
            ) {
                innerSex.value = 0
                sexChooseCallBack.invoke(0)
            }
        }
    }
}

@Composable
@Preview
fun SexChooseComponentPreview() {
    // With these arguments the first card starts out selected, because sex is 1 and initialSex is
    // not 0.
    SexChooseComponent(
        initialSex = 2,
        sex = 1
    ) { }
}

/**
 * As a RowScope extension it can use weight(1f), so the two items split the row width equally,
 * less the 14dp spacer.
 */
@Composable
private fun RowScope.SexItem(
    itemSex: Int,
    selected: Boolean = false,
    sex: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole 280dp area is the click target, including the 41dp strip above the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp)
                .antiShakeClickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // The card starts 41dp below the top, so the icon, aligned TopCenter in the outer box,
            // can stand above the card's edge. The 3dp border is always applied, and only its
            // colour changes with the selected flag.
            Box(
                modifier = Modifier
                    .padding(top = 41.dp)
                    .fillMaxSize()
                    .border(
                        3.dp,
                        if (selected) colorResource(R.color.color_FF000000) else colorResource(R.color.color_00000000),
                        RoundedCornerShape(20.dp)
                    )
                    .then(
                        if (selected) {
                            Modifier.background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        colorResource(R.color.color_FFADC4FF),
                                        colorResource(R.color.color_FF9291E7),
                                        colorResource(R.color.color_FFF6C4FC),
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                        } else {
                            Modifier.background(
                                colorResource(R.color.color_FFF4F4F4),
                                RoundedCornerShape(20.dp)
                            )
                        }
                    )
            )
            // Only itemSex 1 gets the male icon. Any other value falls to the female icon.
            Image(
                painter = painterResource(
                    id = if (itemSex == 1) R.mipmap.ic_sex_male else R.mipmap.ic_sex_female
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // When sex is 1 the labels come from string resources, and otherwise from hard-coded
        // literals. An unselected label uses the same colour at 0.6 alpha.
        Text(
            text = if (itemSex == 1) {
                if (sex == 1)
                    stringResource(id = R.string.sex_male) else "他是男生"
            } else {
                if (sex == 1)
                    stringResource(id = R.string.sex_female) else "她是女生"
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = if (selected) colorResource(id = R.color.color_FF212121)
            else colorResource(id = R.color.color_FF212121).copy(alpha = .6f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
