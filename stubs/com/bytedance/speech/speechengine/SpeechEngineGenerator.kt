// Stand-in for the ByteDance (Volcengine) speech SDK's engine factory, which is not on Maven
// Central and needs a native library. Speech recognition is not available: preparing the
// environment reports false, and the engine it hands out accepts options but answers initEngine
// and every directive with CODE_NOT_AVAILABLE and never sends a message to its listener.
package com.bytedance.speech.speechengine

import android.app.Application
import android.content.Context

object SpeechEngineGenerator {

    /** Result of initEngine and sendDirective on the stand-in engine. */
    const val CODE_NOT_AVAILABLE = -1

    @JvmStatic
    fun PrepareEnvironment(context: Context?, application: Application?): Boolean = false

    @JvmStatic
    fun getInstance(): SpeechEngine = UnavailableSpeechEngine()

    private class UnavailableSpeechEngine : SpeechEngine {
        override fun createEngine(): Long = 0L

        override fun setContext(context: Context?) {
        }

        override fun setOptionString(key: String, value: String?) {
        }

        override fun setOptionInt(key: String, value: Int) {
        }

        override fun setOptionBoolean(key: String, value: Boolean) {
        }

        override fun initEngine(): Int = CODE_NOT_AVAILABLE

        override fun setListener(listener: SpeechEngine.SpeechListener?) {
        }

        override fun sendDirective(directive: Int, data: String): Int = CODE_NOT_AVAILABLE

        override fun destroyEngine() {
        }
    }
}
