/*
 * Shows a single line of text in a small popup that floats just above the top-left of its parent,
 * drawn over the keyboard skin's background colour at 80% alpha. The popup never takes focus and
 * does not dismiss itself, so it shows for as long as the caller keeps it in composition, and it
 * renders nothing when the text is null or empty. A preview shows it with sample text.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.sg.brisarex.utils.toPx
import com.sg.quanemex.R
import com.sg.quanemex.rememberSkinColor

@Composable
fun CandidateFirstPopup(
    color: Color = colorResource(R.color.color_candidate_unselect_text),
    text: String?
) {
    // Returning here draws no popup, so passing null or an empty string hides it.
    if (text.isNullOrEmpty()) {
        return
    }

    // IntOffset is in pixels, so -30dp goes through toPx; this matches the 30dp box height and
    // places the popup's bottom edge on the parent's top.
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(
            x = 0,
            y = (-30).dp.toPx().toInt()
        ),
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            excludeFromSystemGesture = true
        )
    ) {
        // Only the top-end corner is rounded (6dp), so the box reads as a tab sitting on the
        // candidate row.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(30.dp)
                .background(
                    color = rememberSkinColor(R.color.color_kb_bg).copy(alpha = 0.8f),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 6.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The colour defaults to the unselected-candidate colour resource, while the
            // background follows the skin.
            Text(
                text = text,
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Preview(widthDp = 400, heightDp = 300, showBackground = true)
@Composable
fun CandidateFirstPopupPreview() {
    Box(modifier = Modifier) {
        // Shows the popup with sample text on a 400×300dp canvas.
        CandidateFirstPopup(text = "hao")
    }
}
