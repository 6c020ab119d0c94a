/*
 * Draws a full-screen version page with an icon picked by VestUtils.isHd(), the current-version
 * label followed by the given version, an optional channel readout and an optional check-update
 * button. A weighted spacer splits the column, so the icon and version sit at the top while the
 * channel text and button are pushed down above a fixed 76 dp bottom gap. The caller owns the
 * update logic, and this composable only forwards the click through onCheckUpdate.
 */
package com.sg.brivotra.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getAdChannel
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.beldelix.ChannelUtils
import com.sg.beldelix.VestUtils

@Composable
fun VersionInfoComponent(version: String = "1.0.0",
                         showUpdate: Boolean = false,
                         onCheckUpdate: () -> Unit={}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            // The 116 dp box minus 16 dp padding on each side leaves 84 dp for the image, and
            // ContentScale.Inside only scales down, so a smaller bitmap keeps its own size.
            Image(
                painter = painterResource(
                    if (VestUtils.isHd())R.mipmap.ic_launcher_hongdou_ime_setting else R.mipmap.ic_launcher_ime_setting),
                contentDescription = null,
                modifier = Modifier
                    .size(116.dp)
                    .padding(16.dp),
                contentScale = ContentScale.Inside,
            )

            Spacer(modifier = Modifier.height(15.dp))

            Text(
                text = stringResource(R.string.text_current_version) + version,
                color = Color(0xFF2B3541), // 深色文字
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // Takes all the height left over in the fill-size column, which pushes everything
            // after it to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            val adChannel = accountProvider?.getAdChannel()
            // Builds the two-line text only when accountProvider is non-null, the pair's first
            // flag is true and its second value is non-null. A null provider or a false flag falls
            // back to the single channel line. The local channel string appears in both branches.
            val channelFinalText = if (adChannel != null && adChannel.first && adChannel.second != null) {
                "归因：${adChannel.second}\n" +
                        "本地：${ChannelUtils.getChannelAllToLocal()}"
            } else {
                "渠道：${ChannelUtils.getChannelAllToLocal()}"
            }
            // The channel text is built on every composition but shown only when BASE_URL equals
            // this exact literal, so any other value, even one differing by the trailing slash,
            // hides it.
            if (Constants.BASE_URL == "https://api.test.example/") {
                Text(
                    text = channelFinalText,
                    color = Color(0xFF2B3541), // 深色文字
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            if (showUpdate){
                // The button height follows from its width: on a 360 dp wide screen, 360 − 76 =
                // 284 dp of width gives 284 × 72 / 403 ≈ 50.7 dp of height.
                BaseBtnComponent(
                    text = stringResource(R.string.text_check_update),
                    modifier = Modifier
                        .padding(horizontal = 38.dp)
                        .fillMaxWidth()
                        .aspectRatio(403f / 72f)
                        .antiShakeClickable(
                            onClick = remember(onCheckUpdate) {
                            {
                                // The wrapper is remembered with onCheckUpdate as its key. The
                                // same lambda is reused across recompositions and replaced only
                                // when the caller passes a new callback.
                                onCheckUpdate()
                            }
                        }
                        ))
            }
            Spacer(modifier = Modifier.height(76.dp))
        }
    }

}

@Preview
@Composable
private fun VersionInfoComponentPreview() {
    // The positional true sets showUpdate, so the preview shows the button, whose click does
    // nothing.
    VersionInfoComponent(version = "1.1.0",true, {})
}
