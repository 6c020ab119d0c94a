/*
 * Shows a picker of five keyboard types laid out in rows of three, and marks the type the caller
 * says is current. KeyBoardChoosePopup keeps no selection state of its own. It reads
 * currentInputKeyboardType to pick icons, border, text colour and corner badge. Each tap sends
 * that cell's type to onKeyboardTypeChanged, and the caller must pass the new value back in for
 * the highlight to move. KeyBoardChoosePopupPre only renders the picker for the preview, with
 * English selected.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyboardType

/**
 * The modifier sets the outer size and backdrop, and the grid is centred inside it. The picker
 * changes nothing itself on a tap. It only calls onKeyboardTypeChanged, so the shown selection
 * updates only when the caller recomposes with a new currentInputKeyboardType.
 */
@Composable
fun KeyBoardChoosePopup(
    modifier: Modifier,
    currentInputKeyboardType: KeyboardType,
    onKeyboardTypeChanged: (KeyboardType) -> Unit,

    ) {
    // chunked(3) splits the list of five into [PINYIN_26_KEY, ENGLISH_KEYBOARD, PINYIN_9_KEY] and
    // [HALF_HANDWRITING_KEYBOARD, SK_KEYBOARD]. The list order therefore sets both the row and the
    // column of each cell.
    val groupedKeyboardTypes = arrayListOf(
        KeyboardType.PINYIN_26_KEY,
        KeyboardType.ENGLISH_KEYBOARD,
        KeyboardType.PINYIN_9_KEY,
        KeyboardType.HALF_HANDWRITING_KEYBOARD,
        KeyboardType.SK_KEYBOARD
    ).chunked(3)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The column fills the box and scrolls vertically, so the rows stay reachable when the box
        // is shorter than them. Because background and padding come after verticalScroll, they
        // scroll with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.color_FFFFFFFF))
                .padding(horizontal = 10.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            groupedKeyboardTypes.forEach { rowTypes ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rowTypes.forEach { keyboardType ->
                        val (unselectedIcon, selectedIcon) = when (keyboardType) {
                            KeyboardType.ENGLISH_KEYBOARD -> R.mipmap.ic_english_icon to R.mipmap.ic_english_select_icon
                            KeyboardType.PINYIN_26_KEY -> R.mipmap.ic_pinyin_twsix_icon to R.mipmap.ic_pinyin_twsix_select_icon
                            KeyboardType.SK_KEYBOARD -> R.mipmap.ic_zh_sk_icon to R.mipmap.ic_zh_sk_select_icon
                            KeyboardType.PINYIN_9_KEY -> R.mipmap.ic_pinyin_nine_icon to R.mipmap.ic_pinyin_nine_select_icon
                            KeyboardType.HALF_HANDWRITING_KEYBOARD -> R.mipmap.ic_half_handwriting_icon to R.mipmap.ic_half_handwriting_select_icon
                            else -> null to null
                        }
                        // The selected variant is used only when this cell's type equals
                        // currentInputKeyboardType. The same equality test also drives the border,
                        // the text colour and the badge below.
                        val showIconRes =
                            if (keyboardType == currentInputKeyboardType) selectedIcon else unselectedIcon

                        // weight(1f) gives each cell an equal share of the row width. With three
                        // cells per row, each takes a third.
                        Box(
                            modifier = Modifier
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The unselected border is transparent but still 2dp wide, so
                            // selecting a cell changes no sizes. The click modifier sits before
                            // padding(10.dp), so the padded area is tappable too.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(color = Color.Transparent)
                                    .border(
                                        2.dp,
                                        if (keyboardType == currentInputKeyboardType) Color(0xFF8346FF) else Color.Transparent,
                                        shape = RoundedCornerShape(10.dp)
                                    )
                                    .antiShakeClickable {
                                        onKeyboardTypeChanged(keyboardType)
                                    }
                                    .padding(10.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp, vertical = 0.dp)
                                        .fillMaxWidth()
                                        .background(
                                            color = Color(0xFFF9F9F8),
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                        .padding(10.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // When showIconRes is null, the grey rounded box is drawn with
                                    // nothing inside it. The image fills half of the box.
                                    showIconRes?.let {
                                        Image(
                                            painter = painterResource(id = it),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(0.5f)
                                        )
                                    }
                                }

                                // The label comes from string resources for the five listed types.
                                // Any other type yields null, which the elvis operator turns into
                                // an empty label.
                                val text = when (keyboardType) {
                                    KeyboardType.PINYIN_26_KEY -> stringResource(id = R.string.text_pinyin_26)
                                    KeyboardType.ENGLISH_KEYBOARD -> stringResource(id = R.string.text_english_26)
                                    KeyboardType.PINYIN_9_KEY -> stringResource(id = R.string.text_pinyin_9)
                                    KeyboardType.HALF_HANDWRITING_KEYBOARD -> stringResource(id = R.string.text_half_handwriting)
                                    KeyboardType.SK_KEYBOARD -> stringResource(id = R.string.text_zh_sk)
                                    else -> null
                                } ?: ""
                                // The selected text uses the same purple as the selected border.
                                // Unselected text takes the colour resource.
                                val textColor = if (keyboardType == currentInputKeyboardType) {
                                    Color(0xFF8346FF)
                                } else {
                                    colorResource(R.color.color_FF222222)
                                }

                                Text(
                                    text = text,
                                    modifier = Modifier
                                        .padding(top = 3.dp)
                                        .fillMaxWidth(),
                                    color = textColor,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center
                                )
                            }

                            // Only the selected cell gets ic_kb_choose_icon. Because it is aligned
                            // TopEnd in the outer Box, it overlays the column's top-right corner,
                            // inset 5dp.
                            if (keyboardType == currentInputKeyboardType) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_kb_choose_icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(
                                            top = 5.dp,
                                            end = 5.dp,
                                        )
                                )
                            }
                        }
                    }
                    // Filler cells pad short rows up to three weights. For the second row,
                    // rowTypes.size is 2, so one empty weighted Box is added. Its two real cells
                    // then stay a third of the width each, matching the first row, instead of
                    // widening to half each.
                    repeat(3 - rowTypes.size) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) { }
                    }
                }
            }
        }
    }
}

/**
 * The preview draws the picker 290dp tall on a half-alpha colour resource backdrop, with English
 * selected. Taps do nothing because the callback is empty.
 */
@Composable
@Preview
fun KeyBoardChoosePopupPre() {
    KeyBoardChoosePopup(
        modifier = Modifier
            .fillMaxWidth()
            .height(290.dp)
            .background(colorResource(R.color.color_00000000).copy(alpha = 0.5f)),
        currentInputKeyboardType = KeyboardType.ENGLISH_KEYBOARD,
        onKeyboardTypeChanged = {}
    )
}
