/*
 * Builds a symbol keyboard in Compose: a left column holds a scrollable list of category names
 * above a back key, and a right pane shows the chosen category's symbols in rows of four. Tapping
 * a category writes its name into a remembered state. The symbol list, its four-item rows and then
 * the grid all recompose from that value. The starting category comes from the keyboard type and
 * is reset whenever the type changes. Symbol taps and back-key presses reach the caller's
 * listeners as KeyItem objects, and the caller decides what to do with them.
 */
package com.sg.dalsalix.component.keyboard

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.MarqueeText
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.quanemex.SkinManager
import com.sg.quanemex.rememberSkinColor
import com.sg.dalsalix.component.KeyButton
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * 符号键盘
 */
@Composable
fun SymbolKeyboard(
    type: KeyboardType? = KeyboardType.PINYIN_26_KEY,
    pressDownListener: (isLongPress: Boolean, pressPoint: Offset, rect: Rect, keyItem: KeyItem) -> Unit,
    pressLongClick: (isLongPress: Boolean, pressPoint: Offset, rect: Rect, keyItem: KeyItem) -> Unit,
    pressUpListener: (isDelayUp: Boolean, isLongPress: Boolean, pressPoint: Offset, keyItem: KeyItem) -> Unit
) {
    // 符号分类及对应的符号
    val symbolCategories = mapOf(
        "常用" to listOf(
            "@", "\uff1f", "-", "\u3001", "\uff1a", "+", "\uff08", "\uff09", "\u3002", "=", "<", ">", "\uff01",
            "\uff1b", "\uff05", "#", "&", "\u3011", "\u3010", "^", "O", "^", "?", "!", "~", "\u2016", "%", "^",
            "\u2026", "\u2026", "{", "}"
        ),
        "中文" to listOf(
            "\uff0c", "\u3002", "\uff1f", "\uff01", "\u3001", "\uff1a", "\uff03", "\uff1b", "\uff05", "\uff0a",
            "\u2014", "\u2014", "\u2026", "\u2026", "\uff06", "\u00b7", "\uff08", "\uff09", "\u2018", "\u2019",
            "\u201c", "\u201d", "[", "]", "\u300e", "\u300f", "\u3014", "\u3015", "\uff5b", "\uff5d", "\u3010",
            "\u3011", "\u2016", "\u3016", "\u3017", "\u300a", "\u300b", "\u300c", "\u300d", "\u3008", "\u3009",
            "\u00ab", "\u00bb", "\u2039", "\u203a"
        ),
        "英文" to listOf(
            ".", "@", "~", "-", ",", ":", "*", "?", "!", "_", "#", "/", "=", "+", "\ufe49", "&", "^", ";", "%",
            "\u2026", "\$", "(", ")", "\\", ".", "<", ">", "|", "\u00b7", "[", "]", "\"", "{", "}", "\u2013", "'",
            "\u00a1", "\u00bf", "\uff02", "\uff07", ")"
        ),
        "数学" to listOf(
            "=", "+", "-", "\u00b7", "/", "^", "\u00b3", "\u03c0", "%", "\u2030", "\uff05", "\u00bd", "\u2153",
            "\u2154", "\u00bc", "\u00be"
        ),
        "序号" to listOf(
            "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467", "\u2468", "\u2469",
            "\u2776", "\u2777", "\u2778", "\u2779", "\u277a", "\u277b", "\u277c", "\u277d", "\u277e", "\u277f",
            "\u2488", "\u2489", "\u248a", "\u248b", "\u248c", "\u248d", "\u248e", "\u248f", "\u2490", "\u2491",
            "\u2474", "\u2475", "\u2476", "\u2477", "\u2478", "\u2479", "\u247a", "\u247b", "\u247c", "\u247d",
            "\u3220", "\u3221", "\u3222", "\u3223", "\u3224", "\u3225", "\u3226", "\u3227", "\u3228", "\u3229",
            "\u58f9", "\u8d30", "\u53c1", "\u8086", "\u4f0d", "\u9646", "\u67d2", "\u634c", "\u7396", "\u62fe",
            "\u4f70", "\u4edf", "\u842c", "\u5104", "\u2170", "\u2171", "\u2172", "\u2173", "\u2174", "\u2175",
            "\u2176", "\u2177", "\u2178", "\u2179", "\u2160", "\u2161", "\u2162", "\u2163", "\u2164", "\u2165",
            "\u2166", "\u2167", "\u2168", "\u2169", "\u216a", "\u216b"
        ),
        "箭头" to listOf(
            "\u2192", "\u2190", "\u2191", "\u2193", "\u2196", "\u2197", "\u2199", "\u2198", "\u2194", "\u2195",
            "\u21de", "\u21df", "\u21c6", "\u21c5", "\u21d4", "\u21d5", "\u21b0", "\u21b1", "\u21b2", "\u21b4",
            "\u21b6", "\u21b7", "\u21ba", "\u21bb", "\u219c", "\u219d", "\u219e", "\u219f", "\u21a0", "\u21a1",
            "\u27ba", "\u27bb", "\u27bc", "\u27b3", "\u27bd", "\u27b8", "\u27b9", "\u27b7", "\u21ce", "\u27a0",
            "\u21a3", "\u261e", "\u261c", "\u261f", "\u21e6", "\u21e7", "\u21e8", "\u21e9", "\u21ea", "\u27a9",
            "\u27aa", "\u27ab", "\u27ac", "\u27af", "\u27b1", "\u27ae", "\u27ad", "\u27a0", "\u27a1", "\u27a2",
            "\u27a3", "\u27a4", "\u27a5", "\u27a6", "\u27a7", "\u27a8"
        ),
        "特殊" to listOf(
            "\u25b3", "\u25bd", "\u25cb", "\u25c7", "\u25a1", "\u2606", "\u25b7", "\u25c1", "\u2664", "\u2661",
            "\u2662", "\u2667", "\u25b2", "\u25bc", "\u25cf", "\u25c6", "\u25a0", "\u2605", "\u25b6", "\u25c0",
            "\u2660", "\u2665", "\u2666", "\u2663", "\u56cd", "\u263c", "\u263d", "\u263a", "\u25d0", "\u2611",
            "\u221a", "\u2714", "\u33c2", "\u2600", "\u263e", "\u2642", "\u2639", "\u25d1", "\u00d7", "\u2718",
            "\u261a", "\u261b", "\u33d8", "\u25aa", "\u30fb", "\u2025", "\u2026", "\u2581", "\u2582", "\u2583",
            "\u2584", "\u2585", "\u2586", "\u2587", "\u2588", "\u2237", "\u203b", "\u2591", "\u2592", "\u2593",
            "\u258f", "\u258e", "\u258d", "\u258c", "\u258b", "\u258a", "\u2589", "\u2669", "\u266a", "\u266b",
            "\u266c", "\u00a7", "\u303c", "\u25ce", "\u00a4", "\u06de", "\u2117", "\u00ae", "\u00a9", "\u266d",
            "\u266f", "\u266e", "\u2016", "\u00b6", "\u534d", "\u5350", "\u25ac", "\u3013", "\u2121", "\u2122",
            "\u33c7", "\u260c", "\u260d", "\u260b", "\u260a", "\u327f", "\u25ee", "\u25ea", "\u25d4", "\u25d5",
            "@", "\u3231", "\u2116", "\u2648", "\u2649", "\u264a", "\u264b", "\u264c", "\u264e", "\u264f",
            "\u2650", "\u2651", "\u2653", "\u2652", "\u264d", "\u2634", "\u2632", "\u2637", "\u2633", "\u262f",
            "\u2631", "\u2636", "\u2635", "\u2630", "*", "\uff0a", "\u2732", "\u2748", "\u2749", "\u273f",
            "\u2740", "\u2743", "\u2741", "\u2638", "\u2716", "\u271a", "\u272a", "\u2764", "\u10e6", "\u2766",
            "\u2767", "\u20aa", "\u270e", "\u270d", "\u270c", "\u2701", "\u2704", "\u2601", "\u2602", "\u2603",
            "\u2604", "\u2668", "\u2607", "\u2608", "\u2621", "\u27b7", "\u22b9", "\u2709", "\u260f", "\u2622",
            "\u2623", "\u2620", "\u262e", "\u3004", "\u27b9", "\u2629", "\u0b90", "\u260e", "\u2708", "\u3020",
            "\u06e9", "\u2719", "\u271f", "\u2624", "\u2625", "\u2626", "\u2627", "\u2628", "\u262b", "\u262c",
            "\u265f", "\u2659", "\u265c", "\u2656", "\u265e", "\u2658", "\u265d", "\u2657", "\u265b", "\u2655",
            "\u265a", "\u2654", "\u2701", "\u2704", "\u2703", "\u2715", "\u2718", "\u2765", "\u272a", "\u2612",
            "\u2745", "\u2723", "\u2730", "\u2680", "\u2681", "\u2682", "\u2683", "\u2684", "\u2685"
        )
    )

    // 当前选中的分类
    val selectedCategory = remember(type) {
        // Keyed on type, so a new keyboard type rebuilds this state and drops any category the
        // user picked; within one type, the choice survives recomposition.
        mutableStateOf(
            when (type) {
                // Both pinyin layouts open on the 中文 list and the English layout on 英文; any other
                // type, including a null type, falls through to 常用.
                KeyboardType.PINYIN_26_KEY -> "中文"
                KeyboardType.ENGLISH_KEYBOARD -> "英文"
                KeyboardType.PINYIN_9_KEY -> "中文"
                else -> "常用"
            }
        )
    }

    // 当前分类的符号列表
    val currentSymbols = remember(selectedCategory.value) {
        // Re-read only when the selected name changes. A name missing from the map yields an empty
        // list, which leaves gridRows empty and sends the row height to its 50 dp default.
        symbolCategories[selectedCategory.value] ?: emptyList()
    }

    // 分类名称列表
    val categoryNames by remember {
        // mapOf keeps insertion order, so the chips appear in the order the categories are
        // declared above. Nothing inside this lambda reads Compose state, so the list is computed
        // once.
        derivedStateOf { symbolCategories.keys.toList() }
    }

    // Three colors for the category chips (selected background, unselected background and label
    // text), looked up by resource id through rememberSkinColor rather than read directly from
    // resources.
    val symbolTypeSelectBg = rememberSkinColor(R.color.color_symbol_type_select_bg)
    val symbolTypeUnselectBg = rememberSkinColor(R.color.color_symbol_type_unselect_bg)
    val symbolTypeText = rememberSkinColor(R.color.color_symbol_type_text)

    // Width is split by weight: the category column takes 1.5 and the symbol grid 8.5 of the total
    // 10, which is 15% and 85% of the row.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // 左侧分类
        Column(
            modifier = Modifier
                .weight(1.5f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

        ) {
            // Inside the left column the list area has weight 3 and the back key weight 1, so the
            // list gets three quarters of the height and the key one quarter.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
            ) {
                // 符号分类列表框背景
                val bgDrawable = SkinManager.getDrawable(
                    context = LocalContext.current,
                    drawableId = R.mipmap.symbol_key_bg_list,
                )
                // Drawn first inside the Box, so the nine-patch background sits beneath the
                // category list that follows it.
                NinePathImageComponent(
                    modifier = Modifier.fillMaxSize(),
                    drawable = bgDrawable,
                    scaleType = ImageView.ScaleType.FIT_XY
                )

                // 符号分类列表
                val lazyListState = rememberLazyListState()
                // The 5 dp horizontal and 10 dp vertical padding inset the category chips from the
                // edges of the background image drawn beneath them.
                LazyColumn(
                    state = lazyListState,
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 10.dp)
                        .fillMaxSize()
                ) {
                    // Each category becomes a 50 dp chip. Its background is chosen by comparing
                    // its name with the selected one, so when the selected name is in the list
                    // exactly one chip shows the selected color.
                    itemsIndexed(categoryNames) { _, category ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .antiShakeClickable {
                                    // Writing this state recomposes the chips. Because
                                    // currentSymbols is remembered with this value as its key, the
                                    // symbol list and then gridRows are also replaced with the new
                                    // category's content.
                                    selectedCategory.value = category
                                }
                                .then(
                                    if (selectedCategory.value == category) {
                                        Modifier.background(
                                            color = symbolTypeSelectBg,
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                    } else {
                                        Modifier.background(
                                            color = symbolTypeUnselectBg,
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = category,
                                color = symbolTypeText,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
            // The back key is a KeyItem of type SYMBOL_BACK drawn by KeyButton. Its down and up
            // callbacks carry one argument fewer than this composable's, so the wrappers pass
            // false for the extra leading flag: isLongPress on down and isDelayUp on up.
            // pressLongClick is passed through unchanged.
            KeyButton(
                keyItem = KeyItem(
                    id = "back",
                    drawableBgNormal = R.mipmap.symbol_key_bg_back,
                    type = KeyItem.KeyType.SYMBOL_BACK,
                    width = 1f,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                pressDownListener = { pressPoint, rect, keyItem ->
                    pressDownListener(false, pressPoint, rect, keyItem)
                },
                pressLongClick = pressLongClick,
                pressUpListener = { isLongPress, pressPoint, keyItem ->
                    pressUpListener(false, isLongPress, pressPoint, keyItem)
                }
            )
        }

        // Holds the grid pane's height in pixels, as written by onSizeChanged below; it stays 0
        // until the first measurement.
        var listWidth by remember { mutableStateOf(0) }
        // Splits the symbols into rows of four, and chunked leaves a shorter last row. For
        // example, 45 symbols give 11 rows of four plus one row of one, while 16 give exactly four
        // full rows.
        val gridRows = remember(currentSymbols) {
            currentSymbols.chunked(4)
        }
        // 右侧符号网格
        Box(
            modifier = Modifier
                .weight(8.5f)
                .fillMaxHeight()
                .onSizeChanged { size ->
                    listWidth = size.height
                },
            contentAlignment = Alignment.TopStart
        ) {
            val density = LocalDensity.current
            // 每行高度为列表高度的四分之一，尚未测量时用默认高度
            val itemHeightDp = if (listWidth <= 0 || gridRows.isEmpty()) {
                // Used before the first size callback or for an empty category, so rows get a
                // fixed height instead of one derived from an unmeasured pane.
                50.dp
            } else {
                // Integer-divides the pixel height by four and converts the result to dp. An 800
                // px pane at density 2.0 gives 200 px, or 100 dp, per row, so four rows fill the
                // visible pane and any further rows scroll. Leftover pixels from the division are
                // dropped.
                with(density) { (listWidth / 4).toDp() }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Rows are not given keys, so they are tracked by position, and switching category
                // simply replaces the items in place.
                itemsIndexed(gridRows) { _, rowItems ->
                    Row(
                        modifier = Modifier
                            .height(itemHeightDp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A fresh KeyItem is built for each symbol on every composition, using the
                        // symbol as both display text and output value. A symbol listed twice in a
                        // category gets two cells with the same id.
                        rowItems.forEach { symbol ->
                            val view = KeyItem(
                                id = "symbol_${symbol}",
                                text = symbol,
                                type = KeyItem.KeyType.FULL,
                                outPutValue = symbol
                            )
                            // weight(1f) gives each of the up to four cells an equal share of the
                            // row width, and fillMaxHeight stretches the cell to the row height
                            // set above.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .fillMaxSize()
                                    .antiShakeClickable {
                                        // A symbol tap skips the press-down path: only
                                        // pressUpListener is called, with isDelayUp and
                                        // isLongPress both false and Offset.Zero as the press
                                        // point, because the click handler supplies no touch
                                        // position.
                                        pressUpListener(
                                            false,
                                            false,
                                            Offset.Zero,
                                            view
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // Drawn before the text, so the key background stretches under it
                                // through FillBounds.
                                Image(
                                    painterResource(R.mipmap.symbol_key_bg_content),
                                    null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                // The label is the symbol set as view.text a few lines up. Its
                                // color is whatever KeyItem supplies as textColor, because none is
                                // passed when the item is built.
                                MarqueeText(
                                    text = view.text ?: "",
                                    modifier = Modifier,
                                    fontSize = 16.sp,
                                    color = view.textColor,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                        // Fill remaining spaces if the row has fewer than 4 items
                        for (i in 0 until (4 - rowItems.size)) {
                            // Empty weighted boxes pad a short last row, so its real cells keep
                            // the same width as cells in full rows; a row of one gets three
                            // fillers. Without them, the weights would spread the few real cells
                            // across the whole row.
                            Box(
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}
