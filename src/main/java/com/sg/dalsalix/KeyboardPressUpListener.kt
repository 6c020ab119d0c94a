/*
 * Stops the speech engine and passes its callback value to onPressUp, whose body is empty.
 */
package com.sg.dalsalix

import com.sg.brisarex.utils.AsrUtils

/**
 * 监听键盘按钮抬起
 */
class KeyboardPressUpListener {

    companion object {

        fun onPressUp(keyCode: Int?){
        }
    }

    fun stopRecording() {
        AsrUtils.stopEngine { onPressUp(it) }
    }

}
