/*
 * Builds the Compose tree for an input-method keyboard from one KeyboardData value that carries
 * both state and callbacks. KeyBoardRoot first works out the input area height from the screen
 * width. It then asks for engine initialisation for the current input keyboard type. Finally it
 * stacks a header above the input area and layers full-width panels over both in a bottom-aligned
 * Box. Each child reads its flags and lists from the shared KeyboardState and passes user events
 * to KeyboardCallbacks, so a panel's visibility is set only by state values. Engine initialisation
 * is remembered across recompositions and starts again only when the input keyboard type changes.
 */
package com.sg.dalsalix.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradara.hw.DWApi
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.quanemex.R
import com.sg.quanemex.SkinSupport
import com.sg.quanemex.rememberSkinColor
import com.sg.dalsalix.component.keyboard.MoreLenovoKeyboard
import com.sg.dalsalix.component.replay.AnalysisLoadingComponent
import com.sg.dalsalix.component.replay.ContentAnalysisComponent
import com.sg.dalsalix.component.replay.KeyBoardReplyComponent
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponent
import com.sg.dalsalix.component.voicechange.RecordPermissionTipComponent
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.listener.PersonaListener
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.beldelix.Logger
import com.sg.beldelix.getScreenWidthDp
import com.sg.beldelix.getScreenWidthPx

/**
 * Layout height follows currentKeyboardType, but engine initialisation follows
 * currentInputKeyboardType. The two fields are read separately and may hold different types.
 */
@Composable
fun KeyBoardRoot(keyboardData: KeyboardData) {
    val state = keyboardData.state
    val callbacks = keyboardData.callbacks
    // Only the half-screen handwriting keyboard uses its own height ratio. Every other type,
    // including panels such as voice change or reply, shares the input keyboard ratio.
    val rowHeightAspectRatio = if (state.currentKeyboardType == KeyboardType.HALF_HANDWRITING_KEYBOARD) {
        KeyboardDimensions.handwritingKeyboardHeightAspectRatio
    } else {
        KeyboardDimensions.inputKeyboardHeightAspectRatio
    }
    // Height is screen width divided by the ratio, truncated by toInt. For a 1080 px wide screen
    // and a ratio of 1.5 it gives 720 px. The pixel value goes only to engine initialisation and
    // the dp value only to layout.
    val inputKeyboardHeightPx = (getScreenWidthPx() / rowHeightAspectRatio).toInt()
    val inputKeyboardHeight = (getScreenWidthDp() / rowHeightAspectRatio).toInt()

    KeyboardInitializer(
        currentInputKeyboardType = state.currentInputKeyboardType,
        inputKeyboardHeightPx = inputKeyboardHeightPx
    )
    // The Box wraps to its tallest child and aligns children without their own alignment to the
    // bottom centre. The header-and-input column therefore stays at the bottom, and a taller
    // overlay such as the enlarged analysis panel reaches upward above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            KeyboardHeader(state, callbacks)

            KeyboardInputArea(
                state = state,
                callbacks = callbacks,
                inputKeyboardHeight = inputKeyboardHeight.dp
            )
        }

        // Overlays are composed after the column, so they draw on top of it. Their height adds the
        // top menu height to the input area, so they cover the header as well.
        OverlayPanels(
            state = state,
            callbacks = callbacks,
            rowHeight = inputKeyboardHeight.dp + KeyboardDimensions.topMenuHeight
        )
    }
}

