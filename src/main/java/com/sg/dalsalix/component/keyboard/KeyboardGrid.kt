/*
 * Lays out a Compose keyboard from rows of KeyItem data, and supplies a touch modifier that turns
 * raw motion events into press, long-press and release callbacks. KeyboardGrid decides whether the
 * first row becomes a vertical side column, with a scrollable candidate list above one key. It
 * then places the remaining rows in weighted Rows of KeyButton. Its three listeners pass to each
 * KeyButton unchanged, while a tapped candidate goes straight to pressUpListener as a synthetic
 * KeyItem. onLongPressListener keeps press state per key, reports positions in window coordinates,
 * and uses a main-thread Handler to fire the long press after a fixed delay.
 */
package com.sg.dalsalix.component.keyboard

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.NinePathImageComponent
import com.sg.brisarex.components.NoPaddingText
import com.sg.brisarex.utils.VibrationSoundManager
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.quanemex.SkinManager
import com.sg.quanemex.rememberSkinColor
import com.sg.dalsalix.component.KeyButton
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType
import com.sg.brivotra.api.mineProviderApi
import com.sg.brivotra.api.vibrationEnabled
import com.sg.brivotra.api.soundEnabled

/**
 * 键盘网格组件
 * 负责渲染所有按键
 * @param keyboardType 键盘类型
 * @param keyRows 按键数据 (行列表)
 * @param pressUpListener 点击回调
 */
@Composable
fun KeyboardGrid(
    keyboardType: KeyboardType,
    keyRows: List<List<KeyItem>>,
    flag: Boolean = false,
    symbolList: List<String> = mutableListOf("，","。","？","！","…","；","~",".","—","@"),
    searchList: List<String> = mutableListOf(),//右侧候选列表
    pressDownListener: (Offset, Rect, KeyItem) -> Unit,
    pressLongClick: (Boolean, Offset, Rect, KeyItem) -> Unit,
    pressUpListener: (Boolean, Offset, KeyItem) -> Unit
) {
    val context = LocalContext.current
    // Skin colour for the candidate text in the side column's list.
    val listTextColor = rememberSkinColor(R.color.color_list_text_color)
    // The symbol list is the fallback whenever there are no search results, so safeCandidates is
    // empty only when both lists are empty.
    val safeCandidates =
        if (searchList.isEmpty()) {
            symbolList
        }else{
            searchList
        }

    Row(modifier = Modifier.fillMaxSize()) {
        // Because && binds tighter than ||, all rows stay here unless the type is PINYIN_9_KEY,
        // NUMBER_KEYBOARD or SK_KEYBOARD and both the candidates and the rows are non-empty.
        // Example: a PINYIN_9_KEY board with four rows and the ten default symbols shows only rows
        // 1 to 3 here. The value is remembered with keyRows as its only key.
        val effectiveKeyRows by remember(keyRows) {
            derivedStateOf {
                if (keyboardType != KeyboardType.PINYIN_9_KEY &&
                    keyboardType != KeyboardType.NUMBER_KEYBOARD &&
                    keyboardType != KeyboardType.SK_KEYBOARD ||
                    safeCandidates.isEmpty() || keyRows.isEmpty()
                ) {
                    keyRows
                } else {
                    keyRows.subList(1, keyRows.size)
                }
            }
        }

        // Uses the same condition as effectiveKeyRows, so the first row appears either in the side
        // column or among the rows, never in both and never in neither.
        val specialRow by remember(keyRows) {
            derivedStateOf {
                if (keyboardType != KeyboardType.PINYIN_9_KEY &&
                    keyboardType != KeyboardType.NUMBER_KEYBOARD &&
                    keyboardType != KeyboardType.SK_KEYBOARD ||
                    safeCandidates.isEmpty() || keyRows.isEmpty()
                ) {
                    null
                } else {
                    keyRows.first()
                }
            }
        }

        // 处理拼音键盘的特殊逻辑：将第一行单独竖排显示
        specialRow?.let { row ->
            val specialKey = row.first()
            // 宽度按该按键的宽度占比，填满高度
            Column(modifier = Modifier.fillMaxHeight().weight(specialKey.width)) {
                // The candidate area takes weight 3 against the key's weight 1 below it, so it
                // fills three quarters of the column height. The column's width is the first key's
                // width weighed against the 8.5 of the key area; a width of 1.5 gives 1.5 / 10, or
                // 15 percent.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(3f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Drawn first inside the Box, so the candidate list renders on top of the
                    // first key's normal background.
                    val drawable = SkinManager.getDrawable(context, specialKey.drawableBgNormal)
                    NinePathImageComponent(
                        modifier = Modifier.fillMaxSize(),
                        drawable = drawable,
                        scaleType = ImageView.ScaleType.FIT_XY,
                    )
                    // A click on an item calls pressUpListener directly, with long press false and
                    // a zero offset, so pressDownListener and pressLongClick never fire for
                    // candidates.
                    LazyColumn(
                        state = rememberLazyListState(),
                        modifier = Modifier.padding(vertical = 10.dp).fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = {
                            itemsIndexed(safeCandidates) { index, item ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 5.dp)
                                        .antiShakeClickable {
                                            // Symbols are sent as FULL keys and search results as
                                            // RIGHTLIST keys. value holds the position in the list
                                            // shown.
                                            val keyTypeTemp = if (searchList.isEmpty()){
                                                KeyItem.KeyType.FULL
                                            }else{
                                                KeyItem.KeyType.RIGHTLIST
                                            }
                                            pressUpListener.invoke(
                                                false,
                                                Offset.Zero,
                                                KeyItem(
                                                    id = "item",
                                                    text = item,
                                                    value = index,
                                                    type = keyTypeTemp,
                                                )
                                            )
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    NoPaddingText(
                                        text = item,
                                        color = listTextColor, fontSize = 20.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        })
                }
                // The bottom of the side column shows row.last(), while row.first() only supplies
                // the background and the width; in a one-key row the same key fills both roles.
                KeyButton(
                    keyItem = row.last(),
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    pressDownListener = pressDownListener,
                    pressLongClick = pressLongClick,
                    pressUpListener = pressUpListener,
                )
            }
        }
        // 右侧剩余区域：剩余按键 (每一行水平排列)
        Column(modifier = Modifier.weight(8.5f).fillMaxHeight()) {
            // Each row gets weight 1, so the rows share the height equally, and each key's width
            // acts as its weight within its row.
            effectiveKeyRows.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(bottom = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                ) {
                    row.forEach { key ->
                        KeyButton(
                            keyItem = key,
                            modifier = Modifier.fillMaxHeight().weight(key.width),
                            pressDownListener = pressDownListener,
                            pressLongClick = pressLongClick,
                            pressUpListener = pressUpListener
                        )
                    }
                }
            }
        }
    }
}

