/*
 * Turns keyboard UI events into actions on the IMEService. It fills the candidate list, commits or
 * deletes text through ImeUtils, sends key codes to DWApi, and switches the popup and
 * keyboard-type state held on the service. A key press arrives as down, then long-press, then up.
 * pressDownListener and pressLongListener only stage popup state (offset, rect, keyItem) or start
 * the repeating delete job. pressUpListener closes the popup, cancels that job and then runs the
 * key's action, taking either a long-press branch or a tap branch. Several handlers catch any
 * Throwable, so a failing step ends that handler quietly and the steps after it do not run.
 */
package com.sg.dalsalix

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.lifecycleScope
import com.bradara.hw.DWApi
import com.sg.brisarex.utils.getTextFromClipboard
import com.sg.brisarex.utils.launcherApp
import com.sg.meldario.api.bean.IntoMainType
import com.sg.dalsalix.cache.ImeCacheUtils
import com.sg.dalsalix.listener.KeyboardListener
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyItem.KeyType
import com.sg.dalsalix.model.KeyboardType
import com.sg.dalsalix.utils.ImeUtils
import com.sg.quaroro.utils.NetworkUtils
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.ApplicationUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own beyond the service reference, so every flag, popup value and keyboard
 * type read or written here lives on the service.
 */
