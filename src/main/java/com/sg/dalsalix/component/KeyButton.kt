/*
 * Draws one keyboard key as a box with an optional skinned nine-patch background, an optional
 * label and an optional Lottie click effect. It passes touch events from onLongPressListener to
 * the three caller-supplied listeners, adding the key's KeyItem to each call. A press-down sets
 * the pressed flag, which springs the box smaller, and bumps a press counter that restarts the
 * click effect. A press-up clears the flag and reports whether the press became long.
 */
package com.sg.dalsalix.component

import android.widget.ImageView
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.quanemex.R
import com.sg.quanemex.SkinManager
import com.sg.dalsalix.component.keyboard.onLongPressListener
import com.sg.dalsalix.model.KeyItem
import com.sg.brivotra.api.getMineProviderApi
import com.sg.brivotra.api.lottieEnabled

@Composable
fun KeyButton(
    keyItem: KeyItem,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    pressDownListener: (Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (longPressed: Boolean, pos: Offset, keyItem: KeyItem) -> Unit,
) {
    val context = LocalContext.current
    // Set on press-down and cleared on press-up, and it drives the scale target below.
    var isPressed by remember { mutableStateOf(false) }
    // Counts press-downs, and zero means no press yet in this composition, so no click effect is
    // drawn.
    var lottieCount by remember { mutableStateOf(0) }
    val mineProviderApi = getMineProviderApi()
    // A null provider counts as disabled, so the composition is then neither loaded nor drawn.
    val lottieEnable = mineProviderApi?.lottieEnabled ?: false
    // Null when disabled, otherwise a State whose value stays null until the asset has loaded.
    val compositionResult = if (lottieEnable) {
        rememberLottieComposition(LottieCompositionSpec.Asset("lottie/key_click.json"))
    } else {
        null
    }
    // Springs between 1 and 0.97, so a pressed key shrinks by 3% and bounces back on release.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.97f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "scale"
    )
    Box(
        modifier = modifier
            .graphicsLayer {
                // Scaling in the graphics layer changes only the drawing, not the measured layout
                // size.
                scaleX = scale
                scaleY = scale
            }
            .onLongPressListener(
                key = keyItem.id,
                { pos, rect ->
                    isPressed = true
                    // Each increment changes the key further down, which drops the old Lottie
                    // progress and starts a fresh one for this press.
                    lottieCount++
                    pressDownListener.invoke(pos, rect, keyItem)
                },
                { longPressEported, pos, rect ->
                    pressLongClick.invoke(longPressEported, pos, rect, keyItem)
                }
            ) { longPressed, pos ->
                isPressed = false
                // The click effect is not stopped here and plays to its end after release.
                pressUpListener.invoke(longPressed, pos, keyItem)
            }
        , contentAlignment = Alignment.Center) {
        // A key without a background resource draws only its label, and the 12dp padding insets
        // the background inside the box.
        keyItem.drawableBgNormal?.let { drawRes ->
            val drawable = SkinManager.getDrawable(context, drawRes)
            NinePathImageComponent(
                modifier = Modifier
                    .fillMaxSize(fraction = 1f)
                    .padding(12.dp),
                drawable = drawable,
                ImageView.ScaleType.FIT_XY
            )
        }
        // A selected key uses the first text colour resource, otherwise the item's own colour, and
        // since selected defaults to true callers must pass false to get the item's colour.
        val textColor = if (selected) colorResource(id = R.color.color_text_first) else keyItem.textColor
        // A null text draws no label, and a null textSize falls back to 18sp.
        keyItem.text?.let { text ->
            Text(
                text = text,
                color = textColor,
                fontSize = keyItem.textSize ?: 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        if (compositionResult != null) {
            // Keyed by the press count so each press restarts the click animation
            key(lottieCount) {
                // Skips drawing before the first press and while the asset is still loading.
                if (lottieCount != 0 && compositionResult.value != null) {
                    // Plays once at double speed from the start, and a new press restarts it even
                    // mid-run.
                    val lottieState by animateLottieCompositionAsState(
                        compositionResult.value,
                        isPlaying = true,
                        speed = 2f,
                        iterations = 1
                    )
                    // Scaled to 2.5 times the box, so the effect draws past the key's bounds.
                    LottieAnimation(
                        composition = compositionResult.value,
                        progress = { lottieState },
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .fillMaxSize(fraction = 1f)
                            .scale(scale = 2.5f),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
