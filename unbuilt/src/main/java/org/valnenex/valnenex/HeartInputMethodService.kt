/*
 * An Android input method service that feeds keys to IMDecoderService, turns its candidate and
 * composing strings into Candidate lists and composing text, and commits text to the current
 * editor. Keyboard state lives in public MutableStateFlow fields, and the service passes itself to
 * the KeyboardView it builds. handleKeyInput and handleDelete feed the decoder and then call
 * refreshCandidates, while selectCandidate, handleSpace and handleEnterKey commit text.
 * updateComposition("") and clearComposition reset all of that state. refreshKeyboardLayout and
 * updateEnterKeyLabel derive the layout and the Enter label from language, board, selection and
 * shift state, so callers run them after changing any of those. The service also acts as
 * lifecycle, view-model-store and saved-state owner through a ServiceLifecycleDispatcher.
 */
package org.valnenex.valnenex

import android.app.ActivityManager
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.edit
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.bradara.hw.DWIMECore
import com.bradara.hw.IMDecoderService
import com.unity3d.player.UnityPlayer
import conversion.convertCandidate
import dictionary.CandidateStore
import dictionary.CharacterConverter
import keyboard.CharacterStandard
import keyboard.KeyboardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.Board
import model.Candidate
import model.CommentStyle
import model.EnterKeyDisplay
import model.InputSchema
import model.KeyboardLayout
import model.KeyboardTheme
import model.Language
import model.PinyinLayout
import model.ShiftState
import sound.KeySound
import theme.NavigationBarColor
import theme.TintedNavigationBarColor

