/*
 * Builds a chat-style trial screen: a scrolling column with a top bar, a system tip message and
 * the user's messages, covered at the bottom by a fixed 76dp input row. On entry it focuses the
 * text field and asks for the keyboard. Once the keyboard's inset stays positive for 300 ms, it
 * signals keyboardShowedCallBack. The input field reports its window bounds to
 * contentEtRectCallBack, and a Rect from TrySystemTipComponent goes to copyRectCallBack, so a
 * caller can place things against them. Typed text lives in local state; sending from the keyboard
 * or the send box passes it to sendCallBack and clears the field.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.brisarex.components.TopBar
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.ChatMessage
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils
import kotlinx.coroutines.delay

/**
 * 体验页
 */
@Composable
fun TryRootComponent(
    systemChatMessage: ChatMessage,//系统提示消息体
    chatMessages: MutableList<ChatMessage>? = null,//用户聊天消息
    copyCallBack: (String) -> Unit,//复制消息回调
    toUseClick: () -> Unit,//点击更多按钮回调
    keyboardShowedCallBack: () -> Unit,//键盘已弹出回调
    copyRectCallBack: (Rect) -> Unit,//复制按钮的位置回调
    contentEtRectCallBack: (Rect) -> Unit,//输入框的位置回调
    sendCallBack: (String) -> Unit,//发送回调
    onBackClick: () -> Unit = {},
) {
    // This can be null when no software keyboard controller is available, and the safe call below
    // then skips show().
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered so the same instance stays attached to the text field through
    // its focusRequester modifier across recompositions. The Unit-keyed effect runs once each time
    // this composable enters composition.
    val requester = remember { FocusRequester() }
    // 进入页面时请求焦点并弹出键盘
    LaunchedEffect(Unit) {
        requester.requestFocus()
        keyboardController?.show()
    }
    val density = LocalDensity.current
    // Reading the IME inset here recomposes the screen as the keyboard moves. The value is in
    // pixels and is 0 while the keyboard is hidden.
    val imeBottom = WindowInsets.ime.getBottom(density)
    // The effect restarts on every change of imeBottom, which cancels any pending delay. While the
    // keyboard animates, for example 120, 460, then 800 px, only the last value survives 300 ms
    // and fires the callback. Hiding the keyboard (0) fires nothing, and showing it again fires
    // once more.
    LaunchedEffect(imeBottom) {
        if (imeBottom > 0) {
            delay(300)
            keyboardShowedCallBack.invoke()
        }
    }
    // The current input text is held in remembered state, so it is lost when this composable
    // leaves composition.
    val state = remember { mutableStateOf("") }
    // 关键：使用 Box 实现 ABOVE 层级（浮层盖住其他组件）
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color(0xFFF2F7FF))
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 76dp bottom padding matches the input row's height, so the last message can scroll
        // clear of the overlay instead of staying under it.
        Column(
            modifier = Modifier
                .padding(bottom = 76.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                "体验" + VestUtils.appName,
                onBackClick
            )
            // 系统引导提示语
            TrySystemTipComponent(
                systemChatMessage,
                copyCallBack,
                toUseClick,
                { rect -> copyRectCallBack(rect) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A null list shows no user messages. Spacers go only between messages, so three
            // messages get two spacers and the last one gets none.
            chatMessages?.forEachIndexed { index, it ->
                TryUserComponent(it)
                if (index != chatMessages.size - 1) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // 底部输入框浮层，挂在 Box 最下层，视觉在最上层 ABOVE
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(76.dp)
                .background(Color.White)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the field the row's width left over after the 8dp spacer and the
            // 60dp send box.
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFF6F8FB), RoundedCornerShape(6.dp))
                    .focusRequester(requester)
                    .onGloballyPositioned { coordinates ->
                        val rootRect = coordinates.boundsInWindow()
                        // onGloballyPositioned runs after layout whenever the field's position
                        // changes, so this callback can fire many times, for instance as the
                        // keyboard resizes the window.
                        contentEtRectCallBack(rootRect)
                    },
                singleLine = true,
                placeholder = {
                    renderTryRootText()
                },
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                shape = RoundedCornerShape(6.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorResource(R.color.color_00000000),
                    unfocusedBorderColor = colorResource(R.color.color_00000000)
                ),
                readOnly = false,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(
                    onSend = {
                        sendCallBack.invoke(state.value)
                        state.value = ""
                    }
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .fillMaxHeight()
                    .antiShakeClickable {
                        // This does the same as the keyboard's Send action: it passes whatever
                        // text is current, including an empty string, then clears the field.
                        sendCallBack.invoke(state.value)
                        state.value = ""
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "发送",
                    color = Color(0xFF212121),
                    fontSize = 14.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
            }
        }
    }
}

@Composable
@Preview
fun TryRootComponentPreview() {
    val systemChatMessage =
        ChatMessage(
            "1",
            false,
            R.mipmap.ic_launcher,
            "点击任意对话去粘贴，选择喜欢的方式去使用吧～",
            listOf("我有点累了", "我去洗澡了", "嗯嗯")
        )

    val chatMessages = mutableListOf(
        ChatMessage("1", true, R.mipmap.ic_launcher, "点击任意对话去粘贴，选择喜欢的方式去使用吧～"),
        ChatMessage("1", true, R.mipmap.ic_launcher, "点击任意对话去粘贴，选择喜欢的方式去使用吧～"),
        ChatMessage("1", true, R.mipmap.ic_launcher, "点击任意对话去粘贴，选择喜欢的方式去使用吧～"),
    )
    // The eight positional arguments fill systemChatMessage through sendCallBack in order, with
    // empty lambdas for every callback. The trailing lambda binds to onBackClick.
    TryRootComponent(
        systemChatMessage,
        chatMessages,
        {},
        {},
        {},
        {},
        {},
        { }
    ) { }
}
