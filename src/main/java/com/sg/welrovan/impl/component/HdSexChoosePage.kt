/*
 * Shows a full-screen page where the user picks a sex value, then either confirms it or skips. The
 * chosen value lives in local Compose state seeded from the sex argument. The selection component
 * writes changes back into that state, and the next-step button passes the latest value to
 * clickListener. The skip text calls skipCallBack with no value, so the caller decides what
 * skipping means.
 */
package com.sg.welrovan.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.HdSexChooseComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun HdSexChoosePage(
    sex: Int,
    clickListener: (Int) -> Unit,
    skipCallBack: () -> Unit,
) {
    // Seeded once from sex. Because remember has no key, a later change to the sex argument does
    // not reset this while the page stays in composition. It holds the pending choice until the
    // next-step button is tapped.
    var currentSex by remember { mutableStateOf(sex) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(id = R.color.color_FFD0E5FE),
                        colorResource(id = R.color.color_FFE6F2FF),
                        colorResource(id = R.color.color_FFD9E1FF),
                        colorResource(id = R.color.color_FFBFC0FC)
                    )
                )

            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Drawn over the outer horizontal gradient, this vertical fade from transparent to white
        // leaves the colours visible at the top and blends them into white toward the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White,
                        )
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // weight(1f) gives this box all the height left after the button, the text and the
            // spacers, so the selector area shrinks on short screens instead of pushing the button
            // off.
            Box(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // selectedSex follows local state while userSex stays the value passed in. The
                // callback is remembered, so the same lambda is passed on each recomposition.
                HdSexChooseComponent(
                    selectedSex = currentSex,
                    userSex = sex,
                    sexChooseCallBack = remember {
                        { selected: Int -> currentSex = selected }
                    }
                )
            }
            // Padding is applied before aspectRatio, so at 360dp wide the button is 320dp wide and
            // about 57dp tall (320 × 72 / 403).
            BaseBtnComponent(
                stringResource(id = R.string.next_step),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(403f / 72f)
                    .antiShakeClickable {
                        // Sends the locally chosen value, not the original sex argument.
                        clickListener(currentSex)
                    }
            )
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(id = R.string.text_skip),
                color = colorResource(id = R.color.color_FF212121),
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .antiShakeClickable {
                        skipCallBack()
                    }
            )
            Spacer(Modifier.height(60.dp))
        }
    }
}

/**
 * Renders the page with sex 1 and no-op callbacks, so taps do nothing in the preview.
 */
@Preview
@Composable
fun HdSexChoosePagePreView() {
    HdSexChoosePage(1, {}, {})
}
