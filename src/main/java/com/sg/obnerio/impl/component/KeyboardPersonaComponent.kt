/*
 * Renders a full-screen persona picker: a header with back and save buttons, then a scrolling body
 * with two three-column grids, one for the user's selected personas and one for every available
 * persona. The selection lives in one local state list seeded from selectedPersonas. Tapping an
 * item in either grid copies that list, adds or removes the tapped persona, and writes the copy
 * back, so both grids recompose. Removal is refused when one persona remains, so a selection that
 * starts non-empty stays non-empty. Each tile is drawn by KeyboardPersonaItem, which looks up an
 * icon path by name through the persona provider API.
 */
package com.sg.obnerio.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.bottomEndShadow
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.obnerio.api.getPersonaProviderApi
import com.sg.obnerio.impl.DataUtils
import com.sg.obnerio.impl.component.base.BtnComponent
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils

/**
 * Composable that takes the full catalogue and the initial selection and leaves back and save to
 * the caller; save receives the edited local selection, not selectedPersonas.
 */
@Composable
fun KeyboardPersonaComponent(
    allPersonas: List<PersonaBean>,
    selectedPersonas: List<PersonaBean>,
    onBackClick: () -> Unit,
    onSaveClick: (List<PersonaBean>) -> Unit
) {
    // 当前已选人设列表 (支持实时修改)
    val currentSelectedList = remember(selectedPersonas) {
        // Keyed on selectedPersonas, so a new list from the caller discards local edits and
        // restarts from it.
        mutableStateOf(selectedPersonas)
    }

    // 计算我的人设行数
    val mySelectedLines =
        remember(currentSelectedList.value) { mutableIntStateOf((currentSelectedList.value.size + 2) / 3) }
    // 计算所有可选人设行数
    val allLines = remember(allPersonas) { mutableIntStateOf((allPersonas.size + 2) / 3) }

    // Outer column paints the horizontal gradient behind both the fixed header and the scrolling
    // body.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.color_FFD0E5FE),
                        colorResource(R.color.color_FFE6F2FF),
                        colorResource(R.color.color_FFD9E1FF),
                        colorResource(R.color.color_FFBFC0FC)
                    )
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header stays outside the scroll container so back and save remain visible, and
        // statusBarsPadding keeps it below the status bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = RX.dp, vertical = 20.dp)
                .statusBarsPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .size(26.dp)
                    .antiShakeClickable { onBackClick() }
            )

            // Weighted spacer pushes the save button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Save reads currentSelectedList.value at tap time, so it includes every add or remove
            // made on this screen.
            BtnComponent(
                modifier = Modifier
                    .size(65.dp, 30.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                colorResource(R.color.color_FFAFCEFF),
                                colorResource(R.color.color_FF4D9FFF)
                            )
                        ),
                        shape = RoundedCornerShape(35.dp)
                    )
                    .border(
                        width = 2.dp,
                        color = colorResource(R.color.color_FFFFFFFF),
                        shape = RoundedCornerShape(35.dp)
                    )
                    .antiShakeClickable { onSaveClick(currentSelectedList.value) },
                text = stringResource(R.string.text_persona_save),
                color = Color.White,
                fontSize = 14.sp,
            )
        }

        // The whole body scrolls as one unit. The grids inside have scrolling disabled and fixed
        // heights, which gives them bounded constraints inside this vertically scrolling column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = RX.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.keyboard_persona_my),
                color = TitleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Rows are the count divided by 3, rounded up, computed as (size + 2) / 3. For
            // example, 4 personas give 2 rows and a height of 15 * 1 + 60 * 2 = 135 dp; each 60 dp
            // row fits an item's 56 dp card plus its 4 dp top inset. The grid is left out entirely
            // when the selection is empty.
            if (currentSelectedList.value.isNotEmpty()) {
                // 高度按行数计算, 网格本身不滚动
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(15.dp * (mySelectedLines.intValue - 1).coerceAtLeast(0) + (60 * mySelectedLines.intValue).dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    userScrollEnabled = false
                ) {
                    // 我的人设列表
                    items(currentSelectedList.value) { persona ->
                        // 从所有人设中找到对应的人设
                        val fullPersona = allPersonas.find { it == persona } ?: return@items

                        // Items here are always marked selected, so they show the minus badge, and
                        // a tap removes the persona unless it is the last one.
                        KeyboardPersonaItem(
                            persona = fullPersona,
                            isSelected = true,
                            onClick = {
                                val currentList = currentSelectedList.value.toMutableList()
                                //当大于一个以保证能保存
                                if (currentSelectedList.value.size > 1) {
                                    // Removes the first element equal to persona from a fresh
                                    // copy, so the previous state value is not mutated.
                                    currentList.remove(persona)
                                } else {
                                    // With one persona left, the copy stays unchanged and a toast
                                    // asks the user to keep at least one.
                                    ToastUtils.toast("请至少添加一个人设")
                                }
                                currentSelectedList.value = currentList
                            }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.keyboard_persona_all),
                color = TitleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Uses the same row formula, taken from allLines. For example, 7 personas give (7 + 2)
            // / 3 = 3 rows and 15 * 2 + 60 * 3 = 210 dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp * (allLines.intValue - 1).coerceAtLeast(0) + (60 * allLines.intValue).dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                userScrollEnabled = false
            ) {
                // 所有可选人设列表
                items(allPersonas) { persona ->
                    // 检查是否已选中
                    val isSelected = currentSelectedList.value.contains(persona)
                    // isSelected comes from contains on the current selection, so the badge flips
                    // between plus and minus as the state changes.
                    KeyboardPersonaItem(
                        persona = persona,
                        isSelected = isSelected,
                        onClick = {
                            val currentList = currentSelectedList.value.toMutableList()
                            if (currentList.contains(persona)) {
                                //至少保留一个人设
                                if (currentSelectedList.value.size > 1) {
                                    // Applies the same minimum-of-one guard as the selected grid.
                                    currentList.remove(persona)
                                } else {
                                    ToastUtils.toast("请至少添加一个人设")
                                }
                            } else {
                                // Adding appends to the end, so a newly chosen persona appears
                                // last in the selected grid.
                                currentList.add(persona)
                            }
                            currentSelectedList.value = currentList
                        }
                    )
                }
            }

        }

    }
}

