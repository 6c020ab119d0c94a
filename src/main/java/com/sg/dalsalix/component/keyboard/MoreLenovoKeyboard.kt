/*
 * Draws an expanded candidate keyboard as one row with three regions: a scrollable symbol list on
 * the left, a grid of candidate cells four to a row in the middle, and a column of four function
 * keys on the right. Candidate entries from lenovoList are wrapped into KeyItem objects, reversed
 * in full-page mode, split into rows, and sized so that four rows fill the measured height of the
 * middle region. Taps in the left list and in the grid go straight to pressUpListener with
 * Offset.Zero and both flags false. The right-hand keys go through KeyButton, which also receives
 * the press-down and long-press callbacks. The only local state, isFullPage, is flipped by the
 * ZI_CI key and controls both that key's label and the candidate order.
 */
package com.sg.dalsalix.component.keyboard

import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sg.brisarex.components.MarqueeText
import com.sg.brisarex.components.NoPaddingText
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.quanemex.rememberSkinColor
import com.sg.dalsalix.component.KeyButton
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem

/**
 * Every callback receives the KeyItem that was acted on, so callers tell keys apart by its type,
 * text and value rather than by which callback fired.
 */
@Composable
fun MoreLenovoKeyboard(
    modifier: Modifier = Modifier,
    lenovoList: List<CandidateItem>,
    defaultList: List<String>? = null,
    pressDownListener: (Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (Boolean, Boolean, Offset, KeyItem) -> Unit
) {

    // Starts false, so the grid first shows candidates in the order given and the toggle key shows
    // its non-full-page label; the value is kept across recompositions but reset if the composable
    // leaves composition.
    var isFullPage by remember {
        mutableStateOf(false)
    }


    // Because remember is keyed on isFullPage, all four keys are rebuilt on every toggle, though
    // only key3's label actually depends on the mode; the wrapped state is only read, never
    // written.
    val funList by remember(isFullPage) {
        val key1 =
            KeyItem(
                id = "1",
                value = 134,
                drawableBgNormal = R.mipmap.lenovo_key_bg_delete,
                type = KeyItem.KeyType.DELETE
            )

        val key2 =
            KeyItem(
                id = "2",
                drawableBgNormal = R.mipmap.lenovo_key_bg_reset,
                type = KeyItem.KeyType.RESET
            )

        val ziciLabel = if (isFullPage) "字" else "词"
        // The release handler below recognises this key by its ZI_CI type, not by this id, so
        // changing the id does not affect the toggle.
        val key3 =
            KeyItem(
                id = "词字",
                text = ziciLabel,
                drawableBgNormal = R.mipmap.lenovo_key_bg_zici,
                type = KeyItem.KeyType.ZI_CI
            )

        val key4 =
            KeyItem(
                id = "4",
                drawableBgNormal = R.mipmap.lenovo_key_bg_back,
                type = KeyItem.KeyType.LENOVO_BACK
            )

        mutableStateOf(listOf(key1, key2, key3, key4))
    }

    val listTextColor = rememberSkinColor(R.color.color_list_text_color)

    // Recomputed whenever a different lenovoList is passed in, through the remember key. The index
    // in each id keeps ids unique when texts repeat: ["a","a"] gives symbol_a_0 and symbol_a_1.
    // Value keeps the original index even after the full-page reversal, so a listener can map a
    // tap back to its lenovoList position.
    val candidates by remember(lenovoList) {
        derivedStateOf {
            val items = mutableListOf<KeyItem>()
            lenovoList.forEachIndexed { index, item ->
                items.add(
                    KeyItem(
                        id = "symbol_${item.text}_$index",
                        text = item.text,
                        value = index,
                        type = KeyItem.KeyType.LENOVOITEM
                    )
                )
            }
            items
        }
    }

    val selectItems by remember(isFullPage, candidates) {
        // The full page lists the candidates in reverse order, so the last candidate comes first.
        // This is rebuilt when isFullPage or the candidates change.
        mutableStateOf(if (isFullPage) candidates.asReversed() else candidates)
    }

    // This list is created again on every recomposition, not remembered; apart from being the
    // fallback, it also decides the type reported for a tapped left-list entry.
    val defaultSymbolList = mutableListOf<String>(
        "，", "。", "？", "！", "…", "；", "~", ".", "—", "@"
    )

    // A null or empty defaultList both fall back to the built-in symbols, so the left column is
    // never empty.
    val leftList by remember(defaultList) {
        mutableStateOf(
            if (defaultList != null && defaultList.isNotEmpty()) {
                defaultList
            } else {
                defaultSymbolList
            }
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //左侧列表
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.5f), contentAlignment = Alignment.TopStart
        ) {
            // 背景图片
            Image(
                painter = painterResource(id = R.mipmap.lenovo_key_bg_list)
                , contentDescription = null
                , modifier = Modifier.fillMaxSize()
                , contentScale = ContentScale.FillBounds
            )
            LazyColumn(modifier = Modifier.fillMaxSize(), state = rememberLazyListState()) {
                // Each tap builds a fresh KeyItem whose value is the row index. A custom entry
                // equal to one of the built-in symbols is reported as FULL; any other entry is
                // reported as RIGHTLIST.
                itemsIndexed(leftList) { index, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 5.dp)
                            .antiShakeClickable {
                                pressUpListener(
                                    false, false, Offset.Zero,
                                    KeyItem(
                                        id = "item",
                                        value = index,
                                        text = item,
                                        type = if (defaultSymbolList.contains(item)) {
                                            KeyItem.KeyType.FULL
                                        } else {
                                            KeyItem.KeyType.RIGHTLIST
                                        }
                                    ),
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        NoPaddingText(
                            text = item,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                            color = listTextColor
                        )
                    }
                }
            }
        }

        // Stays 0 until the candidate column is first measured, and the row-height code falls back
        // to a fixed height in that case.
        var parentHeightPx by remember { mutableStateOf(0) }

        // 按行分割数据（每行4个）
        val rowsParent = remember(selectItems) { selectItems.chunked(4) }

        //候选区域
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .weight(7f)
                .onSizeChanged { size ->
                    // 记录候选区域高度
                    parentHeightPx = size.height
                }
        ) {
            // Each row is a quarter of the measured height, so four rows fill the region and any
            // further rows scroll. Example: 803 px uses integer division to give 200 px, which is
            // 100.dp at density 2.0. Before the first measurement a row is 50.dp.
            itemsIndexed(rowsParent) { index, rowItems ->
                val density = LocalDensity.current
                val maxRows = 4
                // 行高为候选区域高度的四分之一
                val rowH = if (parentHeightPx > 0 && rowsParent.isNotEmpty()) {
                    with(density) { (parentHeightPx / maxRows).toDp() }
                } else {
                    50.dp
                }
                Row(
                    modifier = Modifier
                        .height(rowH)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // 填充实际数据项
                    rowItems.forEach { item ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .antiShakeClickable {
                                    // Reports the candidate KeyItem unchanged, so value still
                                    // holds its original lenovoList index in either mode.
                                    pressUpListener(
                                        false, false, Offset.Zero, item
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {

                            // 背景图片
                            Image(
                                painter = painterResource(id = R.mipmap.lenovo_key_bg_content)
                                , contentDescription = null
                                , modifier = Modifier.fillMaxSize()
                                , contentScale = ContentScale.FillBounds
                            )
                            // A null text shows as an empty cell label instead of failing.
                            MarqueeText(
                                text = item.text ?: "",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.padding(horizontal = 5.dp)
                            )
                        }

                    }

                    // 填充空白项（保持每行4个）
                    val emptyItemsCount = 4 - rowItems.size
                    // Pads short rows so cells keep a quarter of the width. Example: 6 candidates
                    // give rows of 4 and 2, and the second row gets 2 blank boxes, which keeps its
                    // cells aligned with the row above.
                    repeat(emptyItemsCount) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {}
                    }

                }
            }
        }


        // 右侧按键列表
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Press-down and long-press events pass through to the caller unchanged; only the
            // release callback is intercepted.
            funList.forEach {
                KeyButton(
                    keyItem = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    pressDownListener = pressDownListener,
                    pressLongClick = pressLongClick
                ) { isTap, offset, key ->
                    // 词字键切换整页，其他按键上报抬起事件
                    if (key.type == KeyItem.KeyType.ZI_CI) {
                        // The toggle is handled here and never reaches pressUpListener. Flipping
                        // the state rebuilds funList with the other label and makes selectItems
                        // switch between the original and the reversed order.
                        isFullPage = !isFullPage
                    } else {
                        pressUpListener(false, isTap, offset, key)
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun MoreLenovoKeyboardPreview() {
    // The four identical texts show the index suffix keeping candidate ids distinct.
    val symbolList = listOf<CandidateItem>(
        CandidateItem(text = "测"),
        CandidateItem(text = "测"),
        CandidateItem(text = "测"),
        CandidateItem(text = "测"),
        )

    // This list replaces the built-in symbols in the left column, and none of its entries equals a
    // built-in symbol, so a tap on any of them would be reported as RIGHTLIST.
    val testSymbolList = mutableListOf<String>(
        ",", ",", ",", ",", ",", ",", ",", ","
    )

    val pressDownListener = { _: Offset, _: Rect, _: KeyItem ->
    }

    val pressLongClick = { _: Boolean, _: Offset, _: Rect, _: KeyItem ->
    }
    val pressUpListener = { _: Boolean, _: Boolean, _: Offset, _: KeyItem ->
    }
    MoreLenovoKeyboard(
        lenovoList = symbolList,
        defaultList = testSymbolList,
        pressDownListener = pressDownListener,
        pressLongClick = pressLongClick,
        pressUpListener = pressUpListener
    )
}
