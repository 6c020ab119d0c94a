/*
 * Draws a modal confirmation over the whole screen: a dimmed scrim that absorbs taps, and a
 * centred white card with a title, the unsubscribe warning and two equal buttons. Apart from the
 * scrim's interaction source it holds no state; showing and hiding follow the show argument alone.
 * Each button only reports through its callback, so the caller must decide what happens next and
 * when to hide the dialog.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable

/**
 * 退订确认弹窗: asks before the auto-renew agreement is cancelled. Nothing is composed while
 * show is false; the caller owns the flag and clears it in both callbacks.
 */
@Composable
fun ConfimgComponent(show: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Because this return comes before the remember call, a new interaction source is created each
    // time the dialog reappears after being hidden.
    if (!show) return
    val interaction = remember { MutableInteractionSource() }
    // fillMaxSize covers only what the caller's parent offers, so the scrim hides the page only
    // when this is placed above the page content in the same parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            // Swallows taps on the scrim so the page below stays untouched.
            .clickable(interactionSource = interaction, indication = null) { },
        contentAlignment = Alignment.Center
    ) {
        // The outer 21dp padding comes before the background, so it acts as a margin around the
        // white card, and the second padding sits inside the card. On a 360dp-wide screen the card
        // is 318dp wide and its content is 270dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 21.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(28.dp))
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "温馨提示", color = Color(0xff333333), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(20.dp))
            Text(
                text = "退订后将不再自动续费，确定要退订吗？",
                color = Color(0xff333333),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(28.dp))
            // Both buttons take weight(1f), so they split the width left after the 12dp gap: 270dp
            // of content gives each button 129dp. A 23dp corner radius on a 46dp height gives them
            // fully rounded ends.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(46.dp)
                        .background(Color(0xFFF4F6F7), RoundedCornerShape(23.dp))
                        .antiShakeClickable { onCancel() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "再想想", color = Color(0xff333333), fontSize = 16.sp)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(46.dp)
                        .background(Color.Black, RoundedCornerShape(23.dp))
                        .antiShakeClickable { onConfirm() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "确定退订", color = Color.White, fontSize = 16.sp)
                }
            }
        }
    }
}
