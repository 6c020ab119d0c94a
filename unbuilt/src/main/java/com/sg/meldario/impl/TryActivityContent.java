/*
 * Captures a TryActivity and eight State objects. When invoked with a Composer and an Integer, it
 * renders the guide overlay by passing them all to TryActivity.renderGuideOverlay and returns that
 * method's Unit.
 */
package com.sg.meldario.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable lambda forwarding to TryActivity.renderGuideOverlay with its captured states.
public final class TryActivityContent implements Function2 {
    public final TryActivity activity;
    public final State state1;
    public final State state2;
    public final State state3;
    public final State state4;
    public final State state5;
    public final State state6;
    public final State state7;
    public final State state8;

    public TryActivityContent(TryActivity tryActivity, State state, State state2, State state3, State state4, State state5, State state6, State state7, State state8) {
        this.state1 = state;
        this.state2 = state2;
        this.activity = tryActivity;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The constructor takes the activity first, but renderGuideOverlay receives state1 and
        // state2 before the activity. This argument order must follow that method's signature, not
        // the constructor's. Unboxing the Integer throws on null.
        Unit unit = TryActivity.renderGuideOverlay(this.state1, this.state2, this.activity, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, (Composer) obj, ((Integer) obj2).intValue());
        return unit;
    }
}
