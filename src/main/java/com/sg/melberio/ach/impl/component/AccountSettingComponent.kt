/*
 * Draws an account settings screen in Jetpack Compose from its parameters and resources alone,
 * with no state of its own. A TopBar shows a title from a string resource and receives
 * onBackClick. Below it, a white rounded card holds a BaseItemComponent row labeled from a string
 * resource that shows phoneNumber. A centered text calls onCancelAccountClick when tapped through
 * antiShakeClickable. Callers change what is shown by recomposing with a new phoneNumber.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.components.BaseRootComponent
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

/**
 * Every parameter has a default, so the composable can be called with no arguments and then shows
 * an empty phone value with no-op handlers.
 */
@Composable
fun AccountSettingComponent(
    phoneNumber: String? = null,
    onBackClick: () -> Unit = { },
    onBindPhoneClick: () -> Unit = { }, // not used by this component
    onCancelAccountClick: () -> Unit = { }
) {
    BaseRootComponent {
        // The outer column stacks the top bar above the content, and Arrangement.Top keeps both
        // packed at the top rather than spread over the full height.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Top bar
            TopBar(
                stringResource(R.string.text_account_setting_title),
                onBackClick
            )

            // Content column
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // This 14.dp gap matches the 14.dp side padding and separates the card from the
                // top bar.
                Spacer(Modifier.height(14.dp))

                // Bind phone item - white background area
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(R.color.color_FFFFFFFF),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The row is fixed at 50.dp tall. Its trailing content is the phone text,
                    // which falls back to an empty string when phoneNumber is null, so Text always
                    // receives a non-null value.
                    BaseItemComponent(
                        stringResource(R.string.text_bind_phone),
                        Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                    ) {
                        // Phone number text
                        Text(
                            text = phoneNumber ?: "",
                            color = colorResource(R.color.color_FF666666),
                            fontSize = 16.sp
                        )
                    }
                }

                // A 20.dp gap comes before the cancel text. Its color copies 0xFF191919 with alpha
                // replaced by 0.5f, so the opaque hex value is drawn half transparent.
                // align(CenterHorizontally) centers only this child inside the start-aligned
                // column.
                Spacer(Modifier.height(20.dp))

                // Cancel account text - centered
                Text(
                    text = stringResource(R.string.text_cancel_account),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .antiShakeClickable(onClick = { onCancelAccountClick() }),
                    color = Color(0xFF191919).copy(alpha = 0.5f),
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Renders the screen in the IDE preview with a sample masked number and no-op handlers. It is
 * private, so only the preview tooling uses it.
 */
@Preview
@Composable
private fun AccountSettingComponentPreview() {
    AccountSettingComponent(
        phoneNumber = "188****8888",
        onBackClick = { },
        onBindPhoneClick = { },
        onCancelAccountClick = { }
    )
}
