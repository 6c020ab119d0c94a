/*
 * Shows personas in a three-column grid that the user toggles in and out of a selection, and
 * reports the full new selection through onSaveClick after every tap. The selection is Compose
 * state seeded from selectedPersonas. KeyboardPersonaItem draws each cell: a card with an optional
 * remote icon and the name, plus a badge in the corner that reflects the added state. The toggle
 * logic refuses to remove the last selected persona. The preview feeds sample data in.
 */
package com.sg.obnerio.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade

import com.sg.brisarex.utils.antiShakeClickable
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.api.getPersonaProviderApi
import com.sg.obnerio.impl.DataUtils
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils

@Composable
fun HdKeyboardPersonaComponent(
    allPersonas: List<PersonaBean>,
    selectedPersonas: List<PersonaBean>,
    onSaveClick: (List<PersonaBean>) -> Unit,
) {
    // Keyed on selectedPersonas, so a caller passing a different list resets the local selection.
    // Otherwise taps survive recomposition.
    var addedPersonas by remember(selectedPersonas) { mutableStateOf(selectedPersonas) }

    // chunked(3) gives the row count rounded up. For example, 7 personas give chunks of 3, 3 and
    // 1, so 3 rows. Nothing writes this state, so it changes only when allPersonas changes.
    val rowCount by remember(allPersonas) {
        mutableIntStateOf(allPersonas.chunked(3).size)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {

            // Worked height: 3 rows give 3*60 + 2*15 = 210dp. With no personas, coerceAtLeast
            // stops the gap count going to -1, so the height is 0dp. The 60dp row matches the
            // item's 56dp card plus its 4dp top padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                // The grid sits inside a vertical scroll, so its height is computed from the row count
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowCount * 60.dp + (rowCount - 1).coerceAtLeast(0) * 15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // Membership is tested with contains, so a persona counts as added when it equals
                // an entry in the selection under PersonaBean's equals.
                items(allPersonas) { itemPersona ->
                    val isAdded = addedPersonas.contains(itemPersona)
                    KeyboardPersonaItem(itemPersona, isAdded) {
                        // Edits go into a fresh copy, and the state is then assigned the new list
                        // rather than mutated in place.
                        val list = addedPersonas.toMutableList()
                        if (list.contains(itemPersona)) {
                            // When the tapped persona is the only one selected, nothing is removed
                            // and a toast is shown. Lines below still run, so onSaveClick gets a
                            // list with the same contents.
                            if (addedPersonas.size > 1) {
                                list.remove(itemPersona)
                            } else {
                                ToastUtils.toast("请至少添加一个人设")
                            }
                        } else {
                            // New picks are appended, so they follow the initial selection in tap
                            // order.
                            list.add(itemPersona)
                        }
                        addedPersonas = list
                        // Called on every tap with the whole list, not just the change.
                        onSaveClick(addedPersonas)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun HdKeyboardPersonaComponentPreview() {
    val allPersonas = DataUtils.keyboardPersonaWoman()
    // These show as added only where they equal items returned by keyboardPersonaWoman.
    val selectedPersonas = mutableListOf(
        PersonaBean(null, "高情商"),
        PersonaBean(null, "聊女生"),
        PersonaBean(null, "幽默")
    )
    HdKeyboardPersonaComponent(
        allPersonas,
        selectedPersonas,
        onSaveClick = { _ ->

        }
    )
}

@Composable
private fun KeyboardPersonaItem(
    persona: PersonaBean,
    isAdded: Boolean,
    onClick: () -> Unit,
) {
    // The whole cell is the click target. The card sits at the bottom-start with 4dp top and end
    // padding, which leaves the 18dp badge at top-end overlapping its corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .antiShakeClickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(top = 4.dp, end = 4.dp)
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.Center
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(4294967295), shape = RoundedCornerShape(11.dp))
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Looked up on each composition by matching name. If the provider is null, no
                // entry matches, or the persona's name is null, drawablePath is null and no icon
                // is drawn.
                val drawablePath =
                    getPersonaProviderApi()?.getAllPersonaList()
                        ?.find { it.name == persona.name && persona.name != null }
                        ?.drawablePath

                drawablePath?.let {
                    // The URL is the base string followed by drawablePath. allowHardware(false)
                    // asks for a software bitmap, and crossfade fades the image in once it loads.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data("https://assets.example/" + it)
                            .crossfade(true)
                            .allowHardware(false)
                            .build(),
                        modifier = Modifier.size(20.dp),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                // A null name renders as empty text.
                Text(
                    text = persona.name.orEmpty(),
                    color = Color(4280361249),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }


        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(18.dp),
            contentAlignment = Alignment.Center
        ) {
            // The badge icon is chosen from isAdded, and FillBounds stretches it to the 18dp box.
            Image(
                painter = painterResource(
                    if (isAdded) R.mipmap.hd_persona_isadded_icon
                    else R.mipmap.hd_persona_noadded_icon
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
