/*
 * Shows a modal agreement card over a dimmed full-screen backdrop while showMask is true, and
 * emits nothing otherwise. The body text carries one or two tappable link spans. A tap is turned
 * into a character offset through the most recent TextLayoutResult, and whatever pair
 * findAnnotationAt returns for that offset goes to linkClick. The agree button and the corner
 * close icon call onAgree and onClose. No callback changes showMask, so the caller must clear it
 * to hide the card.
 */
package com.sg.synerel.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.melberio.api.accountProvider
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendLink
import com.sg.brisarex.utils.findAnnotationAt
import com.sg.zalroren.R

@Composable
fun AgreementComponent(
    showMask: Boolean,
    onClose: () -> Unit = {},
    linkClick: (String, String) -> Unit,
    onAgree: () -> Unit = {}
) {

    // When showMask is false nothing is composed, so none of the callbacks can fire.
    if(showMask){
        // The backdrop fills the screen with 50% black and centres the card inside it.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(0.5f)), contentAlignment = Alignment.Center){
            // IntrinsicSize.Min makes the card as tall as its column's content, even though that
            // column asks for fillMaxSize. TopEnd alignment puts the close button, which is
            // composed after the Column, over the card's top-right corner.
            Box(
                modifier = Modifier
                    .padding( vertical = 0.dp, horizontal = 21.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(Color.White, RoundedCornerShape(28.dp)), contentAlignment = Alignment.TopEnd) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(20.dp))
                    Text(text = "温馨提示", color = Color(0xff333333), fontSize = 20.sp, fontWeight =
                    FontWeight.SemiBold, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(40.dp))

                    // The string is rebuilt on each recomposition, so the accountProvider flags
                    // are read again every time it is built.
                    val annotatedText = buildAnnotatedString {
                        val linkStyle = SpanStyle(
                            color = colorResource(R.color.color_FF333333),
                            fontWeight = FontWeight.SemiBold
                        )
                        append("需同意")
                        // A null accountProvider or a null flag counts as false. With no provider,
                        // vipUrl therefore receives (false, false).
                        appendLink(stringResource(R.string.vip_protocol), "vipProtocol", Constants.vipUrl(accountProvider?.isXscSubject ?: false, accountProvider?.isHwChannel ?: false), linkStyle)

                        // The auto-pay link is left out only when isHwChannel is exactly true. If
                        // accountProvider is null, null != true holds, so the text shows both
                        // links. On a Hw channel it shows only the vip link.
                        if(accountProvider?.isHwChannel != true){
                            append("和")
                            appendLink(stringResource(R.string.auto_pay_protocol), "autoPayProtocol", Constants.vipAutoPayUrl(accountProvider?.isXscSubject ?: false), linkStyle)
                        }
                        append("方可购买会员，请点击下方同意并支付再购买会员！购买会员后如有使用问题请在我的页面咨询在线客服！！")
                    }

                    // 保存TextLayoutResult
                    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

                    // 带链接的文本（支持点击）
                    Text(
                        text = annotatedText,
                        modifier = Modifier
                            .padding( vertical = 0.dp, horizontal = 35.dp)
                            .fillMaxWidth()
                            .pointerInput(Unit) {
                                // Taps that arrive before the first layout are ignored, because
                                // textLayoutResult is still null. Otherwise getOffsetForPosition
                                // maps the tap point to the nearest character offset.
                                detectTapGestures { offset ->
                                    textLayoutResult?.let { layoutResult ->
                                        // 获取点击位置的文本偏移量
                                        val position =
                                            layoutResult.getOffsetForPosition(offset)
                                        // 检查点击位置是否有注解
                                        annotatedText.findAnnotationAt(position)?.let {
                                            // Taps on plain text find no annotation and do
                                            // nothing.
                                            linkClick(it.first, it.second)
                                        }
                                    }
                                }
                            },
                        color = Color(0xff333333),
                        fontSize = 16.sp,
                        onTextLayout = { layoutResult ->
                            // 保存TextLayoutResult以便在pointerInput中使用
                            textLayoutResult = layoutResult
                        },
                    )

                    // Fixed vertical gaps set the card's height, because the card wraps its
                    // content.
                    Spacer(Modifier.height(50.dp))

                    // The 51dp button is inset 56dp on each side and drawn with a
                    // black-to-dark-grey vertical gradient. antiShakeClickable sits behind
                    // onAgree, and onAgree does not close the dialog itself.
                    Box(
                        modifier = Modifier
                            .padding( vertical = 0.dp, horizontal = 56.dp)
                            .fillMaxWidth().height(51.dp)
                            .background(brush = Brush.verticalGradient(colors = listOf(Color(0xff000000), Color(0xff292929))), shape = RoundedCornerShape(32.dp))
                            .antiShakeClickable { onAgree() },
                        contentAlignment = Alignment.Center
                    ){
                        Text(text = "同意并支付", color = Color.White, fontSize = 20.sp, fontWeight =
                        FontWeight.SemiBold)
                    }

                    Spacer(Modifier.height(47.dp))

                }
                // The 25dp close target is inset 20dp from the top and end edges. It is composed
                // after the Column, so it is drawn on top of the column's content.
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                        .size(25.dp)
                        .antiShakeClickable { onClose() },
                    contentAlignment = Alignment.Center
                ) {
                    // This image fills the whole 25dp box as a backdrop for the close glyph.
                    Image(
                        painterResource(R.mipmap.ic_delete_icon),
                        null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.fillMaxSize()
                    )

                    // The second image is inset 5dp on each side, so it is drawn at 15dp, centred
                    // over the first.
                    Image(
                        painterResource(R.mipmap.icon_close_icon_one),
                        null,
                        modifier = Modifier.padding(5.dp).fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )

                }

            }

        }

    }

}

/**
 * The preview relies on the default no-op onClose and onAgree. Link taps are discarded.
 */
@Preview
@Composable
fun AgreementComponentPreview() {
    AgreementComponent(showMask = true, linkClick = { _, _ ->
    })
}
