/*
 * Routes a MediaPlayer completion callback into VoiceUtils: mode 0 picks the online handler, and
 * every other value picks the local one.
 */
package com.sg.brisarex.utils;

import android.media.MediaPlayer;

/**
 * 语音完成监听器实现
 */
public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Captured at construction and passed first, ahead of the player that the callback itself
     * reports.
     */
    public final MediaPlayer player;
    public final int mode;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                VoiceUtils.onOnlineAudioCompletion(this.player, mediaPlayer);
                return;
            default:
                VoiceUtils.onLocalAudioCompletion(this.player, mediaPlayer);
                return;
        }
    }

    public VoiceCompletionListener(MediaPlayer mediaPlayer, int mode) {
        this.mode = mode;
        this.player = mediaPlayer;
    }
}