@Composable
private fun BoxScope.OverlayPanels(
    state: KeyboardState,
    callbacks: KeyboardCallbacks,
    rowHeight: Dp
) {
    // Content analysis (type 2) gets one and a half times the normal height, so 300 dp becomes 450
    // dp. Any other value, including type 1, keeps rowHeight.
    val analysisRowHeight = Dp(rowHeight.value * 1.5f)
    val currentAnalysisRowHeight = if (state.showAnalysisType == 2) {
        analysisRowHeight
    } else {
        rowHeight
    }
    AnalysisPanels(state, callbacks, currentAnalysisRowHeight)

    // The long-press popup is pinned to the top-left corner and placed by the stored offset and
    // key rect rather than by Box alignment. It fades in and out over 50 ms.
    AnimatedVisibility(
        visible = state.isShowMorePopup,
        modifier = Modifier.align(Alignment.TopStart),
        enter = fadeIn(
            animationSpec = tween(50)
        ),
        exit = fadeOut(
            animationSpec = tween(50)
        ),
    ) {
        // The popup reports only an index into the alternatives of morePopupKeyItem, and that
        // index is passed unchanged to longPressSelectIndex.
        MoreInputPopup(
            modifier = Modifier.align(Alignment.TopStart),
            offset = state.morePopupOffset,
            rect = state.morePopupRect,
            item = state.morePopupKeyItem,
            selectedListener = { index ->
                callbacks.longPressSelectIndex(index)
            }
        )
    }

    // The skin colour lookup sits inside the condition, so it is only composed while the
    // first-candidate popup is visible.
    if (state.isShowCandidateFirstPopup) {
        val textColor = rememberSkinColor(colorId = R.color.color_candidate_unselect_text)
        CandidateFirstPopup(textColor, state.candidateFirst)
    }

    // The permission tip, record popup, voice panel, VIP and login panels all take the full
    // overlay height. They are independent ifs, so when several flags are set at once the one
    // composed later draws on top.
    if (state.isShowRecordAudioPermission) {
        RecordPermissionTipComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .background(Color(0xFFF2F2F2)),
            gotoPermissionClick = callbacks.gotoPermissionClick,
            backCallBack = callbacks.backToKbCallBack
        )
    }
    if (state.isShowRecordPopup) {
        KeyBoardRecordPopup(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            onStart = callbacks.recordStartCallBack,
            onRecordingCallback = callbacks.recordingCallBack,
            onFinish = callbacks.recordFinishCallBack
        )
    }

    // The voice changer is driven by currentKeyboardType rather than a show flag. Along with its
    // callbacks it receives the record permission flag and the voice lists from state.
    if (state.currentKeyboardType == KeyboardType.CHANGE_VOICE_KEYBOARD) {
        KeyboardVoiceComponent(
            voiceClassicInfo = state.voiceClassicInfo,
            voiceItemBeanList = state.voiceItemBeanList,
            isRecordAudioPermission = state.isRecordAudioPermission,
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            getVoiceDataList = callbacks.getVoiceDataList,
            initDataCallBack = callbacks.initDataCallBack,
            backToKbCallBack = callbacks.backToKbCallBack,
            gotoPermissionClick = callbacks.gotoPermissionClick,
            errorCallBack = callbacks.errorCallBack,
            vipCheckCallBack = callbacks.vipCheckCallBack,
            preparedCallBack = callbacks.preparedCallBack,
            courseCallBack = callbacks.courseCallBack,
            loginCheckCallBack = callbacks.loginCheckCallBack,
            receiveAudioDataCallBack = callbacks.receiveAudioDataCallBack,
            freeSpinCallBack = callbacks.freeSpinCallBack
        )
    }

    // The VIP and login prompts use the same three-colour vertical gradient background, built
    // again each time their branch composes.
    if (state.isShowVip) {
        val colorList = listOf(Color(0xFFF6C4FC), Color(0xFFADC4FF), Color(0xFF9291E7))
        val colorBrushList = Brush.verticalGradient(colors = colorList)
        KeyboardVipComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .background(colorBrushList)
                .antiShakeClickable {

                },
            vipCloseCallBack = callbacks.vipCloseCallBack,
            vipOpenCallBack = callbacks.vipOpenCallBack
        )
    }
    if (state.isShowLogin) {
        val colorList = listOf(Color(0xFFF6C4FC), Color(0xFFADC4FF), Color(0xFF9291E7))
        val colorBrushList = Brush.verticalGradient(colors = colorList)
        KeyboardLoginTipComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .background(colorBrushList)
                .antiShakeClickable {

                },
            closeCallBack = callbacks.loginCloseCallBack,
            loginCallBack = callbacks.loginCallBack
        )
    }
    // The loading indicator is always composed and gets visibility as a parameter rather than
    // through an if. It therefore keeps its place in the composition whether shown or not.
    LoadingComponent(
        modifier = Modifier.fillMaxWidth().height(rowHeight),
        visible = state.isLoading,
        text = "加载中..."
    )
    // The toast is composed last, so when it is shown it draws above every other overlay panel.
    ToastPanel(message = state.toastMessage, rowHeight = rowHeight)
}

