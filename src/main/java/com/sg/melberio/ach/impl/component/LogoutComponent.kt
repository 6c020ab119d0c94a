/*
 * Draws a logout confirmation screen: a top bar with a back action, a heading, a description, then
 * a cancel button above a confirm button. The screen holds no state. Each of the three callbacks
 * given to LogoutComponent goes straight to the element that fires it, so the caller decides what
 * back, cancel and confirm do. Both buttons share the same 50 dp pill shape and differ only in
 * fill, border and text.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseRootComponent
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

/**
 * Outlined variant: the fill is transparent, so only the 1 dp border, drawn with the same 30 dp
 * corner shape, gives the button its visible edge.
 */
@Composable
private fun CancelButton(onClick: () -> Unit) {
    // The 30 dp radius is larger than half of the 50 dp height (25 dp), so the shape scales the
    // corners down and the ends render as full semicircles.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent, shape = RoundedCornerShape(30.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_FF212121),
                shape = RoundedCornerShape(30.dp)
            )
            .antiShakeClickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.text_cancel_logout),
            color = Color(0xFF010101),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Filled variant: the dark fill takes the place of the border, and the label is white so it stands
 * out against that fill.
 */
@Composable
private fun ConfirmButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                color = colorResource(R.color.color_FF212121),
                shape = RoundedCornerShape(30.dp)
            )
            .antiShakeClickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.text_confirm_logout),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * All callbacks default to no-ops, so the screen can be shown with no arguments.
 */
@Composable
fun LogoutComponent(
    onBackClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    BaseRootComponent {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TopBar(
                title = stringResource(R.string.text_logout_title),
                onBackClick = onBackClick
            )

            // Only this inner column gets the 25 dp side padding, so the TopBar above it still
            // spans the full width.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(19.dp))

                Text(
                    text = stringResource(R.string.text_logout_warning),
                    color = Color(0xFF191919),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = stringResource(R.string.text_logout_desc),
                    color = Color(0xFF191919),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // The buttons follow the text at a fixed 109 dp gap rather than being pinned to
                // the bottom, so a longer description pushes them lower.
                Spacer(modifier = Modifier.height(109.dp))

                // Cancel comes first and confirm second, each with its own callback.
                CancelButton(onClick = onCancelClick)

                Spacer(modifier = Modifier.height(15.dp))

                ConfirmButton(onClick = onConfirmClick)
            }
        }
    }
}

/**
 * The empty lambdas match the defaults, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun LogoutComponentPreview() {
    LogoutComponent(
        onBackClick = {},
        onCancelClick = {},
        onConfirmClick = {}
    )
}
