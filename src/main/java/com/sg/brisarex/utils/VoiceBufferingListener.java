/*
 * Passes each MediaPlayer buffering callback and its percent straight to
 * VoiceUtils.onOnlineBufferingUpdate, holding no state.
 */
package com.sg.brisarex.utils;

import android.media.MediaPlayer;

/**
 * 语音缓冲监听器实现
 */
public final class VoiceBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public VoiceBufferingListener() {

    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        VoiceUtils.onOnlineBufferingUpdate(mediaPlayer, percent);
    }
}