class IMEServiceKeyboardListener(private val service: IMEService) :
    KeyboardListener {
    /**
     * Wraps each candidate string in a CandidateItem whose first and third fields are empty, then
     * publishes the list to service.candidateItems. A null list publishes an empty list.
     */
    override fun onCandidateChange(
        isInput: Boolean,
        candidateList: List<String>?
    ) {
        try {
            val candidateItems = mutableListOf<CandidateItem>()
            candidateList?.forEach { itemContext ->
                candidateItems.add(
                    CandidateItem(
                        "",
                        itemContext,
                        ""
                    )
                )
            }
            service.candidateItems.value = candidateItems
            // Only while input is in progress on the half-screen handwriting keyboard is the first
            // candidate set as composing text. For example, candidates ["ab", "ac"] set "ab".
            if (isInput) {
                if (service.currentKeyboardType.value == KeyboardType.HALF_HANDWRITING_KEYBOARD) {
                    candidateItems.firstOrNull()?.text?.let {
                        ImeUtils.setComposingText(it)
                    }
                }
            }
        }catch (e:Throwable){

        }
    }

    /**
     * Selects the candidate by its index inside DWApi, not through candidateItem, which may be
     * null because the LENOVOITEM key passes null. Any commit string the engine then returns is
     * written to the editor.
     */
    override fun onCandidateClick(
        candidateItem: CandidateItem?,
        index: Int
    ) {
        try {
            DWApi.selectCand(index)
            DWApi.getCommitString()?.let { ImeUtils.commitText(it) }
            // service.updateCand is called after the selection changes the engine state, and the
            // more-candidates popup is closed if it is open.
            service.updateCand(false)
            if (service.isShowMoreLenovoPopup.value) {
                service.isShowMoreLenovoPopup.value = false
            }
        }catch (e:Throwable){

        }
    }


    override fun onCloseKeyboard() {
        ImeUtils.closeKeyboard(service)
    }

    /**
     * The keyboard chooser popup is hidden first for every type. XINDONG and SKIN open the host
     * app's main screen with an intoType extra, then return without changing the current keyboard.
     */
    override fun onKeyboardTypeChanged(type: KeyboardType) {
        service.setShowKeyboardChoosePopup(false)
        if (type == KeyboardType.XINDONG_KEYBOARD) {
            UmManager.stat(StatConstants.Keyboard_Heart_Click)
            launcherApp(
                ApplicationUtils.context,
                service.packageName,
                "intoType",
                IntoMainType.INTIMACY_INTO
            )
            return
        }
        if (type == KeyboardType.SKIN_KEYBOARD) {
            launcherApp(
                ApplicationUtils.context,
                service.packageName,
                "intoType",
                IntoMainType.SKIN_INTO
            )
            return
        }
        // The voice keyboard needs a network. Without one, a toast is shown and the handler
        // returns before setCurrentKeyboardType, so the keyboard stays as it was.
        if (type == KeyboardType.CHANGE_VOICE_KEYBOARD) {
            UmManager.stat(StatConstants.Keyboard_Voice_Click)
            if (!NetworkUtils.isNetworkAvailable()) {
                service.showToast("网络出错了，请检查您的网络，稍后再试！")
                return
            }
        }
        service.setCurrentKeyboardType(type)
        // Only these five text-input layouts are stored as currentInputKeyboardType and saved via
        // ImeCacheUtils. That record is what back, symbol and ZH_EN keys return to. Other types
        // switch the view without touching it.
        when (type) {
            KeyboardType.ENGLISH_KEYBOARD, KeyboardType.PINYIN_26_KEY, KeyboardType.PINYIN_9_KEY,
            KeyboardType.HALF_HANDWRITING_KEYBOARD, KeyboardType.SK_KEYBOARD
            -> {
                service.currentInputKeyboardType.value = type
                ImeCacheUtils.saveLastInputKeyboardType(type)
                // The stat label follows the layout. The else branch is needed for an exhaustive
                // String result even though the five types above all have their own branches.
                val keyboardTypeStr: String = when (type) {
                    KeyboardType.ENGLISH_KEYBOARD -> "英文26键"
                    KeyboardType.PINYIN_26_KEY -> "拼音26键"
                    KeyboardType.PINYIN_9_KEY -> "拼音9键"
                    KeyboardType.HALF_HANDWRITING_KEYBOARD -> "半屏手写"
                    KeyboardType.SK_KEYBOARD -> "笔画键盘"
                    else -> "拼音26键"
                }
                UmManager.stat(
                    StatConstants.Keyboard_Input_Select,
                    mapOf("type" to keyboardTypeStr)
                )
            }

            else -> {

            }

        }
    }

    override fun onKeyboardTypeChoose() {
        service.setShowKeyboardChoosePopup(true)
    }

    /**
     * Shows a popup on press only for keys whose moreText has exactly three entries. It keeps one
     * entry: the first when uppercase, the last otherwise. For example, moreText ["Q", "1", "q"]
     * with isUpperCase false stages a popup holding ["q"].
     */
    override fun pressDownListener(
        isUpperCase: Boolean,
        offset: Offset,
        rect: Rect,
        keyItem: KeyItem
    ) {
        if (keyItem.moreText.isNullOrEmpty() || keyItem.moreText.size != 3) return
        service.offset.value = offset
        service.rect.value = rect
        // copy leaves the pressed key's own moreText intact; only the staged key on the service
        // carries the single-entry list.
        service.keyItem.value = keyItem.copy(
            moreText = mutableListOf(
                if (isUpperCase) keyItem.moreText.first() else keyItem.moreText.last()
            )
        )
        service.isShowMorePopup.value = true
    }

    /**
     * For SPACE, NORMAL and FULL this only stages popups when isLongPressed is true. The text
     * itself is committed later by the long-press branch of pressUpListener.
     */
    override fun pressLongListener(
        isLongPressed: Boolean, offset: Offset, rect: Rect,
        keyItem: KeyItem
    ) {
        when (keyItem.type) {
            KeyType.SPACE -> {
                if (!isLongPressed) return
                service.offset.value = offset
                service.rect.value = rect
                service.keyItem.value = keyItem
                // A long-pressed space opens the audio permission prompt when
                // service.isRecordAudioPermission is false, and the recording popup otherwise.
                if (!service.isRecordAudioPermission.value) {
                    service.isShowRecordAudioPermission.value = true
                } else {
                    service.isShowRecordPopup.value = true
                }
            }

            KeyType.NORMAL -> {
                if (!isLongPressed) return
                if (keyItem.moreText.isNullOrEmpty()) return
                service.offset.value = offset
                service.rect.value = rect
                service.keyItem.value = keyItem
                service.isShowMorePopup.value = true
            }

            KeyType.FULL -> {
                if (!isLongPressed) return
                if (keyItem.moreText.isNullOrEmpty()) return
                service.offset.value = offset
                service.rect.value = rect
                service.keyItem.value = keyItem
                service.isShowMorePopup.value = true
            }

            KeyType.DELETE -> {
                // isDeleteTaskRunning stops a repeated long-press event from launching a second
                // loop. The job is stored in deleteRepeatJob so pressUpListener can cancel it. The
                // loop starts after a 300 ms delay, so a release before then cancels it first.
                if (isLongPressed && !service.isDeleteTaskRunning) {
                    service.isDeleteTaskRunning = true
                    service.deleteRepeatJob = service.lifecycleScope.launch {
                        delay(300)
                        KeyboardPressLongListener(service).run { runDeleteLoop() }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Every release first hides the more popup, cancels any repeat-delete job, clears its running
     * flag and launches stopRecording. This happens before the key action, whatever the key type.
     */
    override fun pressUpListener(
        isUpperCase: Boolean,
        isLongPressed: Boolean,
        offset: Offset,
        keyItem: KeyItem
    ) {
        service.isShowMorePopup.value = false
        service.deleteRepeatJob?.cancel()
        service.deleteRepeatJob = null
        service.isDeleteTaskRunning = false
        // stopRecording runs in a coroutine on lifecycleScope, so the key handling below does not
        // wait for it.
        service.lifecycleScope.launch { KeyboardPressUpListener().stopRecording() }
        // This first when holds actions that run on release whether or not the press was long.
        when (keyItem.type) {
            KeyType.SETTING -> {
                launcherApp(
                    ApplicationUtils.context,
                    service.packageName,
                    "intoType",
                    IntoMainType.SETTING_INTO
                )
            }

            // RESET clears the engine through ImeUtils.resetDW, calls service.updateCand, and
            // hides the more-candidates popup if it is shown.
            KeyType.RESET -> {
                ImeUtils.resetDW()
                service.updateCand()
                if (service.isShowMoreLenovoPopup.value) {
                    service.isShowMoreLenovoPopup.value = false
                }
            }

            // Toggles between English and the last Chinese layout. Leaving a Chinese layout stores
            // it in currentZHInputKeyboardType. For example, from PINYIN_9_KEY it stores
            // PINYIN_9_KEY and switches to ENGLISH_KEYBOARD, and the next press restores
            // PINYIN_9_KEY.
            KeyType.ZH_EN -> {
                when (service.currentInputKeyboardType.value) {
                    KeyboardType.ENGLISH_KEYBOARD -> {
                        service.setCurrentKeyboardType(service.currentZHInputKeyboardType.value)
                        service.currentInputKeyboardType.value = service.currentZHInputKeyboardType.value
                    }

                    KeyboardType.PINYIN_26_KEY, KeyboardType.PINYIN_9_KEY,
                    KeyboardType.HALF_HANDWRITING_KEYBOARD, KeyboardType.SK_KEYBOARD
                    -> {
                        service.currentZHInputKeyboardType.value = service.currentInputKeyboardType.value
                        service.setCurrentKeyboardType(KeyboardType.ENGLISH_KEYBOARD)
                        service.currentInputKeyboardType.value = KeyboardType.ENGLISH_KEYBOARD
                    }

                    else -> {
                    }
                }
            }

            KeyType.SHIFT -> {
                service.setUpperCase(!service.isUpperCaseGlobal.value)
            }

            KeyType.SYMBOL -> {
                service.setCurrentKeyboardType(KeyboardType.SYMBOL_KEYBOARD)
            }

            KeyType.NUMBER -> {
                service.setCurrentKeyboardType(KeyboardType.NUMBER_KEYBOARD)
            }

            // The back keys first close the more-candidates popup if it is open. Only when it is
            // closed do they return to the remembered input layout.
            KeyType.BACK,KeyType.SYMBOL_BACK,
            KeyType.LENOVO_BACK -> {
                if (service.isShowMoreLenovoPopup.value) {
                    service.isShowMoreLenovoPopup.value = false
                } else {
                    service.setCurrentKeyboardType(service.currentInputKeyboardType.value)
                }

            }

            // With pending engine input, Enter commits the first candidate with apostrophes
            // removed and trimmed, so "ni'hao " becomes "nihao", then resets the engine. With no
            // input it inserts a new line.
            KeyType.ENTER -> {
                if (DWApi.hasKeyInput()) {
                    if ((service.candidateFirst.value?.length ?: 0) > 0) {
                        ImeUtils.commitText(
                            service.candidateFirst.value!!.replace(
                                "'",
                                ""
                            ).trim()
                        )
                    }
                    ImeUtils.resetDW()
                    service.updateCand()
                } else {
                    ImeUtils.newLine()
                }
            }

            // PASTE places the clipboard text into aiKeyText rather than committing it to the
            // editor.
            KeyType.PASTE -> {
                service.aiKeyText.value = getTextFromClipboard()?.toString()
            }

            KeyType.RETURN -> {
                try { ImeUtils.deleteText() } catch (e: Throwable) {}
            }

            KeyType.CLEAR -> {
                ImeUtils.clearText()
            }

            // Clears aiKeyText only when it holds non-empty text; a null or empty value is left as
            // is.
            KeyType.CLEAR_PASTE -> {
                if ((service.aiKeyText.value?.length
                        ?: 0) > 0
                ) service.aiKeyText.value = null
            }

            // SEND behaves like ENTER while input is pending. Otherwise it calls
            // ImeUtils.sendText, then clears aiKeyText when ImeUtils.getEtText returns non-empty
            // text.
            KeyType.SEND -> {
                if (DWApi.hasKeyInput()) {
                    try {
                        if ((service.candidateFirst.value?.length ?: 0) > 0) {
                            ImeUtils.commitText(
                                service.candidateFirst.value!!.replace(
                                    "'",
                                    ""
                                ).trim()
                            )
                        }
                        ImeUtils.resetDW()
                        service.updateCand()
                    } catch (e: Throwable) {
                    }
                } else {
                    ImeUtils.sendText()
                    if ((ImeUtils.getEtText()?.length ?: 0) > 0) {
                        service.aiKeyText.value = null
                    }
                }
            }

            // keyItem.value is parsed as an index. RIGHTLIST hands it to DWApi.selectSyllable, and
            // LENOVOITEM reuses onCandidateClick with no candidate item. A null value does
            // nothing.
            KeyType.RIGHTLIST -> {
                keyItem.value?.toInt()?.let {
                    DWApi.selectSyllable(it)
                    service.updateCand()
                }
            }
            KeyType.LENOVOITEM -> {
                keyItem.value?.toInt()?.let {
                    onCandidateClick(index = it, candidateItem = null)
                }
            }


            else -> {

            }
        }


        // Second step of the release: long presses are handled here, and ordinary taps in the else
        // branch.
        if (isLongPressed) {
            when (keyItem.type) {
                KeyType.SPACE -> {
                    if (DWApi.hasKeyInput()) {
                        // A space with pending input sends key code 133 to the engine and commits
                        // whatever text its callback gives. Without pending input, a plain space
                        // is committed.
                        DWApi.sendKey(133) { ImeUtils.commitText(it) }
                        service.updateCand()
                    } else {
                        ImeUtils.commitText(" ")
                    }
                }

                KeyType.NORMAL -> {
                    try {
                        // Commits the popup entry at service.longPressSelectIndex. An index
                        // outside moreText throws, the catch absorbs it, and nothing is committed.
                        keyItem.moreText?.get(service.longPressSelectIndex)?.let {
                            ImeUtils.commitText(it)
                        }
                    } catch (e: Throwable) {

                    }
                }

                KeyType.FULL -> {
                    try {
                        keyItem.moreText?.get(service.longPressSelectIndex)?.let {
                            ImeUtils.commitText(it)
                        }

                    } catch (e: Throwable) {

                    }

                }

                KeyType.DELETE -> {
                    // A long-pressed delete resets the engine and hides the more-candidates popup
                    // only when DWApi reports no pending input.
                    if (!DWApi.hasKeyInput()) {
                        ImeUtils.resetDW()
                        service.updateCand()
                        if (service.isShowMoreLenovoPopup.value) {
                            service.isShowMoreLenovoPopup.value = false
                        }
                    }
                }

                else -> {

                }
            }
        } else {
            when (keyItem.type) {
                KeyType.SPACE -> {
                    if (DWApi.hasKeyInput()) {
                        DWApi.sendKey(133) { ImeUtils.commitText(it) }
                        service.updateCand()
                    } else {
                        ImeUtils.commitText(" ")

                    }
                }

                KeyType.NORMAL -> {
                    // keyItem.value is sent to DWApi as a key code. On English, the callback
                    // commits only non-null text, and only when the engine then has no pending
                    // input. On other layouts it commits whatever the callback gives.
                    keyItem.value?.toInt()?.let { input ->

                        if (service.currentInputKeyboardType.value == KeyboardType.ENGLISH_KEYBOARD) {
                            DWApi.sendKey(input) {
                                if (it != null && !DWApi.hasKeyInput()) {
                                    ImeUtils.commitText(it)
                                }
                            }
                            service.updateCand()

                        }else{
                            DWApi.sendKey(input) { ImeUtils.commitText(it) }
                            service.updateCand()
                        }
                    }
                }

                KeyType.FULL -> {


                    // FULL keys commit outPutValue directly. On the symbol keyboard, each symbol
                    // entered also returns to the remembered input layout.
                    ImeUtils.commitText(keyItem.outPutValue)
                    if (service.currentKeyboardType.value == KeyboardType.SYMBOL_KEYBOARD) {

                        service.setCurrentKeyboardType(service.currentInputKeyboardType.value)
                    }

                }

                KeyType.DELETE -> {
                    // On the half-screen handwriting keyboard, a tap resets the engine, hides the
                    // popup and then calls ImeUtils.deleteText, without checking for pending
                    // input.
                    if(service.currentKeyboardType.value == KeyboardType.HALF_HANDWRITING_KEYBOARD){
                        ImeUtils.resetDW()
                        service.updateCand()
                        if (service.isShowMoreLenovoPopup.value) {
                            service.isShowMoreLenovoPopup.value = false
                        }
                        ImeUtils.deleteText()
                    }else{
                        // On other layouts, pending input is sent to the engine as key code 134.
                        // Without pending input, the engine is reset only if candidates are still
                        // shown, the popup is hidden, and ImeUtils.deleteText removes editor text.
                        if (DWApi.hasKeyInput()) {
                            DWApi.sendKey(134) { ImeUtils.commitText(it) }
                            service.updateCand()
                        } else {
                            if(service.candidateItems.value.isNotEmpty()){
                                ImeUtils.resetDW()
                                service.updateCand()
                            }
                            if (service.isShowMoreLenovoPopup.value) {
                                service.isShowMoreLenovoPopup.value = false
                            }
                            ImeUtils.deleteText()

                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Opens the more-candidates popup only when candidateItems is non-empty, so an empty list
     * never shows it.
     */
    override fun showMoreCandText() {
        if (service.candidateItems.value.isNotEmpty()) {
            service.isShowMoreLenovoPopup.value = true
        }
    }
}
