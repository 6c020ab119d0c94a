/*
 * Binds a MutableIntState and an id into a one-argument callback. The callback passes the argument
 * and the state to ArticleWebActivity, KeyboardVoiceComponentKt or HwThicknessComponentKt,
 * depending on the id.
 */
package com.sg.meldario.impl;

import androidx.compose.runtime.MutableIntState;

import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.brivotra.impl.component.HwThicknessComponentKt;

import kotlin.jvm.functions.Function1;

// One-argument lambda over a MutableIntState that calls one of several static bodies, chosen by id.
public final class VoiceStateChangeAction implements Function1 {
    public final int id;
    public final MutableIntState state;

    public VoiceStateChangeAction(int id, MutableIntState mutableIntState) {
        this.id = id;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 pass the boxed Integer unchanged, so a null argument gets through the cast,
        // and they put the state second. The default unboxes a Float, which throws on null, and
        // puts the state first.
        switch (this.id) {
            case 0:
                return ArticleWebActivity.updateProgress((Integer) obj, this.state);
            case 1:
                return KeyboardVoiceComponentKt.setRecordStateValue((Integer) obj, this.state);
            default:
                return HwThicknessComponentKt.onThicknessSliderChanged(this.state, ((Float) obj).floatValue());
        }
    }
}
