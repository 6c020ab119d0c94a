/*
 * Shows or hides the text input depending on `isShowSkinTry`, keeping the keyboard and the
 * `isShowInputBox` flag in step.
 */
package com.sg.meldario.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.showSoftKeyboard
import kotlinx.coroutines.delay

private suspend fun requestInputFocus(
    keyboardDelay: Long,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    activity: MainActivity,
    isShowSkinTry: State<Boolean>,
    isShowInputBox: MutableState<Boolean>
) {
    if (isShowSkinTry.value) {
        isShowInputBox.value = true
        // Waits after raising the flag, giving recomposition time to attach the input to
        // `focusRequester` before focus is requested.
        delay(keyboardDelay)
        focusRequester.requestFocus()
        keyboardController?.show()
        // Errors from the helper are printed and ignored. The hide path has no such guard.
        try {
            showSoftKeyboard(activity)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    } else {
        // 关闭键盘
        keyboardController?.hide()
        hideSoftKeyboard(activity)
        isShowInputBox.value = false
    }
}
