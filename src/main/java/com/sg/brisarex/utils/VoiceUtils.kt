package com.sg.brisarex.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

/**
 * One MediaPlayer for voice previews and recordings: an http(s) url streams, anything else is a
 * local file path. A new play stops the one before, and its callbacks no longer fire.
 */
object VoiceUtils {
    private var player: MediaPlayer? = null

    /** The url or path now playing, null when stopped. */
    var currUrl: String? = null
        private set

    fun play(context: Context, url: String, onCompletion: () -> Unit = {}, onError: () -> Unit = {}) {
        stop()
        val online = url.startsWith("http://") || url.startsWith("https://")
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        currUrl = url
        val finish = { failed: Boolean ->
            // Only the current player reports; one replaced by a later play stays silent.
            if (player === mediaPlayer) {
                release()
                if (failed) onError() else onCompletion()
            }
        }
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            if (online) {
                mediaPlayer.setDataSource(context, Uri.parse(url))
            } else {
                mediaPlayer.setDataSource(File(url).absolutePath)
            }
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { finish(false) }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                finish(true)
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            finish(true)
        }
    }

    fun isPlaying(): Boolean = try {
        player?.isPlaying == true
    } catch (e: IllegalStateException) {
        false
    }

    fun stop() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (_: IllegalStateException) {
            }
        }
        release()
    }

    private fun release() {
        player?.release()
        player = null
        currUrl = null
    }
}
