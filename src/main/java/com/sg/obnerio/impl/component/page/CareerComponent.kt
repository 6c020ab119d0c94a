/*
 * Renders a career-selection page: a bold title, then a two-column grid of career tiles that the
 * user toggles on and off. The caller's initial selection is copied once into a Compose state
 * list. Every tap changes that list, which redraws the tiles, and then reports the list through
 * the callback. The last selected career cannot be removed. Tapping it again shows a toast and
 * leaves the list unchanged.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * 页面6：职业选择
 *
 * @param index 选择类型，为 1 时标题带“你的”
 * @param selectedCareers 已选择的职业
 * @param careers 数据
 * @param careerChooseListener 选择变化后回调当前已选择的职业列表
 */
@Composable
fun CareerComponent(
    index:Int,
    selectedCareers: List<String>?,
    careers: List<Pair<Int, String>>?,
    careerChooseListener: (List<String>) -> Unit
) {
    // remember has no keys, so this list is built only on first composition. If the caller later
    // passes a different selectedCareers, it is ignored while this composable stays in the
    // composition.
    val selected = remember {
        // A null argument becomes an empty list, so nothing starts selected. Once the user has
        // picked one career, the list can never become empty again.
        selectedCareers.orEmpty().toMutableStateList()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The string resource is used as a format pattern. The Chinese possessive text is
        // substituted only when index is 1; any other index substitutes an empty string.
        Text(
            text = stringResource(R.string.choose_career).format(if (index == 1) "你的" else ""),
            modifier = Modifier.padding(start = 30.dp),
            color = colorResource(R.color.color_FF212121),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(30.dp))
        // When careers is null, only the title and spacers are drawn; there is no grid and nothing
        // can be selected.
        careers?.let { careers ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Items are matched by position because no key is given. Selection is matched by
                // the career's text, so two entries with the same text would share one selected
                // state.
                itemsIndexed(careers) { _, career ->
                    val selectedItem = selected.contains(career.second)
                    // selectedItem is read from the state list during composition, so a tile
                    // redraws when its membership changes.
                    CareerItem(
                        career = career,
                        selected = selectedItem,
                        onClick = {
                            if (selected.contains(career.second)) {
                                // 至少保留一个已选职业
                                if (selected.size == 1) {
                                    // For example, with selected = [A], tapping A reaches this
                                    // branch: the toast is shown and the list and callback are
                                    // left untouched. The context is nullable, so the message can
                                    // be null here.
                                    ToastUtils.toast(ApplicationUtils.context?.getString(R.string.least_one))
                                } else {
                                    // With selected = [A, B], tapping A removes it, and the
                                    // listener then receives [B].
                                    selected.remove(career.second)
                                    // The state list itself is passed, not a copy, so the receiver
                                    // sees any later taps through the same reference.
                                    careerChooseListener.invoke(selected)
                                }
                            } else {
                                // Adding happens only after contains returned false, so taps never
                                // put duplicate entries into the list.
                                selected.add(career.second)
                                careerChooseListener.invoke(selected)
                            }
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CareerComponentPreview() {
    // The preview passes null careers, so it shows only the title inside the step-6 frame.
    BasePersonaComponent(
        step = 6,
        content = {
            CareerComponent(
                index = 1,
                selectedCareers = null,
                careers = null,
                careerChooseListener = {}
            )
        },
        clickListener = {}
    )
}

/**
 * Draws one 64dp-high tile: a rounded background layer whose colours depend on selected, with the
 * icon and label stacked on top of it.
 */
@Composable
private fun CareerItem(
    career: Pair<Int, String>,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The click handler sits on the outer box, so the whole tile area responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .antiShakeClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
        content = {
            Box(
                modifier = when (selected) {
                    // Selected tiles get a tinted fill with a stronger border. Both states use the
                    // same 11dp shape, so the outline matches the fill.
                    true -> Modifier
                        .fillMaxSize()
                        .background(
                            color = colorResource(R.color.color_FFEDEBFF),
                            shape = RoundedCornerShape(11.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.color_FF8274FF),
                            shape = RoundedCornerShape(11.dp)
                        )

                    false -> Modifier
                        .fillMaxSize()
                        .background(
                            color = colorResource(R.color.color_FFF4F4F4),
                            shape = RoundedCornerShape(11.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.color_FFD6DAEB),
                            shape = RoundedCornerShape(11.dp)
                        )
                }
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // career.first is used as a drawable resource id, so it must refer to a valid
                // drawable.
                Image(
                    painter = painterResource(career.first),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .padding(start = 10.dp)
                )
                // The label is centred across the full tile width, not in the space beside the
                // icon. A long label can therefore overlap the icon.
                Text(
                    text = career.second,
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    color = colorResource(R.color.color_FF000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }
    )
}
