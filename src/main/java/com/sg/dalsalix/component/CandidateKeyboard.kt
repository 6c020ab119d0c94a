/*
 * Draws the candidate bar: a horizontally scrolling list of candidate texts beside a fixed
 * more-candidates arrow. Each candidate is a tappable box sized to its text. The first is drawn
 * with the select background and text color, the others with the unselect color. Taps and the
 * arrow go straight to the KeyboardListener; the bar holds no state of its own.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.model.CandidateItem
import com.sg.quanemex.R
import com.sg.quanemex.rememberSkinColor

/**
 * 候选词栏: the candidates in one scrolling row, the first one marked; a tap hands the candidate
 * and its index to the listener, and the arrow at the end opens the more-candidates panel.
 */
@Composable
fun CandidateKeyboard(
    modifier: Modifier,
    candidateItems: List<CandidateItem>,
    keyboardListener: KeyboardListener,
    textSize: Int,
) {
    val selectBg = rememberSkinColor(R.color.color_candidate_select_bg)
    val selectText = rememberSkinColor(R.color.color_candidate_select_text)
    val unselectText = rememberSkinColor(R.color.color_candidate_unselect_text)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the list all the width left after the arrow, so the arrow stays at the
        // end however many candidates there are; with an empty list only the arrow shows.
        LazyRow(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only index 0 gets the background and select color. debounceTime 0 lets rapid taps on
            // candidates each register. The index goes along so the listener knows which position
            // was tapped, 0 being the marked one.
            itemsIndexed(candidateItems) { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .then(
                            if (index == 0) Modifier.background(selectBg, RoundedCornerShape(6.dp))
                            else Modifier
                        )
                        .antiShakeClickable(debounceTime = 0) { keyboardListener.onCandidateClick(item, index) }
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // textSize comes from the caller and is applied as sp, so 20 gives 20sp.
                    Text(
                        text = item.text,
                        color = if (index == 0) selectText else unselectText,
                        fontSize = textSize.sp
                    )
                }
            }
        }
        // The arrow keeps antiShakeClickable's default debounce, unlike the candidates.
        Image(
            painter = painterResource(R.mipmap.ic_more_cand_icon),
            contentDescription = "更多候选",
            modifier = Modifier
                .padding(start = 8.dp)
                .antiShakeClickable { keyboardListener.showMoreCandText() }
        )
    }
}
