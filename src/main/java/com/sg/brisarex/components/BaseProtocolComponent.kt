/*
 * Draws a tappable agreement row: a 16dp check icon followed by styled text that can hold links.
 * The caller owns the checked state and passes it back in on every recomposition. A tap on the
 * icon only reports to onCheckListener. A tap on the text is turned into a character offset, and
 * any tag and URL that findAnnotationAt returns at that offset are passed to linkClick. The
 * preview builds such a text from string resources and two appendLink calls.
 */
package com.sg.brisarex.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendLink
import com.sg.brisarex.utils.findAnnotationAt
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

/**
 * Nothing here changes checked, so the caller must toggle it inside onCheckListener or the icon
 * stays the same. annotatedString is composable so that it can read string and color resources.
 */
@Composable
fun BaseProtocolComponent(
    checked: Boolean = false,
    modifier: Modifier,
    @DrawableRes selectedIcon: Int = R.mipmap.ic_selected,
    @DrawableRes unselectedIcon: Int = R.mipmap.ic_unselected,
    onCheckListener: () -> Unit,
    linkClick: (tag: String, url: String) -> Unit,
    annotatedString: @Composable () -> AnnotatedString,
) {
    // The icon is chosen again on each recomposition, so it follows only the current checked
    // value.
    val icon = painterResource(
        id = if (checked) selectedIcon else unselectedIcon
    )
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier,
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted.
        Icon(
            painter = icon,
            modifier = Modifier
                .size(16.dp)
                .antiShakeClickable { onCheckListener() },
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(5.dp))
        val text = annotatedString()
        // This stays null until the first layout pass, and taps before then are ignored by the
        // early return below.
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        // The weight of 1f lets the text fill the space left after the icon and the 5dp spacer, so
        // long text wraps instead of overflowing the row.
        Text(
            text = text,
            style = TextStyle(color = colorResource(R.color.color_FF92989E), fontSize = 10.sp),
            onTextLayout = { textLayoutResult = it },  // save metrics for hit detection
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit) {
                    // For example, a tap that getOffsetForPosition maps to character 12 calls
                    // linkClick only if findAnnotationAt finds a tag and URL at 12. A tap on plain
                    // text does nothing.
                    detectTapGestures { offset ->
                        val layout = textLayoutResult ?: return@detectTapGestures
                        text.findAnnotationAt(layout.getOffsetForPosition(offset))
                            ?.let { (tag, url) -> linkClick(tag, url) }
                    }
                },
        )
    }
}

@Preview
@Composable
fun BaseProtocolComponentPreview() {
    // checked keeps its default of false here, so the preview shows the unselected icon.
    BaseProtocolComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        onCheckListener = { },
        linkClick = { _, _ -> },
        annotatedString = {
            val style = SpanStyle(
                color = colorResource(R.color.color_FF4D9FFF),
                fontWeight = FontWeight.SemiBold,
            )
            buildAnnotatedString {
                append(stringResource(R.string.text_read_agreement))
                appendLink(stringResource(R.string.private_protocol_03), "userProtocol", Constants.agreement(true), style)
                append(stringResource(R.string.text_and))
                appendLink(stringResource(R.string.private_protocol_05), "privateProtocol", Constants.privacy(true), style)
                // appName is put into the text_login_protocol_end format string as its argument.
                append(String.format(stringResource(R.string.text_login_protocol_end), VestUtils.appName))
            }
        }
    )
}
