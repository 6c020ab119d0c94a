package com.sg.brisarex.utils

/**
 * What AsrUtils reports from the speech engine during one recognition session.
 */
interface SpeechAsrOrTtsListener {
    fun start()

    fun result(recordId: String?, data: String, isFinal: Boolean)

    fun error(msg: String)

    fun stop(cachePath: String?)

    fun volume(volume: Float)
}
