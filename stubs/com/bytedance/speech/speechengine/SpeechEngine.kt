// Stand-in for the ByteDance (Volcengine) speech SDK's engine, which is not on Maven Central and
// needs a native library. See SpeechEngineGenerator for how the stand-in engine behaves.
package com.bytedance.speech.speechengine

import android.content.Context

interface SpeechEngine {

    /** [type] is the message kind, [data] its payload and [len] the payload length. */
    fun interface SpeechListener {
        fun onSpeechMessage(type: Int, data: ByteArray, len: Int)
    }

    fun createEngine(): Long

    fun setContext(context: Context?)

    fun setOptionString(key: String, value: String?)

    fun setOptionInt(key: String, value: Int)

    fun setOptionBoolean(key: String, value: Boolean)

    /** 0 on success. */
    fun initEngine(): Int

    fun setListener(listener: SpeechListener?)

    /** 0 on success. */
    fun sendDirective(directive: Int, data: String): Int

    fun destroyEngine()
}