/**
 * Shows at most one analysis panel: type 1 the loading view and type 2 the result view. Either one
 * appears only when aiKeyText is non-null and non-empty. Any other type, a null text or an empty
 * text shows nothing.
 */
@Composable
private fun AnalysisPanels(
    state: KeyboardState,
    callbacks: KeyboardCallbacks,
    rowHeight: Dp
) {
    // The loading view gets the text being analysed and the callback that returns to the reply
    // keyboard.
    if (state.showAnalysisType == 1 && state.aiKeyText?.isNotEmpty() == true) {
        AnalysisLoadingComponent(
            Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .background(Color(0xFFF9FAFB))
                .antiShakeClickable {

                },
            state.aiKeyText,
            callbacks.backToReplayCallBack
        )
    } else if (state.showAnalysisType == 2 && state.aiKeyText?.isNotEmpty() == true) {
        // The result view receives the persona list, the persona being loaded and the analysis
        // result. It reports persona taps through personaItemClick.
        ContentAnalysisComponent(
            Modifier
                .fillMaxWidth()
                .height(rowHeight),
            state.aiKeyText,
            callbacks.backToReplayCallBack,
            state.analysisPersonaList,
            callbacks.personaListener::personaItemClick,
            state.loadingPersona,
            state.analysisResult
        )
    }
}

/**
 * The input area has a fixed height. MainKeyboard fills it and KeyboardOverlayPanels are composed
 * after it, so those panels cover only the keys and leave the header visible.
 */
@Composable
private fun KeyboardInputArea(
    state: KeyboardState,
    callbacks: KeyboardCallbacks,
    inputKeyboardHeight: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(inputKeyboardHeight),
        contentAlignment = Alignment.TopStart
    ) {
        MainKeyboard(
            state = state,
            callbacks = callbacks
        )
        KeyboardOverlayPanels(
            state = state,
            callbacks = callbacks
        )
    }
}

/**
 * Each panel here fills the whole input area. The checks are separate ifs, so more than one can be
 * composed, with later ones drawn on top.
 */
@Composable
private fun KeyboardOverlayPanels(
    state: KeyboardState,
    callbacks: KeyboardCallbacks
) {
    // The expanded candidate list shows candidateItems next to searchList. Its pressDownListener
    // wrapper always passes false as the first argument. MainKeyboard instead passes the method
    // reference, so InputKeyboard supplies that flag itself.
    if (state.isShowMoreLenovoPopup) {
        MoreLenovoKeyboard(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFEDEDED))
                .antiShakeClickable {
                },
            lenovoList = state.candidateItems,
            defaultList = state.searchList,
            pressDownListener = { offset, rect, keyItem ->
                callbacks.keyboardListener.pressDownListener(false, offset, rect, keyItem)
            },
            pressLongClick = callbacks.keyboardListener::pressLongListener,
            pressUpListener = callbacks.keyboardListener::pressUpListener
        )
    }
    // The type chooser sits over a half-transparent tint made from a colour resource. It reports
    // the chosen type through onKeyboardTypeChanged and is given the current input type.
    if (state.isShowKeyboardChoosePopup) {
        KeyBoardChoosePopup(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_00000000).copy(alpha = 0.5f))
                .antiShakeClickable {
                },
            currentInputKeyboardType = state.currentInputKeyboardType,
            onKeyboardTypeChanged = callbacks.keyboardListener::onKeyboardTypeChanged
        )
    }
    // The reply panel is shown by currentKeyboardType, not a flag. It uses cachePersonaList and
    // loadingPersona, and routes persona actions to PersonaListener: item clicks, list loading and
    // analysis.
    if (state.currentKeyboardType == KeyboardType.HELP_REPLY_KEYBOARD) {
        KeyBoardReplyComponent(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF2F2F2))
                .antiShakeClickable {

                },
            inputText = state.aiKeyText,
            persona = state.loadingPersona,
            personaList = state.cachePersonaList,
            pressDownListener = { offset, rect, keyItem ->
                callbacks.keyboardListener.pressDownListener(false, offset, rect, keyItem)
            },
            pressLongClick = callbacks.keyboardListener::pressLongListener,
            pressUpListener = callbacks.keyboardListener::pressUpListener,
            onPersonaItemClick = callbacks.personaListener::personaItemClick,
            initPersonaList = callbacks.personaListener::initPersonaList,
            onAnalysisClick = callbacks.personaListener::analysisClick
        )
    }
}

