// Stand-in for the ByteDance (Volcengine) speech SDK's engine factory, which is not on Maven
// Central and needs a native library. The engine stands in for the cloud recogniser: it accepts
// its options, and its messages reach the listener on the main thread as the SDK's do. Directive
// 1000 starts a session (message 1001); directive 1100 ends a started one with the final result
// (message 1204, the SDK's JSON) and the end (message 1002). No audio reaches this stand-in, so
// what it "hears" is the text a test gives heardNext; with none, the session ends with an error
// (message 1003) before the end message.
package com.bytedance.speech.speechengine

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object SpeechEngineGenerator {

    /** The text the next session recognises. Only tests set it; it is used once. */
    @JvmStatic
    @Volatile
    var heardNext: String? = null

    @JvmStatic
    fun PrepareEnvironment(context: Context?, application: Application?): Boolean = true

    @JvmStatic
    fun getInstance(): SpeechEngine = StandInSpeechEngine()

    private class StandInSpeechEngine : SpeechEngine {
        private var listener: SpeechEngine.SpeechListener? = null
        private var started = false
        private val main = Handler(Looper.getMainLooper())

        override fun createEngine(): Long = 1L

        override fun setContext(context: Context?) {
        }

        override fun setOptionString(key: String, value: String?) {
        }

        override fun setOptionInt(key: String, value: Int) {
        }

        override fun setOptionBoolean(key: String, value: Boolean) {
        }

        override fun initEngine(): Int = 0

        override fun setListener(listener: SpeechEngine.SpeechListener?) {
            this.listener = listener
        }

        private fun send(type: Int, text: String) {
            val bytes = text.toByteArray(Charsets.UTF_8)
            main.post { listener?.onSpeechMessage(type, bytes, bytes.size) }
        }

        override fun sendDirective(directive: Int, data: String): Int {
            when (directive) {
                1000 -> {
                    started = true
                    send(1001, "")
                }
                1100 -> if (started) {
                    started = false
                    val text = heardNext
                    heardNext = null
                    if (text.isNullOrEmpty()) {
                        send(1003, "{\"err_code\":-1,\"err_msg\":\"no speech\"}")
                    } else {
                        val result = JSONObject().put("reqid", UUID.randomUUID().toString())
                            .put("result", JSONArray().put(JSONObject().put("text", text)))
                        send(1204, result.toString())
                    }
                    send(1002, "")
                }
            }
            return 0
        }

        override fun destroyEngine() {
            listener = null
            started = false
        }
    }
}