class HeartInputMethodService : InputMethodService(), LifecycleOwner, ViewModelStoreOwner,
    SavedStateRegistryOwner {
    /**
     * Turns the service callbacks into lifecycle events. Each onServicePreSuper call must come
     * before the matching super call for the events to arrive in order.
     */
    private val dispatcher = ServiceLifecycleDispatcher(this)
    override val viewModelStore: ViewModelStore = ViewModelStore()
    private val savedStateController = SavedStateRegistryController.create(this)

    /**
     * Lazy, so the preferences file is opened on first use, after the service has its context. An
     * eager initializer would run in the constructor, before the base context is attached.
     */
    val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(packageName, MODE_PRIVATE)
    }
    val navBarTinted by lazy { MutableStateFlow(false) }
    val keyboardLayout by lazy { MutableStateFlow(KeyboardLayout.Lowercased) }
    val enterKeyDisplay by lazy { MutableStateFlow(EnterKeyDisplay.StandbySimplified) }
    val enterKeyLabel by lazy { MutableStateFlow<String?>(null) }
    val languageMode by lazy { MutableStateFlow(Language.Chinese) }
    val pinyinMode by lazy { MutableStateFlow(PinyinLayout.Py26) }
    val xingdongValue by lazy { MutableStateFlow("0") }
    val userGender by lazy { MutableStateFlow("1") }
    val phoneNumber by lazy { MutableStateFlow("") }
    val keyboardTheme by lazy { MutableStateFlow(KeyboardTheme.entries.first()) }
    val inputSchema by lazy { MutableStateFlow(InputSchema.Shylpingyin) }
    val board by lazy { MutableStateFlow(Board.PY26Board) }
    val shiftState by lazy { MutableStateFlow(ShiftState.Lowercased) }
    /**
     * Reads the saved code once, on first access. An absent or unknown code falls back to
     * Simplified, and setCharacterStandard writes the code back.
     */
    val characterStandard by lazy {
        val saved = sharedPreferences.getInt("character_standard", CharacterStandard.Simplified.code)
        MutableStateFlow(
            CharacterStandard.entries.firstOrNull { it.code == saved } ?: CharacterStandard.Simplified
        )
    }
    val soundEnabled by lazy { MutableStateFlow(true) }
    val hapticEnabled by lazy { MutableStateFlow(false) }
    val panelFlag by lazy { MutableStateFlow(false) }
    val shortcutFlag by lazy { MutableStateFlow(false) }
    val extraFlag by lazy { MutableStateFlow(false) }
    val darkIcons by lazy { MutableStateFlow(false) }
    val cloudEnabled by lazy { MutableStateFlow(false) }
    val moreButtonPanel by lazy { MutableStateFlow(false) }
    val hintPanel by lazy { MutableStateFlow(false) }
    val autoCorrect by lazy { MutableStateFlow(false) }
    val keyboardPanel by lazy { MutableStateFlow(false) }
    /**
     * Same pattern as characterStandard: an unknown saved code falls back to the first
     * CommentStyle entry.
     */
    val commentStyle by lazy {
        val saved = sharedPreferences.getInt("comment_style", CommentStyle.entries.first().code)
        MutableStateFlow(
            CommentStyle.entries.firstOrNull { it.code == saved } ?: CommentStyle.entries.first()
        )
    }
    val toolbarPanel by lazy { MutableStateFlow(false) }
    val pendingCandidates: MutableList<Candidate> by lazy { mutableListOf() }
    /**
     * Receives candidates from pushCandidate.
     */
    val candidateSink by lazy { CandidateStore(this) }
    val emojiPanel by lazy { MutableStateFlow(false) }
    val symbolPanel by lazy { MutableStateFlow(false) }
    val pageFlag by lazy { MutableStateFlow(false) }
    val numberPanel by lazy { MutableStateFlow(false) }
    val historyList: List<String> by lazy { mutableListOf() }
    val changeCounter by lazy { MutableStateFlow(0) }
    /**
     * Always holds candidates after convertCandidate has applied the current character standard,
     * not the decoder's raw strings.
     */
    val candidates by lazy { MutableStateFlow<List<Candidate>>(emptyList()) }
    val conversionTable by lazy { CharacterConverter(this) }
    val composingBuffer by lazy { MutableStateFlow("") }
    /**
     * Last text passed to updateComposition. This is what gets committed when input finishes, the
     * board changes, or Space or Enter ends a selection.
     */
    var composingText = ""
    val selectingCandidates by lazy { MutableStateFlow(false) }
    val composingActive by lazy { MutableStateFlow(false) }
    /**
     * "0" marks that there is no syllable to show. refreshCandidates only fills in a real syllable
     * on the nine-key layout.
     */
    val syllableBuffer by lazy { MutableStateFlow<String?>("0") }
    val clipboardEmpty by lazy { MutableStateFlow(true) }
    val clipboardText by lazy { MutableStateFlow("") }
    val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    /**
     * Clipboard read started in onStartInput. It is cancelled on the next start and when the input
     * view finishes.
     */
    var inputJob: Job? = null

    /**
     * Takes the passed candidate, or else the one at index, and returns without effect if neither
     * exists. The decoder is always told index, so a caller passing a candidate must pass its
     * matching index. handleSpace passes the first candidate and relies on the default 0.
     */
    fun selectCandidate(candidate: Candidate? = null, index: Int = 0) {
        val candidateValue = candidate ?: candidates.value.getOrNull(index) ?: return
        IMDecoderService.selectCand(index)
        // Text goes to the editor only when the decoder says a commit is ready. Otherwise the
        // selection stays inside the decoder and only composingBuffer grows.
        if (IMDecoderService.allowCommit()) {
            val commitStr = IMDecoderService.getCommitString()
            currentInputConnection.commitText(commitStr, 1)
        }
        composingBuffer.value = composingBuffer.value + candidateValue.text
        refreshCandidates(index)
    }

    /**
     * An explicit candidate wins. Otherwise index is looked up in the current list, and a null or
     * out-of-range index adds nothing.
     */
    fun pushCandidate(candidate: Candidate? = null, index: Int? = null) {
        if (candidate != null) {
            candidateSink.add(candidate)
            return
        }
        index?.run {
            candidates.value.getOrNull(this)?.let { found ->
                candidateSink.add(found)
            }
        }
    }

    override fun onBindInput() {
        super.onBindInput()
        // The dispatcher emits the start event here, after the superclass has bound the input.
        dispatcher.onServicePreSuperOnBind()
    }

    override fun onCreate() {
        // Goes through dispatchCreate so that the dispatcher's pre-create step runs before
        // super.onCreate.
        dispatchCreate()
        // Restores with no saved bundle, so the registry starts empty on each creation.
        savedStateController.performRestore(null)
    }

    override fun onCreateInputView(): View {
        // Views that look up their lifecycle, view-model-store or saved-state owner from the view
        // tree, such as Compose content, walk up to the decor view and find this service there.
        window?.window?.decorView?.run {
            setTag(R.id.view_tree_lifecycle_owner, this@HeartInputMethodService)
            setTag(R.id.view_tree_view_model_store_owner, this@HeartInputMethodService)
            setTag(R.id.view_tree_saved_state_registry_owner, this@HeartInputMethodService)
        }

        return KeyboardView(this)
    }

    override fun onDestroy() {
        // Emits the stop and destroy events before the superclass tears the service down.
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * Ignores the superclass answer, so the keyboard is shown even when the system would hide it.
     */
    override fun onEvaluateInputViewShown(): Boolean {
        super.onEvaluateInputViewShown()
        return true
    }

    /**
     * Both branches commit composingText, so pending input is kept in the editor. They differ only
     * in whether the decoder core is also reset through clearComposition.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        inputJob?.cancel()
        if (!pendingCandidates.isEmpty()) pendingCandidates.clear()
        if (selectingCandidates.value) {
            if (composingActive.value) {
                currentInputConnection.commitText(composingText, 1)
                clearComposition()
            } else {
                currentInputConnection.commitText(composingText, 1)
                updateComposition("")
            }
        }

        // These resets run even when nothing was being selected, so the next session starts with
        // no composition and no candidates.
        composingActive.value = false
        composingBuffer.value = ""
        if (!candidates.value.isEmpty())
            candidates.value = emptyList()
        super.onFinishInputView(finishingInput)
    }

    override fun onStartInput(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInput(editorInfo, restarting)

        // Without a successful binding the method returns here. In that case the decoder is not
        // initialised, and the nav bar, preferences, board and clipboard are left as the previous
        // session set them.
        if (!IMDecoderService.apkBinding(this@HeartInputMethodService)) {
            Log.d("INPUT", "授权失败！")
            return
        } else {
            IMDecoderService.pyInit(this@HeartInputMethodService, 26)
        }

        inputJob?.cancel()

        // Light navigation icons are requested. The bar colour depends on navBarTinted and
        // darkIcons as they stand before navBarTinted is reset below.
        window?.window?.let { navigationWindow ->
            val controller = WindowInsetsControllerCompat(navigationWindow, navigationWindow.decorView)
            controller.isAppearanceLightNavigationBars = true
            navigationWindow.navigationBarColor = if (navBarTinted.value) {
                (if (darkIcons.value) Color.Black else TintedNavigationBarColor).toArgb()
            } else {
                (if (darkIcons.value) Color.White else NavigationBarColor).toArgb()
            }
        }
        // Each preference replaces its flow only when a string is returned.
        sharedPreferences.getString("DATAKEY_XINGDONGVALUE", "0")?.let {
            xingdongValue.value = it
        }
        sharedPreferences.getString("DATAKET_USERGENDER", "1")?.let {
            userGender.value = it
        }
        sharedPreferences.getString("DATAKEY_PHONENUMBER", "")?.let {
            phoneNumber.value = it
        }

        // Every new input session starts on the 26-key Chinese board, whatever board the last
        // session ended on.
        navBarTinted.value = false
        languageMode.value = Language.Chinese
        pinyinMode.value = PinyinLayout.Py26
        board.value = Board.PY26Board
        inputSchema.value = InputSchema.Shylpingyin
        refreshKeyboardLayout()
        // Passes the new editorInfo, because currentInputEditorInfo may still describe the
        // previous editor at this point.
        updateEnterKeyLabel(editorInfo)
        inputJob = CoroutineScope(Dispatchers.Main).launch {
            readClipboard()
        }
    }

    fun dispatchCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    /**
     * Leaving an active selection for any board other than the 26-key or candidate board ends it
     * first. Pending decoder input is discarded through clearComposition; otherwise composingText
     * is committed. For example, switching from PY9Board to EnglishKeyboard while candidates are
     * shown drops the decoder input.
     */
    fun switchBoard(destination: Board) {
        if (selectingCandidates.value && destination != Board.PY26Board
            && destination != Board.CandidateBoard
        ) {
            if (composingActive.value) {
                clearComposition()
            } else {
                currentInputConnection.commitText(composingText, 1)
                updateComposition("")
            }
        }
        // The editing panel only checks the clip's MIME type to set clipboardEmpty: true unless
        // the primary clip is plain text. It does not read the text itself.
        if (destination == Board.EditingPanel) {
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            var empty = true
            if (manager.hasPrimaryClip()) {
                val description = manager.primaryClipDescription
                empty = !(description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
            }
            clipboardEmpty.value = empty
        }
        board.value = destination
        // Only these three boards re-initialise the decoder. Other destinations keep the current
        // decoder mode and language.
        if (board.value == Board.PY26Board) {
            pinyinMode.value = PinyinLayout.Py26
            languageMode.value = Language.Chinese
            IMDecoderService.pyInit(this, 26)
        } else if (board.value == Board.PY9Board) {
            pinyinMode.value = PinyinLayout.Py9
            languageMode.value = Language.Chinese
            IMDecoderService.pyInit(this, 9)
        } else if (board.value == Board.EnglishKeyboard) {
            languageMode.value = Language.ABC
            IMDecoderService.latinInit(this, 13)
        }
        // Cleared on every switch. It is refilled only by readClipboard at the next input start.
        clipboardText.value = ""
        resetUppercase()
        refreshKeyboardLayout()
    }

    fun setCommentStyle(style: CommentStyle) {
        commentStyle.value = style
        // commit = false writes the preference asynchronously through apply.
        sharedPreferences.edit(commit = false) { putInt("comment_style", style.code) }
    }

    fun setKeyboardTheme(theme: KeyboardTheme) {
        if (keyboardTheme.value != theme) {
            keyboardTheme.value = theme
        }
    }

    /**
     * The standard changes both the layout variant and the Enter label, so both are recomputed
     * before the value is saved.
     */
    fun setCharacterStandard(standard: CharacterStandard) {
        characterStandard.value = standard
        refreshKeyboardLayout()
        updateEnterKeyLabel()
        sharedPreferences.edit(commit = false) { putInt("character_standard", standard.code) }
    }

    /**
     * If this app's first task currently shows the UnityPlayer activity, a message is sent to it
     * through UnityPlayer.UnitySendMessage and nothing is launched. Otherwise the app's launch
     * activity is started, and nothing happens if the package has no launch intent.
     */
    fun openApp() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        if (!appTasks.isEmpty()) {
            val topActivityName = appTasks[0].taskInfo.topActivity?.className
            if (topActivityName == "com.unity3d.player.UnityPlayerActivity") {
                UnityPlayer.UnitySendMessage("NativeBridgeManager", "OnOpenVipCallBack", "vip")
                return
            }
        }
        val launchIntent =
            packageManager.getLaunchIntentForPackage("org.valnenex.valnenex")
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
    }

    fun playKeySound(sound: KeySound) {
        // With sound off no effect plays. KeySound ordinals above 5 throw
        // NoWhenBranchMatchedException.
        if (!(soundEnabled.value)) return
        // Key sounds are told apart by their position in KeySound
        audioManager.playSoundEffect(
            when (sound.ordinal) {
                0 -> {
                    // FX_BACK exists only from Android S, so older releases fall back to the plain
                    // click.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        AudioManager.FX_BACK
                    } else {
                        AudioManager.FX_KEY_CLICK
                    }
                }
                1 -> AudioManager.FX_KEY_CLICK
                2 -> AudioManager.FX_KEYPRESS_DELETE
                3 -> AudioManager.FX_KEYPRESS_STANDARD
                4 -> AudioManager.FX_KEYPRESS_RETURN
                5 -> AudioManager.FX_KEYPRESS_SPACEBAR
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    /**
     * Only the first character's code goes to the decoder, so text must not be empty. A pending
     * one-shot shift is cleared after each key.
     */
    fun handleKeyInput(text: String) {
        IMDecoderService.keyInput(text[0].code)
        refreshCandidates(0)
        resetUppercase()
    }

    /**
     * Empty text ends composition: the editor's composing region is cleared and finished, the
     * selection state is dropped, and the candidate board returns to the 26-key board.
     * selectingCandidates is already false when switchBoard runs, so switchBoard does not call
     * back into this method.
     */
    fun updateComposition(text: String) {
        candidates.value = emptyList()
        composingText = text
        if (text.firstOrNull() == null) {
            currentInputConnection.setComposingText(text, 0)
            currentInputConnection.finishComposingText()
            if (selectingCandidates.value) {
                pendingCandidates.clear()
                selectingCandidates.value = false
                composingBuffer.value = ""
            }
            if (board.value == Board.CandidateBoard) {
                switchBoard(Board.PY26Board)
            }
            if (inputSchema.value != InputSchema.Shylpingyin) {
                inputSchema.value = InputSchema.Shylpingyin
            }
        } else {
            // Non-empty text shows the decoder's current candidates and switches the service into
            // selecting mode.
            val candStrings = mutableListOf<String>()
            val candies = mutableListOf<Candidate>()
            val candCount = IMDecoderService.getCandCount()
            if (candCount > 0) {
                (0 until candCount).forEach { index ->
                    val candString = IMDecoderService.getCandString(index)
                    val candie = Candidate(candString, "", "", "", "", index)
                    candStrings.add(IMDecoderService.getCandString(index))
                    candies.add(candie)
                }
            }
            // Show the decoder's composing string from the first typed character on
            val start = IMDecoderService.getComposingString(0).indexOf(composingText[0])
            // The first character of composingText must occur in the decoder's composing string,
            // because indexOf returns -1 when it does not. For example, composing "ni'hao" with
            // text "hao" gives start 3 and shows "hao".
            val visiblePart = IMDecoderService.getComposingString(0).substring(start)
            currentInputConnection.setComposingText(visiblePart, 1)
            candidates.value = candies.map {
                convertCandidate(it, characterStandard.value, conversionTable)
            }.toList()
            if (!selectingCandidates.value) {
                selectingCandidates.value = true
            }
        }
        // Bumped on every call, empty or not, so observers see each composition change even when
        // the other flows end up equal.
        changeCounter.value = changeCounter.value + 1
        refreshKeyboardLayout()
        updateEnterKeyLabel(null)
    }

    /**
     * composingActive is true exactly when the decoder reports at least one candidate. idx selects
     * which composing string is shown: selectCandidate passes the chosen index, and the other
     * callers pass 0.
     */
    fun refreshCandidates(idx: Int = 0) {
        val candStrings = mutableListOf<String>()
        val candies = mutableListOf<Candidate>()
        val candCount = IMDecoderService.getCandCount()
        if (candCount > 0) {
            (0 until candCount).forEach { index ->
                val candString = IMDecoderService.getCandString(index)
                // Each candidate keeps its decoder index, so it can later be passed back to
                // selectCandidate.
                val candie = Candidate(candString, "", "", "", "", index)
                candStrings.add(IMDecoderService.getCandString(index))
                candies.add(candie)
            }
            composingActive.value = true
        } else {
            composingActive.value = false
            composingBuffer.value = ""
        }
        // A syllable is shown only on the nine-key layout while decoding is active. Every other
        // case stores the "0" marker.
        if (pinyinMode.value == PinyinLayout.Py9 && IMDecoderService.getSyllableNum() > 0 &&
            composingActive.value
        ) {
            syllableBuffer.value = IMDecoderService.getSyllableString(0)
        } else {
            syllableBuffer.value = "0"
        }
        val composingStr = IMDecoderService.getComposingString(idx)
        // A null composing string leaves the editor's composing text as it was.
        composingStr?.also {
            currentInputConnection.setComposingText(it, 1)
        }
        candidates.value = candies.map {
            convertCandidate(it, characterStandard.value, conversionTable)
        }.toList()
    }

    /**
     * Space takes the first candidate while the decoder is active. During a selection with no
     * candidates it commits composingText, and otherwise it types a plain space.
     */
    fun handleSpace() {
        if (composingActive.value) {
            candidates.value.firstOrNull()?.also { selectCandidate(it) }
        } else if (selectingCandidates.value) {
            if (!candidates.value.isEmpty()) {
                candidates.value.firstOrNull()?.also { selectCandidate(it) }
            } else {
                currentInputConnection.commitText(composingText, 1)
                updateComposition("")
            }
        } else {
            currentInputConnection.commitText(" ", 1)
        }
    }

    fun handleEnterKey() {
        if (composingActive.value) {
            // Commits the raw key input with apostrophes removed, for example "ni'hao" becomes
            // "nihao". The decoder core is then reset so the next key starts fresh.
            if (IMDecoderService.hasKeyInput()) {
                currentInputConnection.commitText(
                    IMDecoderService.getComposingString(0).replace("'", ""), 1
                )
                DWIMECore.reset()
                DWIMECore.resetContext()
            }
            updateComposition("")
            composingBuffer.value = ""
            composingActive.value = false
        } else if (selectingCandidates.value) {
            currentInputConnection.commitText(composingText, 1)
            updateComposition("")
        } else {
            // With no composition, the editor decides. A no-enter-action flag inserts a newline. A
            // custom label with a usable actionId runs that action. Otherwise the action from
            // imeOptions runs, and NONE or UNSPECIFIED falls back to a newline.
            when {
                (currentInputEditorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 -> {
                    currentInputConnection.commitText("\n", 1)
                }
                !currentInputEditorInfo.actionLabel.isNullOrEmpty() &&
                        currentInputEditorInfo.actionId != EditorInfo.IME_NULL &&
                        currentInputEditorInfo.actionId != 1 -> {
                    currentInputConnection.performEditorAction(currentInputEditorInfo.actionId)
                }
                else -> {
                    val actionCode =
                        currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
                    if (actionCode != EditorInfo.IME_ACTION_NONE && actionCode != EditorInfo.IME_ACTION_UNSPECIFIED) {
                        currentInputConnection.performEditorAction(actionCode)
                    } else {
                        currentInputConnection.commitText("\n", 1)
                    }
                }
            }
        }
    }

    /**
     * The display state follows language, selection and character standard. In ABC mode it is
     * always StandbyABC.
     */
    fun updateEnterKeyLabel(info: EditorInfo? = null) {
        val enterKeyDisplayLabel: EnterKeyDisplay = when (languageMode.value) {
            Language.Chinese -> {
                when (selectingCandidates.value) {
                    true -> {
                        if (characterStandard.value == CharacterStandard.Simplified) {
                            EnterKeyDisplay.BufferingSimplified
                        } else {
                            EnterKeyDisplay.BufferingTraditional
                        }
                    }

                    false -> {
                        if (characterStandard.value == CharacterStandard.Simplified) {
                            EnterKeyDisplay.StandbySimplified
                        } else {
                            EnterKeyDisplay.StandbyTraditional
                        }
                    }

                }
            }

            Language.ABC -> EnterKeyDisplay.StandbyABC
        }
        if (enterKeyDisplay.value != enterKeyDisplayLabel) {
            enterKeyDisplay.value = enterKeyDisplayLabel
        }
        // info overrides currentInputEditorInfo, so onStartInput can pass the editor that is just
        // starting.
        val imeOptionsAction = (info ?: currentInputEditorInfo).imeOptions and
                EditorInfo.IME_MASK_ACTION
        // Labels are chosen by the position of the display state in EnterKeyDisplay
        val labelWrapper = when (enterKeyDisplayLabel.ordinal) {
            // Ordinals 0 and 1 use a fixed label whatever the editor action is.
            0, 1 -> "确认"
            // Other ordinal pairs map the editor action to an English or Chinese word. Any action
            // outside the five listed gives null, leaving the key without a custom label.
            2, 5 -> {
                when (imeOptionsAction) {
                    EditorInfo.IME_ACTION_DONE -> "done"
                    EditorInfo.IME_ACTION_GO -> "go"
                    EditorInfo.IME_ACTION_NEXT -> "next"
                    EditorInfo.IME_ACTION_SEND -> "send"
                    EditorInfo.IME_ACTION_PREVIOUS -> "previous"
                    else -> null
                }
            }
            3, 6 -> {
                when (imeOptionsAction) {
                    EditorInfo.IME_ACTION_DONE -> "完成"
                    EditorInfo.IME_ACTION_GO -> "前往"
                    EditorInfo.IME_ACTION_NEXT -> "下一个"
                    EditorInfo.IME_ACTION_SEND -> "发送"
                    EditorInfo.IME_ACTION_PREVIOUS -> "上一个"
                    else -> null
                }
            }
            4, 7 -> {
                when (imeOptionsAction) {
                    EditorInfo.IME_ACTION_DONE -> "完成"
                    EditorInfo.IME_ACTION_GO -> "前往"
                    EditorInfo.IME_ACTION_NEXT -> "下一个"
                    EditorInfo.IME_ACTION_SEND -> "发送"
                    EditorInfo.IME_ACTION_PREVIOUS -> "上一个"
                    else -> null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (enterKeyLabel.value != labelWrapper) {
            enterKeyLabel.value = labelWrapper
        }
    }

    /**
     * Conditions are checked in order: ABC mode, then the ten-key numeric board, then selection
     * state, then shift state. For example, Chinese input with a Traditional standard, an active
     * selection and no candidates gives Confirm.
     */
    fun refreshKeyboardLayout() {
        val layout = when {
            languageMode.value == Language.ABC -> KeyboardLayout.English
            board.value == Board.TenKeyNumeric -> KeyboardLayout.Fallback

            else -> {
                val onSimplified = characterStandard.value == CharacterStandard.Simplified
                if (selectingCandidates.value) {
                    if (candidates.value.isEmpty()) {
                        if (onSimplified) KeyboardLayout.ConfirmSimplified else KeyboardLayout.Confirm
                    } else {
                        if (onSimplified) KeyboardLayout.SelectSimplified else KeyboardLayout.Select
                    }
                } else {
                    when (shiftState.value) {
                        ShiftState.Lowercased -> {
                            if (onSimplified) KeyboardLayout.LowercasedSimplified else KeyboardLayout.Lowercased
                        }

                        ShiftState.Uppercased -> {
                            if (onSimplified) KeyboardLayout.UppercasedSimplified else KeyboardLayout.Uppercased
                        }

                        ShiftState.CapsLocked -> {
                            if (onSimplified) KeyboardLayout.CapsLockedSimplified else KeyboardLayout.CapsLocked
                        }
                    }
                }
            }
        }
        if (keyboardLayout.value != layout) {
            keyboardLayout.value = layout
        }
    }

    /**
     * Only the one-shot Uppercased state is cleared; CapsLocked survives key presses.
     */
    fun resetUppercase() {
        if (shiftState.value == ShiftState.Uppercased) {
            shiftState.value = ShiftState.Lowercased
            refreshKeyboardLayout()
        }
    }

    /**
     * Pending decoder input is edited inside the decoder. Otherwise a selection is replaced with
     * nothing, and failing that a delete key event goes to the editor. The last two paths also
     * reset the decoder core.
     */
    fun handleDelete() {
        if (IMDecoderService.hasKeyInput()) {
            // 134 is the decoder's backspace key
            IMDecoderService.keyInput(134)
            refreshCandidates(0)
            return
        }
        val selectedText = currentInputConnection.getSelectedText(0)
        if (selectedText != null && selectedText.length != 0) {
            DWIMECore.reset()
            DWIMECore.resetContext()
            currentInputConnection.commitText("", 0)
            return
        }
        DWIMECore.reset()
        DWIMECore.resetContext()
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
    }

    /**
     * Deletes up to 1000 characters before the cursor, so longer text is only partly cleared.
     * Select-all is used only when the editor returns no text at all.
     */
    fun clearText() {
        val textBeforeCursor = currentInputConnection.getTextBeforeCursor(1000, 0)
        val length = textBeforeCursor?.length
        if (length != null) {
            currentInputConnection.deleteSurroundingText(length, 0)
            return
        }
        currentInputConnection.performContextMenuAction(android.R.id.selectAll)
        currentInputConnection.commitText("", 0)
    }

    /**
     * Resets the decoder core and composition flags before updateComposition("") clears the editor
     * side. Nothing is committed, so pending input is discarded.
     */
    fun clearComposition() {
        DWIMECore.reset()
        DWIMECore.resetContext()
        composingActive.value = false
        composingBuffer.value = ""
        updateComposition("")
    }

    /**
     * A selection is removed directly and the composition flags are cleared. Otherwise a
     * forward-delete key event is sent.
     */
    fun handleForwardDelete() {
        val selectedText = currentInputConnection.getSelectedText(0)
        if (selectedText != null && selectedText.length != 0) {
            currentInputConnection.commitText("", 0)
            composingActive.value = false
            composingBuffer.value = ""
            return
        }
        sendDownUpKeyEvents(KeyEvent.KEYCODE_FORWARD_DEL)
    }

    /**
     * Reads only the first clip item. Empty text sets an empty string, while a missing clip or
     * non-text item leaves the previous value.
     */
    fun readClipboard() {
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (manager.hasPrimaryClip()) {
            val text = manager.primaryClip?.getItemAt(0)?.text
            if (text != null) {
                if (text.length > 0) {
                    clipboardText.value = text.toString()
                    return
                }
                clipboardText.value = ""
            }
        }
    }

    /**
     * The text is committed first and replaces any composing region in the editor.
     * clearComposition then resets the decoder so the old input cannot reappear.
     */
    fun inputText(text: String) {
        currentInputConnection.commitText(text, 1)
        if (composingActive.value) {
            clearComposition()
        }
        resetUppercase()
    }

    /**
     * Lifecycle
     */
    override val lifecycle: Lifecycle get() = dispatcher.lifecycle
    /**
     * Backed by savedStateController, which onCreate has already restored.
     */
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry
}
