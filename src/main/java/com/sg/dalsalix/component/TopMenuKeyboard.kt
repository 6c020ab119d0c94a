/*
 * Draws the keyboard's top menu strip: a keyboard-type chooser, then help/reply, voice-change,
 * intimacy, skin and close buttons, each reporting taps through KeyboardListener. It also
 * publishes the chooser's on-screen rectangle. The chooser's window bounds are cached on each
 * layout, the keyboard window's vertical offset arrives over LiveEventBus, and calculateScreenRect
 * adds that offset to the bounds before posting the result on "keyboard_other_rect". Nothing is
 * posted until both a nonzero offset and cached bounds exist, so the second of the two to arrive
 * triggers the post. The offset observer is registered when the composable enters composition and
 * removed when it leaves.
 */
package com.sg.dalsalix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

@Composable
fun TopMenuKeyboard(
    intimacyValue: String,
    modifier: Modifier,
    currKeyboardType: KeyboardType,
    currentInputKeyboardType: KeyboardType,
    keyboardListener: KeyboardListener,
) {
    // 窗口偏移量状态
    var keyboardWindowOffsetY by remember { mutableIntStateOf(0) }
    // 缓存其他按钮区域的边界信息
    val lastOtherBounds = remember { mutableStateOf<Rect?>(null) }
    
    // 窗口偏移量观察者
    val windowOffsetObserver = remember {
        // Remembered so that the exact instance registered below can be passed to removeObserver
        // on dispose. Each value it receives is written to Compose state, which restarts the
        // offset effect keyed on keyboardWindowOffsetY.
        Observer<Int> { offsetY ->
            keyboardWindowOffsetY = offsetY
        }
    }
    
    // 注册窗口偏移量事件监听
    LaunchedEffect(Unit) {
        // As a sticky observer it also gets the last value posted before it registered, so an
        // offset published earlier is not lost. As a forever observer it is not tied to a
        // lifecycle, which is why it must be removed by hand in onDispose.
        LiveEventBus.get<Int>("keyboard_window_offset_y")
            .observeStickyForever(windowOffsetObserver)
    }
    
    // 当窗口偏移变化时，重新计算屏幕坐标
    LaunchedEffect(keyboardWindowOffsetY) {
        // Zero is the initial value, so it is treated as no offset received yet and nothing is
        // posted.
        if (keyboardWindowOffsetY == 0) return@LaunchedEffect
        // Bounds stay null until the chooser's first layout pass. In that case this effect posts
        // nothing and the onGloballyPositioned callback posts instead once layout happens.
        lastOtherBounds.value?.let { windowBounds ->
            val newScreenRect = calculateScreenRect(windowBounds, keyboardWindowOffsetY)
            // 发布更新后的边界信息
            LiveEventBus.get<Rect>("keyboard_other_rect").post(newScreenRect)
        }
    }
    
    // 组件销毁时清理观察者
    DisposableEffect(Unit) {
        onDispose {
            // Without this removal the forever observer would keep receiving offsets after the
            // menu leaves composition.
            LiveEventBus.get<Int>("keyboard_window_offset_y")
                .removeObserver(windowOffsetObserver)
        }
    }

    //  键盘选择
    val bgTopKeyboardChoose =
        when (currKeyboardType) {
            // The seven typing keyboards get the chooser background. Any other type, such as
            // HELP_REPLY_KEYBOARD or SKIN_KEYBOARD, falls to the else branch and shows the normal
            // image.
            KeyboardType.ENGLISH_KEYBOARD -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.PINYIN_26_KEY -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.PINYIN_9_KEY -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.HALF_HANDWRITING_KEYBOARD -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.SK_KEYBOARD -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.NUMBER_KEYBOARD -> R.mipmap.bg_top_keyboard_choose
            KeyboardType.SYMBOL_KEYBOARD -> R.mipmap.bg_top_keyboard_choose
            else -> R.mipmap.bg_top_keyboard_choose_normal
        }

    // Six controls are separated by five equal-weight spacers, so any width left after the
    // controls is split evenly among the gaps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 键盘选择按钮区域
        Row(
            modifier =
                Modifier.align(Alignment.CenterVertically).antiShakeClickable {
                    // If a menu panel is showing, a tap returns to the input keyboard. For
                    // example, with SKIN_KEYBOARD shown and PINYIN_26_KEY as input, the first tap
                    // restores pinyin. A second tap then opens the chooser.
                    if (currKeyboardType != currentInputKeyboardType) {
                        keyboardListener.onKeyboardTypeChanged(currentInputKeyboardType)
                    } else {
                        keyboardListener.onKeyboardTypeChoose()
                    }
                }.onGloballyPositioned { coordinates ->
                    // 缓存当前按钮区域的边界信息
                    val newWindowRect = coordinates.boundsInWindow()
                    // Stored as window-relative bounds on every layout pass, so the offset effect
                    // always shifts the latest position.
                    lastOtherBounds.value = newWindowRect
                    
                    // 只有当窗口偏移量不为0时，才重新计算并发布屏幕坐标
                    if (keyboardWindowOffsetY != 0) {
                        val screenRect = calculateScreenRect(newWindowRect, keyboardWindowOffsetY)
                        LiveEventBus.get<Rect>("keyboard_other_rect").post(screenRect)
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified disables tinting, so the image keeps its own colors.
            Icon(
                painter = painterResource(id = bgTopKeyboardChoose),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight().aspectRatio(1f),
                tint = Color.Unspecified,
            )
        }

        // Weight 1f on all five spacers makes the gaps equal.
        Spacer(modifier = Modifier.weight(1f))

        // 帮助/回复按钮
        Box(
            modifier =
                Modifier.fillMaxHeight().aspectRatio(1f).antiShakeClickable {
                    // Opens the help/reply panel. This is the only button whose icon switches to a
                    // selected image while its panel is shown.
                    keyboardListener.onKeyboardTypeChanged(KeyboardType.HELP_REPLY_KEYBOARD)
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter =
                    painterResource(
                        id =
                            if (currKeyboardType == KeyboardType.HELP_REPLY_KEYBOARD) {
                                // Selected icon, shown while currKeyboardType is
                                // HELP_REPLY_KEYBOARD.
                                R.mipmap.ic_top_menu_help_reply_select
                            } else {
                                R.mipmap.ic_top_menu_help_reply
                            },
                    ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // 变声按钮
        Box(
            modifier =
                Modifier.fillMaxHeight().aspectRatio(1f).antiShakeClickable {
                    // Requests the voice-change panel. Its icon is the same in every state.
                    keyboardListener.onKeyboardTypeChanged(KeyboardType.CHANGE_VOICE_KEYBOARD)
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id=R.mipmap.ic_top_menu_voice_change),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // 亲密度按钮
        Box(
            modifier =
                Modifier.fillMaxHeight().aspectRatio(1f).antiShakeClickable {
                    // Requests the XINDONG_KEYBOARD panel.
                    keyboardListener.onKeyboardTypeChanged(KeyboardType.XINDONG_KEYBOARD)
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_top_menu_xin),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            // Draws the intimacy value over the bottom-end corner of the heart image. Padding is
            // applied before background, so the white fill covers only the text and the 3dp and
            // 10dp gaps stay transparent.
            Text(
                modifier =
                    Modifier
                        .padding(end = 3.dp, bottom = 10.dp)
                        .background(Color.White)
                        .align(Alignment.BottomEnd),
                text = intimacyValue,
                fontSize = 12.sp,
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(modifier = Modifier.weight(1f))

        // 皮肤按钮
        Box(
            modifier =
                Modifier.fillMaxHeight().aspectRatio(1f).antiShakeClickable {
                    // Requests the skin panel.
                    keyboardListener.onKeyboardTypeChanged(KeyboardType.SKIN_KEYBOARD)
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_top_menu_skin),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // 关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_arrow_down),
            contentDescription = null,
            modifier =
                Modifier.fillMaxHeight().aspectRatio(1f).antiShakeClickable {
                    // The close arrow sends onCloseKeyboard instead of a keyboard type.
                    keyboardListener.onCloseKeyboard()
                },
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * TopMenuKeyboard组件预览
 */
@Preview
@Composable
fun TopMenuKeyboardPreView() {
    // With a 56dp height and 9dp vertical padding, the row content is 38dp tall. Each square
    // button is therefore 38dp wide.
    TopMenuKeyboard(
        intimacyValue = "25",
        modifier =
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 15.dp, vertical = 9.dp),
        currKeyboardType = KeyboardType.ENGLISH_KEYBOARD,
        currentInputKeyboardType = KeyboardType.ENGLISH_KEYBOARD,
        keyboardListener =
            object : KeyboardListener {
                // Every callback is empty, so taps in the preview do nothing.
                override fun pressDownListener(
                    isUpperCase: Boolean,
                    offset: Offset,
                    rect: Rect,
                    keyItem: KeyItem,
                ) {
                }

                override fun pressUpListener(
                    isUpperCase: Boolean,
                    isLongPressed: Boolean,
                    offset: Offset,
                    keyItem: KeyItem,
                ) {
                }

                override fun pressLongListener(
                    isLongPressed: Boolean,
                    offset: Offset,
                    rect: Rect,
                    keyItem: KeyItem,
                ) {
                }

                override fun onCandidateChange(
                    isInput: Boolean,
                    candidateList: List<String>?,
                ) {
                }

                override fun onCandidateClick(
                    candidateItem: CandidateItem?,
                    index: Int,
                ) {
                }

                override fun onCloseKeyboard() {
                }

                override fun onKeyboardTypeChanged(type: KeyboardType) {
                }

                override fun onKeyboardTypeChoose() {
                }

                override fun showMoreCandText() {
                }
            },
    )
}

/**
 * 计算更新后的屏幕坐标
 * @param windowBounds 窗口中的坐标
 * @param keyboardWindowOffsetY 键盘窗口Y偏移量
 * @return 包含更新后坐标的Rect
 */
private fun calculateScreenRect(
    windowBounds: Rect,
    keyboardWindowOffsetY: Int,
): Rect {
    // Shifts only the vertical edges, which keeps the rectangle's width and height. For example,
    // window bounds top 10 and bottom 50 with an offset of 800 become top 810 and bottom 850,
    // while left and right are unchanged.
    return Rect(
        left = windowBounds.left,
        top = windowBounds.top + keyboardWindowOffsetY,
        right = windowBounds.right,
        bottom = windowBounds.bottom + keyboardWindowOffsetY
    )
}