/**
 * Preview that feeds the sample catalogue and three name-only beans as the selection, with no-op
 * callbacks.
 */
@Composable
@Preview
fun KeyboardPersonaComponentPreview() {
    val allPerson = DataUtils.keyboardPersonaWoman()
    // These show in the upper grid only if each equals an entry in allPerson, because that grid
    // skips items that find cannot match.
    val currentPerson =
        mutableListOf(
            PersonaBean(null, name = "高情商"),
            PersonaBean(null, name = "聊女生"),
            PersonaBean(null, name = "幽默")
        )
    KeyboardPersonaComponent(allPerson, currentPerson, onBackClick = {}) {

    }
}

/**
 * 单个人设选项 - 带加号或减号的小按钮
 */
@Composable
private fun KeyboardPersonaItem(
    persona: PersonaBean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The outer box is the tap target. Its height wraps the 60 dp card (56 dp plus 4 dp top
    // padding), so the 14 dp badge can sit in the top-end corner over that inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .antiShakeClickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // The card is inset 4 dp from the top and end, leaving room for the badge to overlap its
        // corner.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(top = 4.dp, end = 4.dp)
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // The spacer draws the shadow first and then the clipped white rounded background
            // behind the row. The shadow comes before clip so the clip does not cut it off.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .bottomEndShadow(
                        color = Color(0xFF4C68FF).copy(alpha = 0.3f),
                        blurRadius = 11.dp,
                        offsetX = 1.dp,
                        offsetY = 1.dp,
                        borderRadius = 11.dp
                    )
                    .clip(RoundedCornerShape(11.dp))
                    .background(Color(0xFFFFFFFF))
            )
            // 主体内容
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The provider may be null, in which case no icon is shown.
                val personaApi = getPersonaProviderApi()
                val personaPath = personaApi?.getAllPersonaList()
                    ?.let {
                        // Matches catalogue entries by name; a persona with a null name never
                        // matches.
                        it.firstOrNull { f ->
                            persona.name?.let { p ->
                                f.name == p
                            } ?: false
                        }
                    }?.drawablePath
                // The icon is drawn only when a matching entry has a drawablePath; the text label
                // is shown either way.
                if (personaPath != null) {
                    // The path is appended to a fixed base URL, and allowHardware(false) asks Coil
                    // for software bitmaps.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data("https://static.example/$personaPath")
                            .crossfade(true)
                            .allowHardware(false)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                // A null name renders as empty text.
                Text(
                    text = persona.name ?: "",
                    color = TitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // 右上角选中按钮
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(14.dp)
                .clip(CircleShape)
                .background(
                    color = if (isSelected) {
                        // Selected items get this badge colour with a minus sign, and unselected
                        // ones get the other colour with a plus.
                        Color(0xFF88C8FE)
                    } else {
                        Color(0xFFFE9F88)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (isSelected) "-" else "+",
                color = Color(0xFFFFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }



    }
}

/**
 * Horizontal padding in dp, shared by the header row and the scrolling body.
 */
private const val RX = 30
/**
 * Colour used for the section titles and the item labels.
 */
private val TitleColor = Color(0XFF212121)
