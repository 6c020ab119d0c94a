/*
 * Renders a privacy-agreement screen: one styled paragraph in a scrolling area, with an agree
 * button and a decline text below it. The paragraph is built from string resources with
 * appendHighlight and appendLink. The two link targets come from Constants.agreement and
 * Constants.privacy, each given accountProvider?.isXscSubject, or false when the provider is null.
 * A tap on the paragraph is turned into a character offset through the last TextLayoutResult, and
 * any annotation found there is passed to linkClick. Agree and decline taps go through
 * antiShakeClickable straight to their callbacks.
 */
package com.sg.welrovan.impl.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.melberio.api.accountProvider
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.brisarex.utils.appendLink
import com.sg.brisarex.utils.findAnnotationAt
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

/**
 * linkClick receives the first and second values of the annotation under the tapped character.
 * agreeClick and noAgreeClick take no arguments and are called only from the button and the
 * decline text.
 */
@Composable
fun HdPrivacyAgreementPage(
    linkClick: (String, String) -> Unit,
    agreeClick: () -> Unit,
    noAgreeClick: () -> Unit,
) {
    //正文样式
    val textStyle = TextStyle(
        color = colorResource(R.color.color_FF212121).copy(alpha = 0.5f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 1.6.sp,
        lineHeight = 22.sp,
    )
    // Applied only to the two link spans. Body text keeps textStyle, and highlighted runs use
    // highlightStyle.
    val linkStyle = SpanStyle(
        color = Color(0xFF646AFE),
        fontWeight = FontWeight.SemiBold,
    )
    val highlightStyle = SpanStyle(
        color = colorResource(R.color.color_FF333333),
        fontWeight = FontWeight.SemiBold,
    )
    // Rebuilt on every recomposition. The order of the appends fixes both the reading order and
    // the character ranges that findAnnotationAt later searches. Highlighted pieces call
    // format(VestUtils.appName), so their resource strings must hold a matching format
    // placeholder.
    val protocolText = buildAnnotatedString {
        append(stringResource(R.string.private_protocol_01))
        appendHighlight(stringResource(R.string.private_protocol_13).format(VestUtils.appName), highlightStyle)
        append(stringResource(R.string.private_protocol_14))
        append(stringResource(R.string.private_protocol_02))
        // The tag passed here ("userProtocol") sits next to the agreement target. Tapping this
        // span hands them to linkClick through the annotation lookup.
        appendLink(
            stringResource(R.string.private_protocol_03),
            "userProtocol",
            Constants.agreement(accountProvider?.isXscSubject ?: false),
            linkStyle
        )
        append(stringResource(R.string.private_protocol_04))
        // Same shape as the user-agreement link, but tagged "privateProtocol" and pointing at
        // Constants.privacy.
        appendLink(
            stringResource(R.string.private_protocol_05),
            "privateProtocol",
            Constants.privacy(accountProvider?.isXscSubject ?: false),
            linkStyle
        )
        append(stringResource(R.string.private_protocol_06))
        appendHighlight(stringResource(R.string.private_protocol_07).format(VestUtils.appName), highlightStyle)
        append(stringResource(R.string.private_protocol_08))
        appendHighlight(stringResource(R.string.private_protocol_09),highlightStyle)
        append(stringResource(R.string.private_protocol_10))
        append(stringResource(R.string.private_protocol_11))
        append(stringResource(R.string.private_protocol_12))
    }
    // The inner Column's weight(1f) gives the scrolling text whatever height remains after the
    // button, the decline text and the spacers are measured. A long agreement therefore scrolls
    // instead of pushing the buttons down.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 第一部分：滚动内容（占满剩余空间）
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f) // 占满剩余空间
                .padding(top = 20.dp, start = 24.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            //主标题
            Text(
                text = "欢迎使用",
                color = colorResource(R.color.color_FF212121),
                fontSize = 35.sp,
            )
            Text(
                text = VestUtils.appName,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.color_FF212121),
                fontSize = 35.sp,
            )
            Spacer(modifier = Modifier.height(20.dp))
            //正文内容
            // 在Composable中记录点击布局结果
            var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
            Text(
                text = protocolText,
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .pointerInput(Unit) {
                        // pointerInput comes after padding in the modifier chain, so the tap
                        // offset is measured inside the padding. That matches the text layout's
                        // coordinates. getOffsetForPosition returns the nearest character, so a
                        // tap in blank space at a line end can still resolve to a link's last
                        // character.
                        detectTapGestures { offset ->
                            // 转换为文本布局中的偏移量
                            textLayoutResult?.let { layout ->
                                val annotation = protocolText.findAnnotationAt(
                                    layout.getOffsetForPosition(offset)
                                )
                                // A tap on plain or highlighted text finds no annotation and does
                                // nothing.
                                if (annotation != null) {
                                    linkClick(annotation.first, annotation.second)
                                }
                            }
                        }
                    },
                onTextLayout = { textLayoutResult = it },
                style = textStyle
            )
        }

        // The height follows the width. For example, a 296dp-wide button is 296 / 5.6923 ≈ 52dp
        // tall. The rounded background is drawn inside the horizontal padding.
        BaseBtnComponent(
            text = "已阅读并同意",
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth()
                .aspectRatio(5.6923076923f)
                .background(colorResource(R.color.color_FF212121), RoundedCornerShape(35.dp))
                .antiShakeClickable(onClick = agreeClick),
            fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Centered on its own line. It only calls noAgreeClick; any exiting is left to the caller.
        Text(
            text = "不同意并退出",
            color = colorResource(R.color.color_FF212121).copy(alpha = 0.5f),
            fontSize = 16.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .antiShakeClickable(onClick = noAgreeClick)
        )
        Spacer(modifier = Modifier.height(24.dp))

    }
}

/**
 * Uses no-op callbacks, but still reads VestUtils.appName and accountProvider while it renders.
 */
@Preview
@Composable
fun HdPrivacyAgreementPagePreview() {
    HdPrivacyAgreementPage(
        linkClick = {_,_ ->},
        agreeClick = {},
        noAgreeClick = {}
    )
}
