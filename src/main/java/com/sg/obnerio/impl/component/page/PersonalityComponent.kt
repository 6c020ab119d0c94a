/*
 * Shows a title and a three-column grid of personality tags that the user toggles on and off. The
 * chosen labels live in a Compose state list that is seeded once from personalityList. Each tap
 * adds or removes a label and then hands the whole list to personalityChooseListener, except that
 * removing the last remaining label is refused with a toast. PersonalityItem draws one tag,
 * swapping its background image and text colour by the selected flag.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.obnerio.impl.component.base.BasePersonaComponent
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.ToastUtils

@Composable
fun PersonalityComponent(
    gender: Int,
    personalityList: List<String>?,
    personalityAllList: List<Pair<Int, String>>?,
    personalityChooseListener: (List<String>) -> Unit,
) {
    // remember has no keys, so the list is built only on first composition and later
    // personalityList values are ignored; null starts the list empty. Changing this state list
    // recomposes the grid, so each cell's selected flag is recomputed.
    val items = remember { (personalityList ?: ArrayList()).toMutableStateList() }
    Column(
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The format argument is the pronoun only when gender is 1; any other value passes an
        // empty string.
        Text(
            text = String.format(
                stringResource(R.string.choose_personality),
                if (gender == 1) "你" else ""
            ),
            color = colorResource(R.color.color_FF212121),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold
        )
        // When personalityAllList is null, only the spacer and title are shown, with no grid.
        personalityAllList?.let {
            Spacer(modifier = Modifier.height(50.dp))
            // weight(1f) gives the grid the Column's remaining height, so it scrolls inside that
            // space.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(23.dp)
            ) {
                // Selection is matched by the label text in item.second, not by the icon id, so
                // two entries with the same label toggle together.
                itemsIndexed(personalityAllList) { index, item ->
                    val selected = items.contains(item.second)
                    PersonalityItem(item, selected, {
                        if (items.contains(item.second)) {
                            // At least one personality must stay selected
                            if (items.size == 1) {
                                ToastUtils.toast(ApplicationUtils.context?.getString(R.string.least_one))
                                return@PersonalityItem
                            }
                            items.remove(item.second)
                            // The listener receives the live state list itself, so later taps keep
                            // changing the same instance it was given.
                            personalityChooseListener.invoke(items)
                        } else {
                            // Adding has no upper limit on how many labels can be selected.
                            items.add(item.second)
                            personalityChooseListener.invoke(items)
                        }
                    })
                }
            }
        }
    }

}

@Preview
@Composable
fun PersonalityComponentPreview() {
    // The preview renders BasePersonaComponent with the value 5 and empty callbacks.
    BasePersonaComponent(5, {

    }, {})
}

@Composable
internal fun PersonalityItem(item: Pair<Int, String>,selected: Boolean, onClick: () -> Unit) {
    // Taps on the 56dp cell reach onClick through antiShakeClickable.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .antiShakeClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(if (selected) com.sg.zalroren.R.mipmap.personality_item_selected else com.sg.zalroren.R.mipmap.personality_item_unselected),
            contentDescription = null
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // item.first is used directly as the drawable resource id for the tag icon.
            Image(
                painter = painterResource(item.first),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The label is white on the selected background and dark on the unselected one.
            Text(
                item.second,
                color = colorResource(if (selected) R.color.color_FFFFFFFF else com.sg.zalroren.R.color.color_FF212121),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
