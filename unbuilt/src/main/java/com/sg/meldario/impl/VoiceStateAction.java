/*
 * Binds a MutableIntState and an id into a no-argument callback that passes the state to one of
 * four static functions and returns that function's result. Id 0 goes to
 * ArticleWebActivity.computeProgressFraction, while ids 1 and 2 and the default go to
 * KeyboardVoiceComponentKt.
 */
package com.sg.meldario.impl;

import androidx.compose.runtime.MutableIntState;

import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;

import kotlin.jvm.functions.Function0;

// Lambda over a MutableIntState that calls one of several static bodies, chosen by id.
public final class VoiceStateAction implements Function0 {
    public final int id;
    public final MutableIntState state;

    /**
     * Here the id comes first, whereas the activity wrappers take it as their second parameter.
     */
    public VoiceStateAction(int id, MutableIntState mutableIntState) {
        this.id = id;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ArticleWebActivity.computeProgressFraction(this.state);
            case 1:
                return KeyboardVoiceComponentKt.stopRecordingEngine(this.state);
            case 2:
                return KeyboardVoiceComponentKt.resetRecordState(this.state);
            default:
                return KeyboardVoiceComponentKt.markRecordPending(this.state);
        }
    }
}