/**
 * Skin colours are read inside SkinSupport. The keys come from searchList and the first candidate
 * is passed as the text. The handwriting toggle and stroke results go to onStrokeStart and
 * onStrokeEnd, with the stroke width taken from state.
 */
@Composable
private fun MainKeyboard(
    state: KeyboardState,
    callbacks: KeyboardCallbacks
) {
    SkinSupport {
        val keyboardBg = rememberSkinColor(colorId = R.color.color_kb_bg)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(keyboardBg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InputKeyboard(
                modifier = Modifier.fillMaxSize(),
                strokeWidth = state.strokeWidth,
                currentKeyboardType = state.currentKeyboardType,
                keys = state.searchList,
                text = state.candidateFirst,
                pressDownListener = callbacks.keyboardListener::pressDownListener,
                pressLongClick = callbacks.keyboardListener::pressLongListener,
                pressUpListener = callbacks.keyboardListener::pressUpListener,
                onToggle = callbacks.onStrokeStart,
                onStrokes = callbacks.onStrokeEnd
            )
        }
    }
}

/**
 * A null message hides the toast. Any non-null string, even an empty one, shows the dark rounded
 * box centred in the overlay height.
 */
@Composable
private fun ToastPanel(message: String?, rowHeight: Dp) {
    if (message != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color(0xCC000000), RoundedCornerShape(8.dp))
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = message,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * The header has the fixed top menu height. Its Box uses weight to take all the height left after
 * the 0.5 dp divider.
 */
@Composable
private fun KeyboardHeader(
    state: KeyboardState,
    callbacks: KeyboardCallbacks,
    modifier: Modifier = Modifier
) {
    val keyboardTopMenuHeightDp = KeyboardDimensions.topMenuHeight
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(keyboardTopMenuHeightDp)
            .background(colorResource(id = R.color.color_FFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The top menu receives both keyboard types and the intimacy value, and reports its
            // actions through the same keyboardListener as the keys.
            TopMenuKeyboard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                currKeyboardType = state.currentKeyboardType,
                currentInputKeyboardType = state.currentInputKeyboardType,
                keyboardListener = callbacks.keyboardListener,
                intimacyValue = state.intimacyValue
            )
            // When there are candidates, the candidate bar fills the same Box over the menu with
            // an opaque skin background, hiding it. With an empty list the top menu shows.
            if (state.candidateItems.isNotEmpty()) {
                val keyboardBg = rememberSkinColor(colorId = R.color.color_kb_bg)
                CandidateKeyboard(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(keyboardBg)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    candidateItems = state.candidateItems,
                    keyboardListener = callbacks.keyboardListener,
                    textSize = state.candTextSize
                )
            }
        }

        // A 0.5 dp line of black at 10% alpha divides the header from the input area.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color.Black.copy(alpha = 0.1f))
        )
    }
}

/**
 * Remembers the last type whose engine was initialised successfully. The constant Unit key adds
 * nothing, so the effect starts again only when currentInputKeyboardType changes.
 */
@Composable
private fun KeyboardInitializer(
    currentInputKeyboardType: KeyboardType?,
    inputKeyboardHeightPx: Int
) {
    val context = LocalContext.current
    var currInitKeyboardType by remember { mutableStateOf<KeyboardType?>(null) }

    LaunchedEffect(currentInputKeyboardType, Unit) {
        // The engine is only initialised again when the input keyboard type changes
        if (currentInputKeyboardType != currInitKeyboardType) {
            // The effect uses the height captured when it was launched. A change of
            // inputKeyboardHeightPx alone does not start it again.
            val initialized = initKeyboardEngine(context, currentInputKeyboardType, inputKeyboardHeightPx)
            // A failed attempt leaves the remembered type as it was, so the next change of type
            // tries again. A type that initialised once is skipped only while it matches the
            // remembered value.
            if (initialized) {
                currInitKeyboardType = currentInputKeyboardType
            }
        }
    }
}

