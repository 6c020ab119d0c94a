/*
 * Shows a scrolling privacy-agreement text with two tappable links, an agree button and a decline
 * text, all driven by callbacks from the caller. The agreement text is built once per composition
 * as an annotated string of string resources, with the app name inserted into two of the pieces.
 * Each link is tagged, and its value comes from Constants and depends on whether the account
 * provider reports isXscSubject. The Text's layout result is stored in state so that a tap point
 * can be turned into a character offset and matched to a link annotation.
 */
package com.sg.welrovan.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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

import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.brisarex.utils.appendLink
import com.sg.brisarex.utils.findAnnotationAt
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

/**
 * The caller owns navigation: linkClick gets the pair found under a tapped link, while agreeClick
 * and noAgreeClick fire from the two controls at the bottom.
 */
@Composable
fun PrivacyAgreementPage(
    linkClick: (value: String, title: String) -> Unit,
    agreeClick: () -> Unit,
    noAgreeClick: () -> Unit
) {
    // Base style for the whole agreement text, with lineHeight 30.sp giving 12.sp of line spacing
    // over the 18.sp font.
    val style = TextStyle(
        color = colorResource(R.color.color_FF333333),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 1.6.sp,
        lineHeight = 30.sp
    )
    // Both span styles keep the body color and only raise the weight, so links and highlights
    // stand out by boldness alone.
    val linkStyle = SpanStyle(
        color = colorResource(R.color.color_FF333333),
        fontWeight = FontWeight.SemiBold,
    )

    val highLightStyle = SpanStyle(
        color = colorResource(R.color.color_FF333333),
        fontWeight = FontWeight.SemiBold,
    )
    // The order of appends sets the reading order, so a new resource piece must go in its intended
    // position.
    val text = buildAnnotatedString {
        append(stringResource(id = R.string.private_protocol_01))
        // The resource is a format string whose placeholder receives VestUtils.appName, and the
        // result is drawn with highLightStyle.
        appendHighlight(stringResource(id = R.string.private_protocol_13).format(VestUtils.appName), highLightStyle)
        append(stringResource(id = R.string.private_protocol_14))
        append(stringResource(id = R.string.private_protocol_02))

        // When getAccountProvider() returns null, the safe call gives null, and the `== true`
        // check turns that into false, so Constants.agreement gets false.
        appendLink(
            stringResource(id = R.string.private_protocol_03),
            "userProtocol",
            Constants.agreement(getAccountProvider()?.isXscSubject == true),
            linkStyle
        )

        append(stringResource(id = R.string.private_protocol_04))

        appendLink(
            stringResource(id = R.string.private_protocol_05),
            "privateProtocol",
            Constants.privacy(getAccountProvider()?.isXscSubject == true),
            linkStyle
        )

        append(stringResource(id = R.string.private_protocol_06))
        // Like the highlighted piece above, this resource is formatted with the app name but
        // appended as plain text.
        append(stringResource(id = R.string.private_protocol_07).format(VestUtils.appName))
        append(stringResource(id = R.string.private_protocol_08))
        append(stringResource(id = R.string.private_protocol_09))
        append(stringResource(id = R.string.private_protocol_10))
        append(stringResource(id = R.string.private_protocol_11))
        append(stringResource(id = R.string.private_protocol_12))
    }

    // The gradient runs left to right across four colors. statusBarsPadding comes after
    // background, so the gradient also fills the area behind the status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.color_FFD0E5FE),
                        colorResource(R.color.color_FFE6F2FF),
                        colorResource(R.color.color_FFD9E1FF),
                        colorResource(R.color.color_FFBFC0FC)
                    )
                )
            )
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the text column the height left after the button, spacers and decline
        // text are measured, so long text scrolls inside it instead of pushing the controls down.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 24.dp)
                .verticalScroll(state = rememberScrollState())
        ) {
            // Stays null until the first onTextLayout callback, and any tap before that is
            // ignored.
            val textLayoutResult = remember {
                mutableStateOf<TextLayoutResult?>(null)
            }
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .pointerInput(Unit) {
                        // Map a tap to the link annotation under it
                        detectTapGestures(
                            onTap = { offset ->
                                textLayoutResult.value?.let { layoutResult ->
                                    val position = layoutResult.getOffsetForPosition(offset)
                                    // The tap offset is first mapped to a character position. A
                                    // null lookup means the tap landed on plain text, and nothing
                                    // happens.
                                    text.findAnnotationAt(position)?.let {
                                        linkClick(it.first, it.second)
                                    }
                                }
                            }
                        )
                    },
                style = style,
                onTextLayout = { textLayoutResult.value = it }
            )
        }
        // Height follows width at 72/403. For example, a 360dp screen minus 40dp of padding gives
        // 320dp of width and about 57dp of height.
        BaseBtnComponent(stringResource(id = R.string.text_argeen_btn),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .aspectRatio(403.toFloat() / 72.toFloat())
                .antiShakeClickable { agreeClick() })

        Spacer(modifier = Modifier.height(16.dp))

        // The decline control is plain gray text, centered, and it calls noAgreeClick through the
        // same antiShakeClickable wrapper as the agree button.
        Text(
            text = stringResource(id = R.string.text_noargeen_btn),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .antiShakeClickable { noAgreeClick() },
            color = colorResource(R.color.color_FF999999),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}


/**
 * Renders the page with no-op callbacks, so tapping links or buttons in the preview does nothing.
 */
@Preview
@Composable
fun PrivacyAgreementPagePreview() {
    PrivacyAgreementPage({ _, _ -> }, {}, {})
}