/**
 * 按下、长按、移动与抬起的触摸监听
 * 按下后延时触发长按回调，移动时持续回调当前位置（窗口坐标）
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.onLongPressListener(
    key: String,
    pressDownListener: (Offset, Rect) -> Unit,
    pressLongClick: (Boolean, Offset, Rect) -> Unit,
    pressUpListener: (Boolean, Offset) -> Unit,
): Modifier = composed {
    // All press state is remembered per key, so a new key value starts with fresh flags, bounds,
    // Handler and Runnable.
    var isLongPress by remember(key) { mutableStateOf(false) }
    var bounds by remember(key) { mutableStateOf(Rect.Zero) }
    var touchOffset by remember(key) { mutableStateOf(Offset.Zero) }
    // Handler on the main looper, so the long-press runnable runs on the UI thread, where the
    // Compose state it writes lives.
    val handler = remember(key) { Handler(Looper.getMainLooper()) }
    // Runs only if no up or cancel arrives within longPressDelay; it marks the gesture as long, so
    // later moves and the final release report true.
    val longPressRunnable = remember(key) {
        Runnable {
            isLongPress = true
            pressLongClick(true, touchOffset, bounds)
        }
    }
    var isPressed by remember(key) { mutableStateOf(false) }
    // Milliseconds between the down event and the long-press callback.
    val longPressDelay = 300L

    // Removes a pending long press when the modifier leaves composition or the key changes, so the
    // callback cannot fire for a key that is no longer shown.
    DisposableEffect(key) {
        onDispose {
            handler.removeCallbacks(longPressRunnable)
        }
    }

    // Window bounds are stored on every layout pass and added to the local touch position.
    // Example: bounds with left 100 and top 500 and a touch at (20, 30) give (120, 530).
    onGloballyPositioned { rect ->
        bounds = rect.boundsInWindow()
    }.pointerInteropFilter { event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // While a press is active, a second finger's down is ignored; only pointer index 0
                // is read.
                if (!isPressed) {
                    isPressed = true
                    isLongPress = false
                    handler.removeCallbacks(longPressRunnable)
                    val x = event.getX(0) + bounds.left
                    val y = event.getY(0) + bounds.top
                    // Vibration and sound each play only when the provider exists and has that
                    // option on; a null provider skips both.
                    if (mineProviderApi?.vibrationEnabled == true) {
                        VibrationSoundManager.performVibration()
                    }
                    if (mineProviderApi?.soundEnabled == true) {
                        VibrationSoundManager.performSound()
                    }
                    touchOffset = Offset(x, y)
                    pressDownListener(touchOffset, bounds)
                    // The delay starts after pressDownListener returns, so the down callback
                    // always comes before any long-press callback.
                    handler.postDelayed(longPressRunnable, longPressDelay)
                }
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.getX(0) + bounds.left
                val y = event.getY(0) + bounds.top
                touchOffset = Offset(x, y)
                // Called on every move with the current flag, which stays false until the runnable
                // has run, so listeners must check it.
                pressLongClick(isLongPress, touchOffset, bounds)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // The guard means a release with no active press reports nothing; a POINTER_UP
                // from a second finger also ends the press.
                if (isPressed) {
                    isPressed = false
                    handler.removeCallbacks(longPressRunnable)
                    // The listener receives isLongPress before it is reset for the next gesture.
                    pressUpListener(isLongPress, touchOffset)
                    isLongPress = false
                }
                true
            }

            else -> false
        }
    }
}
