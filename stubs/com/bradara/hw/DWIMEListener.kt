// Stand-in for com.bradara.hw.DWIMEListener of the native input engine: the object the engine
// reports through. It only holds the app's listener; the stand-in engine never calls back.
package com.bradara.hw

import app.dictionary.ImeListener

class DWIMEListener {
    private var listener: ImeListener? = null

    fun setListener(listener: ImeListener?) {
        this.listener = listener
    }
}
