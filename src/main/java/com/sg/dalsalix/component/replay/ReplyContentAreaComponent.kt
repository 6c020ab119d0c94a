/*
 * Draws a reply-content bar over a stretched nine-patch background. It shows a placeholder with an
 * add icon when there is no text, and otherwise types the supplied text out one character at a
 * time. It can also show a promotion animation tile on the left and a clear icon on the right. A
 * LaunchedEffect keyed on aiKeyText is the only writer of displayedText. The tile calls
 * requestAnalysisPromotion, and the clear icon reports a CLEAR_PASTE KeyItem through onEvent.
 */
package com.sg.dalsalix.component.replay

import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.sg.melberio.api.accountProvider
import com.sg.brisarex.components.LottieAnimalComponent
import com.sg.brisarex.components.MarqueeText
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.welrovan.api.launcherProvider
import kotlinx.coroutines.delay
import com.sg.melberio.api.getUserInfoLocal

/**
 * Passing switchable as false hides both the promotion tile and the clear icon. The text display
 * still works.
 */
@Composable
fun ReplyContentAreaComponent(
    switchable: Boolean = true,
    modifier: Modifier,
    aiKeyText: String?,
    onEvent: ((repeat: Boolean, longPress: Boolean, touchPoint: Offset, keyAction: KeyItem) -> Unit)? = null,
    requestAnalysisPromotion: (() -> Unit)? = null
) {

    // Holds the prefix of aiKeyText revealed so far. remember keeps it across recompositions while
    // the effect below advances it.
    var displayedText by remember { mutableStateOf("") }

    // Reveal the pasted text one character at a time
    LaunchedEffect(aiKeyText) {
        // A new aiKeyText cancels the running loop and restarts the effect. Clearing first stops
        // the previous text from showing while the new one starts.
        displayedText = ""
        // Null or empty input leaves the display empty. The placeholder branches read aiKeyText
        // directly, so they do not wait for this effect.
        if (aiKeyText.isNullOrEmpty()) return@LaunchedEffect

        aiKeyText.forEachIndexed { index, _ ->
            displayedText = aiKeyText.take(index + 1)
            // For "abc" this shows "a", "b", then "abc", about 5 ms apart. The delay is also the
            // point where a cancelled loop stops.
            delay(5)
        }
    }

    val context = LocalContext.current

    // userId becomes null if the provider or local user info is missing. In that case
    // canPromotionAnalysis falls back to false.
    val userId = accountProvider?.getUserInfoLocal()?.accountAutoId?.toString()
    // The promotion tile is shown only when the config value for this key contains the current
    // user's id.
    val canPromotionAnalysis = userId?.let {
        launcherProvider
            ?.getConfigValues("key_is_promotion_operation")
            ?.contains(it)
    } ?: false


    // The Box layers the row on top of the background image. TopStart keeps both anchored to the
    // same corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // FIT_XY stretches the drawable to fill the whole bar.
        NinePathImageComponent(
            modifier = Modifier.fillMaxSize(),
            drawable = ContextCompat.getDrawable(context, R.mipmap.bg_replay_content),
            scaleType = ImageView.ScaleType.FIT_XY
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 使用 Box 包裹动画容器，确保所有子元素对齐
            if (!aiKeyText.isNullOrEmpty() && switchable && canPromotionAnalysis) {
                // The tile is a square taken from the row's height. A tap on it only asks the
                // caller to start the promotion.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f, matchHeightConstraintsFirst = false)
                        .antiShakeClickable { requestAnalysisPromotion?.invoke() },
                    contentAlignment = Alignment.TopStart
                ) {
                    LottieAnimalComponent(
                        jsonName = "lottie/analysis_guide.json",
                        modifier = Modifier.fillMaxSize())
                }
            }

            // 文本内容容器，使用 Row 包裹
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxHeight()
                    .weight(1F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The add icon and its 5 dp gap appear only in the placeholder state.
                if (aiKeyText.isNullOrEmpty()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF6855FF)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }

                // While the typing loop runs, displayedText can lag behind aiKeyText for a few
                // frames.
                MarqueeText(
                    text = if (aiKeyText.isNullOrEmpty()) "请粘贴TA的对话" else displayedText,
                    fontSize = 16.sp,
                    color = Color(0xFF6856FF),
                    fontWeight = FontWeight.SemiBold
                )
            }


            // Unlike the promotion tile, the clear icon does not depend on the user config.
            if (!aiKeyText.isNullOrEmpty() && switchable) {
                Icon(
                    painterResource(id = R.mipmap.ic_keyboard_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 10.dp)
                        .size(20.dp)
                        .antiShakeClickable {
                            // The call reports a single non-repeat, non-long-press event at a zero
                            // touch point. The receiver tells it apart by the CLEAR_PASTE key
                            // type.
                            onEvent?.invoke(
                                false,
                                false,
                                Offset.Zero,
                                KeyItem(
                                    id = "1",
                                    text = "清除",
                                    type = KeyItem.KeyType.CLEAR_PASTE
                                )
                            )
                        },
                    tint = Color.Unspecified
                )
            }
        }
    }
}