/**
 * Maps the input keyboard type to a DWApi init call and returns that call's result. A null type or
 * any type not listed falls to else and returns false, so such types are never recorded as
 * initialised.
 */
private fun initKeyboardEngine(
    context: Context,
    keyboardType: KeyboardType?,
    inputKeyboardHeightPx: Int
): Boolean {
    var initKeyboardSuccess = false
    when (keyboardType) {
        KeyboardType.PINYIN_26_KEY -> {
            initKeyboardSuccess = DWApi.pyInit(context, 26)
        }

        KeyboardType.PINYIN_9_KEY -> {
            initKeyboardSuccess = DWApi.pyInit(context, 13)
        }

        KeyboardType.ENGLISH_KEYBOARD -> {
            initKeyboardSuccess = DWApi.latinInit(context, 13)
        }

        // Handwriting needs both engines. hwInit gets the screen width and input area height in
        // pixels, and because && short-circuits, pyInit runs only after hwInit succeeds.
        KeyboardType.HALF_HANDWRITING_KEYBOARD -> {
            initKeyboardSuccess =
                DWApi.hwInit(
                    context,
                    getScreenWidthPx(),
                    inputKeyboardHeightPx
                ) &&
                        DWApi.pyInit(context, 26)
            // The combined result is logged at error level, and only for the handwriting type.
            Logger.error("手写初始化：$initKeyboardSuccess")
        }

        KeyboardType.SK_KEYBOARD -> {
            initKeyboardSuccess = DWApi.skInit(context)
        }

        else -> {}
    }
    return initKeyboardSuccess
}

/**
 * The preview sets both keyboard types to SYMBOL_KEYBOARD. That type hits the else branch of
 * initKeyboardEngine, so no engine is initialised. The callbacks are mostly empty lambdas.
 */
@Preview()
@Composable
fun KeyBoardRootPre() {
    val keyboardType = KeyboardType.SYMBOL_KEYBOARD
    // All state fields are passed in declaration order
    val state = KeyboardState(
        "25",
        false,
        null,
        8,
        18,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        0,
        null,
        false,
        Offset(1.0f, 1.0f),
        Rect(100.0f, 200.0f, 200.0f, 300.0f),
        KeyItem("1", "1", moreText = mutableListOf("Q", "1", "q")),
        null,
        null,
        null,
        null,
        keyboardType,
        keyboardType,
        emptyList(),
        "g'g'g",
        null,
        null,
        null
    )
    // All callbacks are passed in declaration order
    val callbacks = KeyboardCallbacks(
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { _, _ -> false },
        { },
        { },
        { false },
        { },
        { string, string1, string2, string3, string4 -> },
        object : KeyboardListener {
            override fun onKeyboardTypeChanged(type: KeyboardType) = Unit
            // In the preview, key press, long-press and release events are ignored, so the keys
            // can render but cannot drive any state.
            override fun pressDownListener(
                isUpperCase: Boolean,
                offset: Offset,
                rect: Rect,
                keyItem: KeyItem
            ) = Unit

            override fun pressLongListener(
                isLongPressed: Boolean,
                offset: Offset,
                rect: Rect,
                keyItem: KeyItem
            ) = Unit

            override fun pressUpListener(
                isUpperCase: Boolean,
                isLongPressed: Boolean,
                offset: Offset,
                keyItem: KeyItem
            ) = Unit

            override fun onCandidateClick(candidateItem: CandidateItem?, index: Int) = Unit
            override fun showMoreCandText() = Unit
            override fun onKeyboardTypeChoose() = Unit
            override fun onCandidateChange(isInput: Boolean, candidateList: List<String>?) = Unit
            override fun onCloseKeyboard() = Unit
        },
        object : PersonaListener {
            override fun personaItemClick(isTry: Boolean, persona: PersonaBean?) = Unit
            override fun analysisClick() {
                TODO("Not yet implemented")
            }

            override fun initPersonaList() = Unit
        },
        { },
        { },
        { },
        { },
        { _, _ -> }
    )
    // State and callbacks are bundled into KeyboardData, the single argument that KeyBoardRoot
    // takes.
    val keyboardDate = KeyboardData(state = state, callbacks = callbacks)
    KeyBoardRoot(keyboardDate)
}
