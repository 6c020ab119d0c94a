/*
 * Renders a hobby picker: a heading, then, when a hobby list is given, a three-column grid of
 * icon-and-label tiles that toggle selection. Selection is a remembered state list of hobby names,
 * seeded once from defaultList. Each tile click flips that tile's name in the list, keeps at least
 * one name selected, and then hands the whole list to careerChooseListener. HobbyItem draws one
 * tile and reports clicks back through a lambda, and its selected look is recomputed from the list
 * on each recomposition.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
fun HobbyComponent(
    gender: Int,
    defaultList : List<String>?,
    hobbyList: List<Pair<Int, String>>?,
    careerChooseListener : (List<String>) -> Unit
) {
    // Seeded only on first composition, so a later change to defaultList does not reset the
    // selection. Names are the keys, so two hobbies that share a name toggle together.
    val selectedHobby =  remember { (defaultList ?: ArrayList()).toMutableStateList() }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Gender 1 fills the string's format placeholder with a fixed phrase; any other value
        // fills it with an empty string.
        Text(
            text = stringResource(R.string.choose_hobby).format(
                if (gender == 1) {
                    "你的"
                } else {
                    ""
                }
            ),
            modifier = Modifier.padding(start = 30.dp),
            color = colorResource(R.color.color_FF212121),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold
        )

        // A null list shows only the heading and spacers, while an empty list gives an empty grid.
        if (hobbyList != null) {
            Spacer(modifier = Modifier.height(30.dp))
            // The weight modifier gives the grid the height left over after the heading and
            // spacers, so the trailing spacer stays on screen.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                itemsIndexed(hobbyList) { _, hobby ->
                    HobbyItem(
                        hobby,
                        selectedHobby.contains(hobby.second),

                        function = {
                            if (selectedHobby.contains(hobby.second)) {
                                // at least one hobby has to stay selected
                                if (selectedHobby.size == 1) {
                                    // When only one name is left, clicking it is refused and a
                                    // toast is shown. The listener below still fires, with the
                                    // unchanged list.
                                    ToastUtils.toast(ApplicationUtils.context?.getString(R.string.least_one))
                                } else {
                                    // Only one occurrence is removed, so a name duplicated in
                                    // defaultList stays selected until it is clicked again.
                                    selectedHobby.remove(hobby.second)
                                }
                            } else {
                                selectedHobby.add(hobby.second)
                            }
                            careerChooseListener.invoke(selectedHobby)
                        }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(30.dp))
    }
}

@Preview
@Composable
fun HobbyComponentPreview() {
    // The preview renders BasePersonaComponent with 6 and two no-op callbacks rather than calling
    // HobbyComponent directly.
    BasePersonaComponent(
        6,
        {},
        {}
    )
}

/**
 * Draws one fixed-height tile. pair.first is used as a drawable resource id and pair.second as the
 * label, and isSelected only picks the fill and border colors.
 */
@Composable
private fun HobbyItem(pair: Pair<Int, String>, isSelected: Boolean, function: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .antiShakeClickable {
                function.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // This box is drawn first and forms the tile's background layer; the Column below sits on
        // top of it in the same bounds.
        Box(
            modifier = if (isSelected) {
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.color_FFEDEBFF), RoundedCornerShape(11.dp))
                    .border(1.dp, colorResource(R.color.color_FF8274FF), RoundedCornerShape(11.dp))
            } else Modifier
                .fillMaxSize()
                .background(colorResource(R.color.color_FFF4F4F4), RoundedCornerShape(11.dp))
                .border(1.dp, colorResource(R.color.color_FFD6DAEB), RoundedCornerShape(11.dp))

        )
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services skip the icon, and the text
            // label carries the meaning.
            Image(
                painter = painterResource(pair.first),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = pair.second,
                color = colorResource(R.color.color_FF000000),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
