/*
 * Renders the prompt shown when microphone permission is missing: a centred message above a row of
 * two equal-width rounded buttons. The outlined left button calls backCallBack and the dark
 * gradient right button calls gotoPermissionClick. Both callbacks are required, so the caller
 * decides what each tap does.
 */
package com.sg.dalsalix.component.voicechange

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable

/**
 * The default modifier fills the parent with light grey. Any modifier a caller passes replaces
 * this whole chain, so it must supply its own size and background.
 */
@Composable
fun RecordPermissionTipComponent(
    modifier: Modifier =
        Modifier.fillMaxSize().background(Color(0xffF2F2F2)),
    gotoPermissionClick: () -> Unit,
    backCallBack: () -> Unit,
) {
    // Children are centred vertically. Start alignment applies to the button row, and the message
    // overrides it with CenterHorizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The message says the microphone permission must be enabled to use this feature.
        Text(
            "需要开启麦克风权限才能使用该功能",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xff212121),
            fontSize = 16.sp,
        )
        Spacer(Modifier.height(50.dp))
        // Both buttons take weight 1f, so they split what is left after the 20dp side paddings and
        // the 30dp spacer. On a 360dp width each gets (360 - 40 - 30) / 2 = 145dp.
        Row(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 32dp corner radius is more than half the 40dp height, so Compose scales the
            // corners down and the border and hit area draw as a full pill.
            Box(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(Color.Transparent, RoundedCornerShape(32.dp))
                        .border(1.dp, Color(0xff212121), RoundedCornerShape(32.dp))
                        .antiShakeClickable { backCallBack.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                // The label means "got it".
                Text(
                    text = "我知道了",
                    color = Color(0xff212121),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.width(30.dp))
            // Filled button with a vertical gradient from black to dark grey, using the same pill
            // shape as the left button.
            Box(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            Brush.verticalGradient(listOf(Color(0xff000000), Color(0xff292929))),
                            RoundedCornerShape(32.dp),
                        ).antiShakeClickable { gotoPermissionClick.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                // The label means "go to settings"; it is white so it stands out on the dark
                // gradient.
                Text(
                    text = "去设置",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
