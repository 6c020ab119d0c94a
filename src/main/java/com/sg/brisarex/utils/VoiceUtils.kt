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

    /** The callbacks of the play now running. */
    private var onCompletion: () -> Unit = {}
    private var onError: () -> Unit = {}

    fun play(context: Context, url: String, onCompletion: () -> Unit = {}, onError: () -> Unit = {}) {
        stop()
        val online = url.startsWith("http://") || url.startsWith("https://")
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        currUrl = url
        this.onCompletion = onCompletion
        this.onError = onError
        // The listeners' mode: 0 streams (online), 1 a local file.
        val mode = if (online) 0 else 1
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
            mediaPlayer.setOnPreparedListener(VoicePreparedListener(mediaPlayer, mode))
            mediaPlayer.setOnCompletionListener(VoiceCompletionListener(mediaPlayer, mode))
            mediaPlayer.setOnErrorListener(VoiceErrorListener(mediaPlayer, mode))
            if (online) mediaPlayer.setOnBufferingUpdateListener(VoiceBufferingListener())
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            finish(mediaPlayer, true)
        }
    }

    /** Only the current player reports; one replaced by a later play stays silent. */
    private fun finish(mediaPlayer: MediaPlayer, failed: Boolean) {
        if (player === mediaPlayer) {
            val callback = if (failed) onError else onCompletion
            release()
            callback()
        }
    }

    @JvmStatic
    fun onOnlineAudioPrepared(player: MediaPlayer, mediaPlayer: MediaPlayer) = mediaPlayer.start()

    @JvmStatic
    fun onLocalAudioPrepared(player: MediaPlayer, mediaPlayer: MediaPlayer) = mediaPlayer.start()

    @JvmStatic
    fun onOnlineAudioCompletion(player: MediaPlayer, mediaPlayer: MediaPlayer) = finish(player, false)

    @JvmStatic
    fun onLocalAudioCompletion(player: MediaPlayer, mediaPlayer: MediaPlayer) = finish(player, false)

    /** The error is handled here, so MediaPlayer does not call the completion listener after it. */
    @JvmStatic
    fun onOnlineAudioError(player: MediaPlayer, mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        finish(player, true)
        return true
    }

    @JvmStatic
    fun onLocalAudioError(player: MediaPlayer, mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        finish(player, true)
        return true
    }

    /** Buffering progress is not shown. */
    @JvmStatic
    fun onOnlineBufferingUpdate(mediaPlayer: MediaPlayer, percent: Int) {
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
