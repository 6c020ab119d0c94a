/*
 * Captures microphone audio as 16-bit mono PCM at streamSampleRate and turns each buffer it reads
 * into a loudness figure for the volume callback, on a background thread. start opens and starts
 * an AudioRecord and launches the reader loop. stop clears the running flag, so the loop ends
 * after its current read, and halts the recorder. release also frees the recorder and drops the
 * engine reference.
 */
package com.sg.brisarex.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.bytedance.speech.speechengine.SpeechEngine
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Records the microphone (16 kHz mono PCM) for the speech engine of AsrUtils and reports the
 * loudness of each buffer through the volume callback.
 */
class SpeechStreamRecorder {
    val streamSampleRate: Int = 16000
    val streamChannel: Int = 1
    private var engine: SpeechEngine? = null
    private var volumeCallback: ((Float) -> Unit)? = null
    private var record: AudioRecord? = null
    /**
     * The caller of start and stop writes this flag and the reader thread reads it, so it is
     * volatile; that way the loop sees stop.
     */
    @Volatile
    private var running = false

    fun setSpeechEngine(name: String, engine: SpeechEngine?) {
        this.engine = engine
    }

    fun setVolumeCallback(callback: (Float) -> Unit) {
        volumeCallback = callback
    }

    @SuppressLint("MissingPermission")
    fun start() {
        if (running) return
        val size = AudioRecord.getMinBufferSize(streamSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (size <= 0) return
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, streamSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        } catch (e: Exception) {
            return
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return
        }
        // A recorder left from an earlier start and stop is released before the new one replaces
        // it.
        record?.release()
        record = audioRecord
        running = true
        audioRecord.startRecording()
        Thread {
            // getMinBufferSize counts bytes and each 16-bit sample takes two, so 1280 bytes would
            // give 640 samples, which is 40 ms at 16 kHz.
            val buffer = ShortArray(size / 2)
            while (running) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read <= 0) continue
                var sum = 0.0
                for (i in 0 until read) sum += buffer[i] * buffer[i].toDouble()
                val rms = sqrt(sum / read)
                // Runs on the reader thread. The level is 20·log10 of the RMS sample value: an RMS
                // of 1000 gives 60, and full scale gives about 90. Silence (RMS 0) reports 0
                // instead of log10(0).
                volumeCallback?.invoke(if (rms > 0) (20 * log10(rms)).toFloat() else 0f)
            }
        }.start()
    }

    fun stop() {
        running = false
        record?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    fun release() {
        stop()
        record?.release()
        record = null
        engine = null
    }
}
