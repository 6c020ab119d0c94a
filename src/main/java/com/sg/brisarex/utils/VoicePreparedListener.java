/*
 * Routes a MediaPlayer prepared callback into VoiceUtils: mode 0 selects the online handler, and
 * any other value selects the local one.
 */
package com.sg.brisarex.utils;

import android.media.MediaPlayer;

/**
 * 语音准备监听器实现
 */
public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final int mode;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                VoiceUtils.onOnlineAudioPrepared(this.player, mediaPlayer);
                return;
            default:
                VoiceUtils.onLocalAudioPrepared(this.player, mediaPlayer);
                return;
        }
    }

    public VoicePreparedListener(MediaPlayer mediaPlayer, int mode) {
        this.mode = mode;
        this.player = mediaPlayer;
    }
}
