/*
 * Draws a full-screen dimmed overlay with a centered white card telling the user no phone number
 * is bound, plus a button to bind one. Nothing is drawn when showTip is false, so the caller
 * controls visibility through its own state and recomposition. Clicks on the button go through
 * antiShakeClickable before loginCallBack runs, and the card never hides itself, so the caller
 * must set showTip to false to dismiss it.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.zalroren.R

/**
 * 未绑定手机号时的提示弹层，showTip 为 false 时不显示
 */
@Composable
fun LoginTipComponent(showTip: Boolean, loginCallBack: () -> Unit) {
    // The early return emits no UI at all, not even the dimmed backdrop.
    if (!showTip) return
    // The outer box fills the parent and tints it black at 20% alpha, and its contentAlignment
    // centers the card on both axes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center
    ){
        // The card has 30 dp side margins, a white fill and a 1 dp grey border that all use the
        // same 31 dp corner shape, so the outline follows the fill exactly.
        Box(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(31.dp))
                .border(1.dp, Color(0XFF707070), RoundedCornerShape(31.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // This layer fades from 20% blue on the left to fully transparent on the right over
            // the white card. It reuses the 31 dp shape so the gradient stays inside the rounded
            // corners, and its height follows the Column it wraps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0XFF436FFF).copy(alpha = 0.2f),
                                Color(0XFFB921FF).copy(alpha = 0f)
                            )
                        ),
                        shape = RoundedCornerShape(31.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ){
                // The top padding and the spacers below set all vertical spacing inside the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Image(painter = painterResource(id = R.mipmap.ic_login_tip_top), contentDescription = null)
                    Spacer(modifier = Modifier.height(25.dp))
                    Text(
                        text = buildAnnotatedString {
                            append("您还没有绑定")
                            // appendHighlight gives the second half of the title its own span
                            // colour, while the first half keeps the Text colour.
                            appendHighlight("手机号～", SpanStyle(color = Color(0XFF9B89FF)))
                        },
                        color = Color(0XFF212121),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = "绑定手机号方便更换设备登录",
                        color = Color(0XFF212121).copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(33.dp))
                    // The button fills the card width minus 25 dp on each side, and aspectRatio
                    // derives its height from that width: for example, a 250 dp wide button is
                    // about 49 dp tall (250 / 5.111111).
                    BaseBtnComponent(
                        "去绑定",
                        Modifier
                            .padding(horizontal = 25.dp)
                            .fillMaxWidth()
                            .aspectRatio(5.111111f)
                            .antiShakeClickable { loginCallBack() },
                    )
                    // This bottom spacer is the card's only margin below the button.
                    Spacer(modifier = Modifier.height(25.dp))
                }
            }
        }
    }
}

/**
 * The preview forces showTip to true with a no-op callback so the overlay actually renders at
 * design time.
 */
@Composable
@Preview
fun LoginTipComponentPreview() {
    LoginTipComponent(showTip = true, loginCallBack = {})
}
