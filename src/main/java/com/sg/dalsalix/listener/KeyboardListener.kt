/*
 * Declares the callbacks a keyboard UI reports to its host: candidate taps and list changes,
 * keyboard type picks and switches, and closing. It also covers key down, long press and release,
 * each with the touch offset.
 */
package com.sg.dalsalix.listener

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sg.dalsalix.model.CandidateItem
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

interface KeyboardListener {
    fun onCandidateClick(candidateItem: CandidateItem?, index: Int)
    fun onKeyboardTypeChoose()
    fun onKeyboardTypeChanged(type: KeyboardType)
    fun onCloseKeyboard()
    fun showMoreCandText()
    //候选词
    fun onCandidateChange(isInput: Boolean, candidateList: List<String>?)
    /**
     * 键按下
     */
    fun pressDownListener(
        isUpperCase: Boolean,
        offset: Offset,
        rect: Rect,
        keyItem: KeyItem
    )

    /**
     * Unlike press-down and long-press, release gets no key Rect.
     */
    fun pressUpListener(isUpperCase: Boolean, isLongPressed: Boolean, offset: Offset, keyItem: KeyItem)
    /**
     * 键长按
     */
    fun pressLongListener(isLongPressed: Boolean, offset: Offset, rect: Rect, keyItem: KeyItem)
}
