/*
 * Draws a two-step input method setup screen in Compose whose behaviour depends only on the
 * imeEnabled flag the caller passes in. While the flag is false, the first step carries the
 * highlight background and a click on it calls onImeEnabledClick. Once the caller recomposes with
 * the flag true, the highlight moves to the second step and its click calls onDefaultImeClick. An
 * effect also calls onDefaultImeClick by itself after a short pause. The page keeps no state of
 * its own, and a close icon in the top-right corner reports taps through closeClick.
 */
package com.sg.welrovan.impl.component

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils
import kotlinx.coroutines.delay

@Composable
fun ImeSettingPage(
    imeEnabled : Boolean = false,
    onImeEnabledClick : () -> Unit,
    onDefaultImeClick : () -> Unit,
    closeClick : () -> Unit) {



    // 监听输入法已启用，延迟激活为默认输入法
    LaunchedEffect(imeEnabled, Unit) {
        // The Unit key never changes, so the effect restarts only when imeEnabled changes. If the
        // flag changes or the page leaves composition during the delay, the coroutine is cancelled
        // and this call is skipped.
        if (imeEnabled) {
            delay(300) // 延迟 300ms
            onDefaultImeClick()
        }
    }

    // The Box lets the close icon sit over the column at the top-end corner without taking part in
    // the column's vertical layout.
    Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart){
        Column(
            Modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
                // The spacing uses fixed dp values rather than weights, so the content height
                // stays the same on every screen height.
                Spacer(modifier = Modifier.height(144.dp))
                // Padding is applied after size, so the image is drawn at 90dp (154 minus 2 × 32)
                // inside a 154dp slot.
                Image(
                    painter = painterResource(id = R.mipmap.ic_launcher_ime_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .size(154.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(32.dp),
                    contentScale = ContentScale.FillBounds)
                Spacer(modifier = Modifier.height(257.dp))
                Text(
                    text = stringResource(id = R.string.app_desc),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color(0xFF212121).copy(alpha = 0.5f),
                    fontSize = 20.sp
                )
                Spacer(modifier = Modifier.height(26.dp))
                // Only one of the two steps has the highlight drawable at a time: this one while
                // imeEnabled is false, the second one after it becomes true. The aspect ratio
                // derives the height from the width, so a row 328dp wide is about 58.6dp tall.
                ImeSettingStep(
                    iconRes = if(imeEnabled) null else R.mipmap.bg_btn,
                    arrowRes = R.mipmap.ic_arrow_right,
                    modifier = Modifier.fillMaxWidth().aspectRatio(5.5972223f)
                        .background(Color(0xFFD0D0D0), RoundedCornerShape(15.dp))
                        .antiShakeClickable {
                            // Once the IME is enabled, clicks on this step do nothing.
                            if(!imeEnabled){
                                onImeEnabledClick()
                            }
                        },
                    text = String.format(stringResource(R.string.text_ime_setting_one), VestUtils.getAppName())
                )
                Spacer(modifier = Modifier.height(14.dp))
                ImeSettingStep(
                    iconRes = if(imeEnabled) R.mipmap.bg_btn else null ,
                    arrowRes = R.mipmap.ic_arrow_right,
                    modifier = Modifier.fillMaxWidth().aspectRatio(5.5972223f)
                        .background(Color(0xFFD0D0D0), RoundedCornerShape(15.dp))
                        .antiShakeClickable {
                            // This click does nothing until imeEnabled is true.
                            if(imeEnabled){
                                onDefaultImeClick()
                            }
                        },
                    text = String.format(stringResource(R.string.text_ime_setting_two), VestUtils.getAppName())
                )

        }
        // Padding comes before size, so the 26dp icon is placed 62dp from the top and 31dp from
        // the right edge.
        Image(painter = painterResource(id = R.mipmap.ic_close_two), contentDescription = null, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 62.dp , end = 31.dp)
            .size(26.dp).antiShakeClickable {
                closeClick()
            }, contentScale = ContentScale.FillBounds)
    }


}

@Preview
@Composable
fun ImeSettingPagePreview() {
    // Shows the not-yet-enabled state, in which the first step carries the highlight.
    ImeSettingPage(
        imeEnabled = false,
        onImeEnabledClick = {},
        onDefaultImeClick = {},
        closeClick = {},
    )
}

/**
 * Renders one step row by layering an optional stretched background, a start-aligned label and an
 * end-aligned arrow in a Box whose size comes from the caller's modifier.
 */
@Composable
private fun ImeSettingStep(@DrawableRes iconRes: Int?, @DrawableRes arrowRes: Int, modifier: Modifier , text : String = "") {
    // 获取当前组合项的 Context
    val context = LocalContext.current

    Box(contentAlignment = Alignment.TopStart, modifier = modifier){

        // When iconRes is null, no image is drawn, and only the grey rounded background from the
        // modifier shows.
        iconRes?.let {
            // The resource is loaded as a Drawable rather than a painter so it can be passed to
            // NinePathImageComponent with FIT_XY scaling across the whole row.
            val drawable = ContextCompat.getDrawable(context, iconRes)
            NinePathImageComponent(Modifier.fillMaxSize(), drawable, ImageView.ScaleType.FIT_XY)
        }

        // The label is drawn after the background so it sits on top, and it is white in both
        // states.
        Text(text = text,modifier = Modifier.align(Alignment.CenterStart).padding(start = 30.dp),color = colorResource(id = R.color.color_FFFFFFFF), fontSize = 22.sp, fontWeight = FontWeight.Medium)

        Image(painter = painterResource(id = arrowRes), contentDescription = "", modifier = Modifier
            .align(Alignment.CenterEnd)
            .padding(end = 10.dp))

    }

}
