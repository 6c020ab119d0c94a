/*
 * One-argument callback that shares a MutableState and a MutableIntState across its invocations.
 * The index decides what is passed, together with both states, to a static handler in the
 * top-menu, reply or voice components. Branches 0 and 1 pass a layout position; any other index
 * passes a chosen VoiceItemBean.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;

import kotlin.jvm.functions.Function1;

public final class KeyboardLayoutCallback implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    public final MutableIntState textState;
    public final MutableState indexState;

    /**
     * The constructor takes the MutableState first and the MutableIntState second. Both states are
     * always passed to the handlers in the order indexState, then textState.
     */
    public KeyboardLayoutCallback(MutableState state, MutableIntState state1, int i) {
        this.switching_field = i;
        this.indexState = state;
        this.textState = state1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return TopMenuKeyboardKt.onBoundsPositioned(this.indexState, this.textState, (LayoutCoordinates) obj);
            case 1:
                return KeyBoardReplyComponentKt.trackParseContentBounds(this.indexState, this.textState, (LayoutCoordinates) obj);
            default:
                return KeyboardVoiceComponentKt.onVoiceItemChosen(this.indexState, this.textState, (VoiceItemBean) obj);
        }
    }
}
