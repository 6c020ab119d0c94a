/*
 * Routes MediaPlayer error callbacks into VoiceUtils: mode 0 picks the online handler, and any
 * other value picks the local one.
 */
package com.sg.brisarex.utils;

import android.media.MediaPlayer;

/**
 * 语音错误监听器实现
 */
public final class VoiceErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayer player;
    public final int mode;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.mode) {
            case 0:
                // Returns the handler's result unchanged; under MediaPlayer's contract, false
                // makes the player then call its completion listener.
                return VoiceUtils.onOnlineAudioError(this.player, mediaPlayer, what, extra);
            default:
                return VoiceUtils.onLocalAudioError(this.player, mediaPlayer, what, extra);
        }
    }

    public VoiceErrorListener(MediaPlayer mediaPlayer, int mode) {
        this.mode = mode;
        this.player = mediaPlayer;
    }
}
