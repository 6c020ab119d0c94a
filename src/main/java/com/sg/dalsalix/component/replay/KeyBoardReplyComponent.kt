/*
 * Draws a reply keyboard with four parts: a content area on top, a paged 3×3 grid of persona
 * cells, a fixed column of four keys on the right, and a page indicator. Key presses, persona taps
 * and content-area taps are passed to the caller's callbacks. The window bounds of three elements
 * are recorded as they are laid out: the content area, the send key and the sixth persona cell.
 * Once a non-zero vertical window offset arrives on a sticky LiveEventBus channel, each rect is
 * shifted by it and posted on its own channel. The first effect subscribes, and disposal
 * unsubscribes the same remembered observer.
 */
package com.sg.dalsalix.component.replay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.components.PageIndicatorComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.dalsalix.component.KeyButton
import com.sg.dalsalix.model.KeyItem
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.um.StatConstants
import com.sg.um.UmManager

/**
 * 回复键盘组件
 */
@Composable
fun KeyBoardReplyComponent(
    modifier: Modifier = Modifier,
    inputText: String? = null,
    persona: PersonaBean?,
    personaList: List<PersonaBean>? = null,
    pressDownListener: (showPopKey: Offset, inputButtonRect: Rect, keyItem: KeyItem) -> Unit,
    pressLongClick: (showPopKey: Boolean, popOffset: Offset, inputButtonRect: Rect, keyItem: KeyItem) -> Unit,
    pressUpListener: (
        showPopKey: Boolean,
        showPopPanel: Boolean,
        dragOffset: Offset,
        keyItem: KeyItem
    ) -> Unit,
    onPersonaItemClick: (Boolean, PersonaBean?) -> Unit,
    onAnalysisClick: () -> Unit,
    initPersonaList: () -> Unit,
) {
    // 计算页数
    val pageSize = 3 * 3 // 每页 3行3列
    // Splits the personas into pages of nine, so 20 personas give pages of 9, 9 and 2, while a
    // null list gives null pages.
    val personaPages = personaList?.chunked(pageSize)
    // The page count becomes 0 when there are no pages, so the pager shows nothing and the
    // indicator below gets a count of 0.
    val personaPagerState = rememberPagerState(pageCount = { personaPages?.size ?: 0 })

    val mContext = LocalContext.current


    // 按键定义
    val rightKeyList = listOf(
        // 粘贴
        KeyItem(
            id = "1",
            text = "粘贴",
            drawableBgNormal = R.mipmap.bg_key_zhantie_normal,
            type = KeyItem.KeyType.PASTE,
            width = 1f
        ),
        // 回退
        KeyItem(
            id = "2",
            text = "退回",
            drawableBgNormal = R.mipmap.bg_replay_menu,
            type = KeyItem.KeyType.RETURN,
            width = 1f
        ),
        // 清空
        KeyItem(
            id = "3",
            text = "清空",
            drawableBgNormal = R.mipmap.bg_replay_menu,
            type = KeyItem.KeyType.CLEAR,
            width = 1f
        ),
        // 发送
        KeyItem(
            id = "4",
            text = "发送",
            drawableBgNormal = R.mipmap.bg_replay_menu,
            type = KeyItem.KeyType.SEND,
            width = 1f
        ),
    )

    // Zero means no offset has been received, so every posting path below checks for non-zero and
    // posts nothing until a real offset arrives.
    val keyboardWindowOffsetY = remember { mutableIntStateOf(0) }

    // 记录解析内容区的原始窗口bounds
    val lastParseContentBounds = remember { mutableStateOf<Rect?>(null) }
    // 记录发送按钮的原始窗口bounds
    val lastSendButtonBounds = remember { mutableStateOf<Rect?>(null) }
    // 记录人格列表的原始窗口bounds
    val lastPersonaBounds = remember { mutableStateOf<Pair<Rect, PersonaBean>?>(null) }

    // 订阅偏移量更新
    val offsetYObserver = remember {
        // The observer is remembered so that the instance registered below is the same one removed
        // on dispose; a fresh instance per recomposition would leave the registered one attached.
        Observer<Int> { offsetY ->
            keyboardWindowOffsetY.intValue = offsetY
        }
    }

    // 初始化数据
    LaunchedEffect(Unit) {
        // 初始化人格数据
        initPersonaList()

        // A sticky subscription hands over the last value already posted on this channel, so an
        // offset sent before this keyboard appeared still applies. The forever form is not tied to
        // a lifecycle, which is why the DisposableEffect removes it.
        LiveEventBus.get<Int>("keyboard_window_offset_y")
            .observeStickyForever(offsetYObserver)
    }

    // 监听偏移变化并通过 LiveEvent 发送屏幕坐标
    LaunchedEffect(keyboardWindowOffsetY.intValue) {
        // This effect reruns whenever the offset changes and re-posts every rect recorded so far.
        // Layout can finish before the offset arrives, so this path covers bounds captured
        // earlier, while the onGloballyPositioned callbacks cover later layout changes.
        if (keyboardWindowOffsetY.intValue != 0) {
            // 发送解析内容区
            lastParseContentBounds.value?.let { windowBounds ->
                val screenRect = calculateScreenRect(windowBounds, keyboardWindowOffsetY.intValue)
                LiveEventBus.get<Rect>("keyboard_parser_content_rect").post(screenRect)
            }
            
            // 发送右侧发送按键
            lastSendButtonBounds.value?.let { windowBounds ->
                val screenRect = calculateScreenRect(windowBounds, keyboardWindowOffsetY.intValue)
                // Posted only if the send key has been laid out, since its bounds are recorded
                // solely for the SEND key.
                LiveEventBus.get<Rect>("keyboard_replay_send_rect").post(screenRect)
            }

            // 发送下标为5的人格
            lastPersonaBounds.value?.let { (windowBounds, persona) ->
                val screenRect = calculateScreenRect(windowBounds, keyboardWindowOffsetY.intValue)
                // The persona rect is posted together with the PersonaBean of the cell it belongs
                // to, so a receiver knows which persona sits at that spot.
                LiveEventBus.get<Pair<Rect, PersonaBean?>>("keyboard_persona_rect").post(screenRect to persona)
            }
        }
    }

    // 清理
    DisposableEffect(Unit) {
        // Unsubscribes the observer registered in the first LaunchedEffect; without this it would
        // keep writing to state of a keyboard that has left composition.
        onDispose {
            LiveEventBus.get<Int>("keyboard_window_offset_y")
                .removeObserver(offsetYObserver)
        }
    }

    // The outer column gives the main row all space left after the two spacers and the indicator.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.weight(1f).fillMaxWidth()
        ) {

            // Inside the left column the content area has weight 1 and the persona grid weight 3,
            // so the content area takes a quarter of the height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // 上半部分内容展示区
                ReplyContentAreaComponent(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .antiShakeClickable {
                            // 如果当前输入框没有内容
                            if(inputText.isNullOrEmpty()){
                                // With an empty input, tapping the content area sends the same
                                // press-up event as the paste key, with no popups and a zero
                                // offset. This KeyItem sets no background drawable or width,
                                // unlike the paste entry in rightKeyList.
                                pressUpListener(
                                    false, false, Offset.Zero, KeyItem(
                                        id = "1",
                                        text = "粘贴",
                                        type = KeyItem.KeyType.PASTE,
                                    )
                                )
                            }
                        }
                        .onGloballyPositioned { coordinates ->
                            val windowBounds = coordinates.boundsInWindow()
                            // The bounds are saved before the offset check so that the offset
                            // effect can still post them if the offset arrives later.
                            lastParseContentBounds.value = windowBounds
                            // 如果偏移量已设置，立即发送屏幕坐标
                            if (keyboardWindowOffsetY.intValue != 0) {
                                val screenRect = calculateScreenRect(
                                    windowBounds,
                                    keyboardWindowOffsetY.intValue
                                )
                                // This direct post covers layout changes after the offset is set,
                                // such as a resize, which would not rerun the effect keyed on the
                                // offset.
                                LiveEventBus.get<Rect>("keyboard_parser_content_rect")
                                    .post(screenRect)
                            }
                        },
                    aiKeyText = inputText,
                    onEvent = pressUpListener,
                    requestAnalysisPromotion = onAnalysisClick
                )

                Box(
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxWidth()
                ) {
                    // 人格列表 - 使用 HorizontalPager 实现左右切页
                    HorizontalPager(
                        state = personaPagerState,
                        modifier = Modifier.fillMaxSize()

                    ) { page ->

                        // 该页的数据
                        val pageItems = personaPages?.get(page)

                        // On the last page pageItems may hold fewer than nine personas; the grid
                        // pads the rest.
                        ReplyGridPage(
                            bean = persona,
                            list = pageItems,
                            rectCallBack = { windowBounds, personaItem ->
                                // 记录原始窗口bounds
                                lastPersonaBounds.value = windowBounds to personaItem
                                // 如果偏移量已设置，立即发送屏幕坐标
                                if (keyboardWindowOffsetY.intValue != 0) {
                                    val screenRect = calculateScreenRect(
                                        windowBounds,
                                        keyboardWindowOffsetY.intValue
                                    )
                                    LiveEventBus.get<Pair<Rect, PersonaBean?>>("keyboard_persona_rect")
                                        .post(screenRect to personaItem)
                                }
                            },
                            onItemClick = { personaItem ->  // 添加点击事件回调
                                personaItem?.let {
                                    // The statistic is recorded only for a non-null persona, but
                                    // onPersonaItemClick still runs with null, always passing
                                    // false as its first argument.
                                    UmManager.stat(StatConstants.Keyboard_Persona_Click, mapOf("persona" to it.name.toString()))
                                }
                                onPersonaItemClick(false, personaItem)
                            }
                        )
                    }
                }
            }

            // A fixed 70dp key column; each of the four keys has weight 1f, so they share its
            // height equally.
            Column(
                modifier = Modifier
                    .width(70.dp)
                    .fillMaxHeight()
            ) {
                rightKeyList.forEach {
                    // KeyButton's three-value press-up callback is widened to the four-value one:
                    // the first slot gets false, and KeyButton's first and second values fill the
                    // showPopPanel and dragOffset slots.
                    KeyButton(
                        keyItem = it,
                        modifier = Modifier
                            .weight(it.width)
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                // 记录发送按钮的原始窗口bounds
                                if (it.type == KeyItem.KeyType.SEND) {
                                    // Only the SEND key records bounds; the other three keys
                                    // ignore positioning.
                                    val windowBounds = coordinates.boundsInWindow()
                                    lastSendButtonBounds.value = windowBounds
                                    // 如果偏移量已设置，立即发送屏幕坐标
                                    if (keyboardWindowOffsetY.intValue != 0) {
                                        val screenRect = calculateScreenRect(
                                            windowBounds,
                                            keyboardWindowOffsetY.intValue
                                        )
                                        LiveEventBus.get<Rect>("keyboard_replay_send_rect")
                                            .post(screenRect)
                                    }
                                }
                            },
                        false,
                        pressDownListener = pressDownListener,
                        pressLongClick = pressLongClick,
                        pressUpListener = { showPopKey, inputButtonRect, keyItem ->
                            pressUpListener(
                                false, showPopKey, inputButtonRect, keyItem
                            )
                        }
                    )
                }
            }
        }

        // Fixed gap between the key area and the page indicator.
        Spacer(
            modifier = Modifier.height(18.dp)
        )

        // 底部分页控件
        PageIndicatorComponent(
            pagerCount = personaPages?.size ?: 0,
            currentPage = personaPagerState.currentPage,
            Color(0xFF646AFE),
            Color(0xFFBFBCBC)
        )
        // Bottom margin below the indicator.
        Spacer(
            modifier = Modifier.height(13.dp)
        )
    }
}

