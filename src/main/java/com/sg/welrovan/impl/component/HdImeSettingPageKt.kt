/*
 * Shows a two-step setup screen for an input method: first enable it, then make it the default.
 * The caller's imeEnabled flag decides which step card is active, meaning it has a dark background
 * and responds to taps, and which card is dimmed and ignores taps. When imeEnabled is true, the
 * page also starts the default-IME step by itself after 300 ms. Each card is drawn by the private
 * ImeSettingStep, which stacks an optional nine-patch background, a label and a trailing arrow in
 * a Box. A close icon is drawn on top of the cards in the top-left corner.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

/**
 * Keeps no state of its own. The callbacks fire only from taps or from the delayed effect, so the
 * caller must pass a new imeEnabled value to move the page from step one to step two.
 */
@Composable
fun HdImeSettingPage(
    imeEnabled: Boolean = false,
    onImeEnabledClick: () -> Unit,
    onDefaultImeClick: () -> Unit,
    closeClick: () -> Unit
) {
    // Once the IME is enabled, continue to the default-IME step after a short delay
    LaunchedEffect(imeEnabled, Unit) {
        // The effect restarts each time imeEnabled changes, because the Unit key never changes. If
        // the flag turns false, or the page leaves composition within the 300 ms, the coroutine is
        // cancelled and onDefaultImeClick is not called.
        if (imeEnabled) {
            delay(300)
            onDefaultImeClick()
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This weighted spacer takes up the leftover height, which pushes both cards down
            // toward the fixed 150 dp gap at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Step one is active while imeEnabled is false. Its height comes from aspectRatio: a
            // card 320 dp wide is about 320 / 5.69 ≈ 56 dp tall.
            ImeSettingStep(
                backgroundRes = null,
                iconRes = R.mipmap.ic_arrow_right,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5.6923075f)
                    .let { if (imeEnabled) it.background(Color(0xFFCCCCCC), shape = RoundedCornerShape(12f)) else it.background(Color(0xFF212121), shape = RoundedCornerShape(12f)) }
                    .antiShakeClickable {
                        // Once the IME is enabled, this card turns light grey and taps on it do
                        // nothing.
                        if (!imeEnabled) {
                            onImeEnabledClick()
                        }
                    },
                text = stringResource(R.string.text_ime_setting_one).format(VestUtils.appName),
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Step two mirrors step one: it is light grey and ignores taps until imeEnabled
            // becomes true, then it turns dark.
            ImeSettingStep(
                backgroundRes = null,
                iconRes = R.mipmap.ic_arrow_right,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5.5972223f)
                    .let { if (imeEnabled) it.background(Color(0xFF212121), shape = RoundedCornerShape(12f)) else it.background(Color(0xFFCCCCCC), shape = RoundedCornerShape(12f)) }
                    .antiShakeClickable {
                        // A tap here calls the same callback that the delayed effect already
                        // calls, so onDefaultImeClick can fire twice.
                        if (imeEnabled) {
                            onDefaultImeClick()
                        }
                    },
                text = stringResource(R.string.text_ime_setting_two).format(VestUtils.appName),
            )
            Spacer(modifier = Modifier.height(150.dp))
        }
        // The icon is declared after the Column, so it is drawn above the cards. It is aligned to
        // the Box, so the Column's 16 dp padding does not apply to it.
        Icon(
            painter = painterResource(R.mipmap.ic_close_two),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 31.dp, top = 62.dp)
                .size(26.dp)
                .antiShakeClickable {
                    closeClick()
                },
            tint = Color(0xFF212121)
        )
    }
}


@Composable
@Preview
fun HdImeSettingPagePreview() {
    // Previews the enabled state, where step two is active. The effect calls a no-op lambda here.
    HdImeSettingPage(imeEnabled = true, onImeEnabledClick = {}, onDefaultImeClick = {}, closeClick = {})
}

/**
 * Draws one step card. All size, background colour and tap handling come from the caller's
 * modifier.
 */
@Composable
private fun ImeSettingStep(
    @DrawableRes backgroundRes: Int?,
    @DrawableRes iconRes: Int,
    modifier: Modifier,
    text: String = ""
) {
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Both callers pass null, so no nine-patch is drawn and only the modifier's background
        // shows.
        backgroundRes?.let { res ->
            val drawable = ContextCompat.getDrawable(context, res)
            NinePathImageComponent(modifier = Modifier.fillMaxSize(), drawable = drawable, scaleType = ImageView.ScaleType.FIT_XY)
        }

        Text(
            text = text,
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(start = 30.dp),
            color = colorResource(id = R.color.color_FFFFFFFF),
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium
        )
        // The arrow is declared after the text, so if the label is long enough to reach the arrow,
        // the arrow is drawn on top of it.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.align(alignment = Alignment.CenterEnd)
                .padding(end = 10.dp)
        )

    }
}
