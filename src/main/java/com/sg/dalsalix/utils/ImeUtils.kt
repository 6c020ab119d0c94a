/*
 * Holds the input method's current InputConnection and EditorInfo in a singleton so keyboard code
 * can commit, compose, stream, delete and submit text in the focused editor. init must run before
 * anything takes effect; while the connection is null, the editing calls do nothing because each
 * goes through a null-safe call. Most calls catch and print exceptions instead of throwing.
 * Streamed commits run on the main dispatcher under typingMutex, and syllable candidates read from
 * DWApi are handed to a callback.
 */
package com.sg.dalsalix.utils

import android.inputmethodservice.InputMethodService
import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.bradara.hw.DWApi
import com.sg.beldelix.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ImeUtils {
    private const val COMMIT_KEY_NEW_LINE = "-9999"
    /**
     * Shared by every method below and replaced wholesale on each init call, so a stale connection
     * stays in use until init is called again.
     */
    private var inputConnection: InputConnection? = null
    private var editorInfo: EditorInfo? = null

    // 保证逐字输入串行执行
    internal val typingMutex = Mutex()

    fun init(inputConnection: InputConnection?, editorInfo: EditorInfo?) {
        this.inputConnection = inputConnection
        this.editorInfo = editorInfo
    }

    /**
     * Null or empty content finishes the current composition instead of committing; cursor
     * position 1 puts the cursor just after the inserted text.
     */
    fun commitText(content: String?) {
        runCatching {
            if (!content.isNullOrEmpty()) {
                inputConnection?.commitText(content, 1)
            } else {
                inputConnection?.finishComposingText()
            }
        }.onFailure { it.printStackTrace() }
    }

    fun resetDW() {
        DWApi.reset()
    }

    /**
     * Unlike newLine, this sends the Enter key pair without finishing composition first.
     */
    fun enter() {
        runCatching {
            inputConnection?.let { ic ->
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            }
        }.onFailure { it.printStackTrace() }
    }

    fun finishComposingText() {
        runCatching {
            inputConnection?.finishComposingText()
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Null or empty text ends composition, keeping whatever was being composed as committed text.
     */
    fun setComposingText(text: String?) {
        runCatching {
            if (!text.isNullOrEmpty()) {
                inputConnection?.setComposingText(text, text.length)
            } else {
                inputConnection?.finishComposingText()
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Returns at once; each character is committed separately with a pause, so "abc" at the
     * default 40 ms takes about 120 ms. The mutex keeps two overlapping calls from interleaving
     * their characters, and an exception stops the remaining characters but still releases the
     * lock.
     */
    fun commitTextStream(content: String?, delayMillis: Long = 40L) {
        if (content.isNullOrEmpty()) return

        CoroutineScope(Dispatchers.Main).launch {
            typingMutex.withLock {
                runCatching {
                    content.forEach { char ->
                        inputConnection?.commitText(char.toString(), 1)
                        delay(delayMillis)
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * The batch edit lets the editor treat the steps as one change. The finally block pairs
     * endBatchEdit with beginBatchEdit even when a step throws. Deleting Int.MAX_VALUE on both
     * sides removes everything around the cursor.
     */
    fun clearText() {
        runCatching {
            inputConnection?.apply {
                beginBatchEdit()
                try {
                    finishComposingText()
                    commitText("", 1)
                    deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                } finally {
                    endBatchEdit()
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Copies character by character into a plain String; null input or a failure while reading
     * yields an empty string.
     */
    private fun extractTextSafely(charSequence: CharSequence?): String {
        if (charSequence == null) return ""
        return try {
            val stringBuilder = StringBuilder()
            for (i in 0 until charSequence.length) {
                stringBuilder.append(charSequence[i])
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            Logger.error("提取文本失败: " + e.message)
            ""
        }
    }

    /**
     * Reads only the text before the cursor. Returns null when there is no connection or the read
     * throws, and an empty string when the editor returns null.
     */
    fun getEtText(): String? {
        try {
            return inputConnection?.let {
                val textBeforeCursor = it.getTextBeforeCursor(Int.MAX_VALUE, 0)
                extractTextSafely(textBeforeCursor)
            }
        } catch (e: Exception) {
            Logger.error("getEtText异常: " + e.message)
            return null
        }
    }

    /**
     * Finishing composition first commits pending text before the editor action runs.
     */
    fun sendText() {
        runCatching {
            inputConnection?.let { ic ->
                finishComposingText()
                ic.performEditorAction(4)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * The callback runs synchronously on the caller's thread. Empty syllable strings are skipped,
     * so three syllables with index 1 empty produce two items. If DWApi throws, the error is
     * swallowed and the items gathered so far are passed on.
     */
    fun refreshRightList(callBack: (List<String>) -> Unit) {
        val list = mutableListOf<String>()
        runCatching {
            val syllableNum: kotlin.Int = DWApi.getSyllableNum()
            if (syllableNum > 0) {
                for (i in 0 until syllableNum) {
                    val syllableString = DWApi.getSyllableString(i)
                    if (syllableString.length > 0) list.add(syllableString)
                }
            }
        }
        callBack(list)
    }

    fun closeKeyboard(service: InputMethodService) {
        service.requestHideSelf(0)
    }

    /**
     * Returns false without EditorInfo. Otherwise it returns true for a SEND action, or for a
     * single-line text field whose variation is not a password type. For example, TYPE_CLASS_TEXT
     * with TYPE_TEXT_FLAG_MULTI_LINE returns false unless the action is SEND.
     */
    fun isSupportSendButton(): Boolean {
        val info = editorInfo ?: return false
        val isSendAction = (info.imeOptions and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEND
        if (isSendAction) return true
        if ((info.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0
            && (info.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
            && (info.inputType and InputType.TYPE_MASK_VARIATION) !in listOf(
                InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            )
        ) return true
        return false
    }

    fun newLine() {
        runCatching {
            finishComposingText()
            inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Sends a DEL key pair and leaves it to the editor to decide what to remove.
     */
    fun deleteText() {
        runCatching {
            inputConnection?.let { ic ->
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
        }.onFailure { it.printStackTrace() }
    }
}