// 计算屏幕坐标的辅助函数
private fun calculateScreenRect(windowBounds: Rect, offsetY: Int): Rect {
    // Only the vertical axis is shifted. For example, window bounds with top 100 and bottom 180
    // and an offset of 600 become top 700 and bottom 780, with left and right unchanged.
    return Rect(
        left = windowBounds.left,
        top = windowBounds.top + offsetY.toFloat(),
        right = windowBounds.right,
        bottom = windowBounds.bottom + offsetY.toFloat()
    )
}

/**
 * Returns an empty list, so the preview shows zero pages and an empty grid.
 */
private fun getDefaultReplyItems(): List<PersonaBean> {
    return ArrayList()
}

// 每页的网格项目
@Composable
fun ReplyGridPage(
    bean: PersonaBean?,
    list: List<PersonaBean>?,
    rectCallBack: (Rect, personaBean: PersonaBean) -> Unit,
    onItemClick: (PersonaBean?) -> Unit, // 添加点击事件回调，接收PersonaBean
) {
    // Lays out one page as three rows of three equal-weight cells, mapping each cell to index row
    // * 3 + column.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 3行
        repeat(3) { row ->
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                repeat(3) { column ->
                    val index = row * 3 + column
                    // Cells past the end of the page's list become weighted spacers, keeping
                    // columns aligned. A two-item page fills cells 0 and 1, and the other seven
                    // are blank.
                    if (index < (list?.size ?: 0)) {
                        val item = list?.get(index)
                        ReplyGridItem(
                            modifier = Modifier.weight(1f).fillMaxHeight().onGloballyPositioned { coordinates ->
                                val personaItem = list?.get(index)
                                // Only index 5, the rightmost cell of the middle row, reports
                                // bounds. Every page with at least six items does this, and each
                                // report overwrites the parent's stored persona bounds, so the
                                // last one laid out wins.
                                if (index == 5 && personaItem != null) {
                                    rectCallBack(coordinates.boundsInWindow(), personaItem)
                                }
                            },
                            selectedItem = item,
                            itemData = bean,
                            onItemClick = {
                                onItemClick(list?.get(index)) // 传递PersonaBean到父组件
                            }
                        )
                    } else {
                        // 占位，保持网格布局
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Preview with a 40-character input and an empty persona list, where every callback does nothing.
 */
@Preview
@Composable
fun KeyBoardReplyComponentPre() {
    // The initPersonaList lambda builds an empty list and discards it, so nothing is loaded in the
    // preview.
    KeyBoardReplyComponent(
        modifier = Modifier.fillMaxWidth().height(290.dp),
        inputText = "1111111111111111111111111111111111111111",
        persona = null,
        personaList = getDefaultReplyItems(),
        pressDownListener = { showPopKey, inputButtonRect, keyItem ->  },
        pressLongClick = { showPopKey, showPopKey1, inputButtonRect, keyItem ->  },
        pressUpListener = { showPopKey, showPopPanel, dragOffset, keyItem ->  },
        onPersonaItemClick = { showPanel, personaBean ->  },
        onAnalysisClick = {},
        initPersonaList = { getDefaultReplyItems() }
    )
}
