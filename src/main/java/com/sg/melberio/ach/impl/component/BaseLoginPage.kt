/*
 * Draws a full-screen login backdrop with a close icon near the top left and an optional content
 * area below it. The `type` argument picks both the background and the icon: 1 gives a
 * top-to-bottom gradient between two color resources and one icon, and any other value gives white
 * and a second icon. Tapping the icon calls closeCallBack through antiShakeClickable.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R

@Composable
fun BaseLoginPage(type: Int, closeCallBack: () -> Unit, content: @Composable (() -> Unit)? = null) {
    val baseModifier = when (type) {
        1 -> {
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.color_FF300058),
                            colorResource(R.color.color_FF6300FF)
                        )
                    )
                )
        }

        else -> {
            Modifier
                .fillMaxSize()
                .background(Color.White)
        }
    }
    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // Fixed 44.dp gap above the icon, so the icon never touches the top edge.
            Spacer(modifier = Modifier.height(44.dp))
            Image(
                painter = when (type) {
                    // This repeats the same type check as the background, so each icon stays
                    // paired with its background; change both branches together.
                    1 -> painterResource(R.mipmap.icon_close_icon_one)
                    else -> painterResource(R.mipmap.ic_close_two)
                },
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 30.dp)
                    .antiShakeClickable {
                        closeCallBack.invoke()
                    }
            )
            // Placed after the spacer and icon, this box gets the Column height that is left below
            // them.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // With null content the area stays empty but still fills the space.
                content?.invoke()
            }
        }
    }
}
