/*
 * Forwards every audio focus change code from AudioManager straight to
 * TTSUtils.onAudioFocusChange, keeping no state.
 */
package com.sg.brisarex.utils;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener() {
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        TTSUtils.onAudioFocusChange(focusChange);
    }
}
