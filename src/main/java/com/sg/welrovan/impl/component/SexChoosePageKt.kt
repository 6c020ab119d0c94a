/*
 * Shows a full-screen choice page: a picker fills the upper area, with a next-step button and a
 * skip text pinned near the bottom. The page keeps the current choice in its own state; the picker
 * writes to it and the button reads it. Only the button passes the choice out, through
 * clickListener; skip calls skipCallBack with no value.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.sg.brisarex.components.SexChooseComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun SexChoosePage(selected: Int, clickListener: (Int) -> Unit, skipCallBack: () -> Unit) {
    // remember has no key, so selected only seeds the state on first composition; a later
    // different selected from the caller is not picked up.
    val selectedState = remember {
        mutableStateOf(selected)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.color_FFD0E5FE),
                        colorResource(R.color.color_FFE6F2FF),
                        colorResource(R.color.color_FFD9E1FF),
                        colorResource(R.color.color_FFBFC0FC)
                    )

                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column draws a vertical fade from transparent to white over the outer
        // horizontal gradient, so the colours fade toward white at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White,
                        )

                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this box all height left after the button, spacers and skip text,
            // which pushes those to the bottom.
            Box(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                SexChooseComponent(selectedState.value, 1) {
                    // Writing the state recomposes the page, so the picker shows the new choice
                    // and the button later reports it.
                    selectedState.value = it
                }
            }

            // The button is as wide as the screen minus 40dp of padding, and its height is width
            // divided by 5.5972223; for a 360dp screen that is 320dp wide and about 57dp tall.
            BaseBtnComponent(stringResource(id = R.string.next_step),
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(5.5972223f)
                    .antiShakeClickable {
                        // Reads the state at click time, so the last choice made in the picker is
                        // sent.
                        clickListener.invoke(selectedState.value)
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
                        // Skip reports nothing about the current choice.
                        skipCallBack.invoke()
                    }
            )
            Spacer(modifier = Modifier.height(60.dp))

        }
    }
}

@Preview
@Composable
fun SexChoosePagePreView() {
    // Previews the page starting with choice 1 and callbacks that do nothing.
    SexChoosePage(1, {}, {})
}
