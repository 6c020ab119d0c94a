/*
 * Receives lifecycle events and passes each one, with its owner and the captured int state, to the
 * text size handler or the thickness handler chosen by kind.
 */
package com.sg.brivotra.impl.component;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    // 0 forwards to the candidate text size component, anything else to the thickness component.
    public final int kind;
    /**
     * Every event this observer receives goes out with this same state object.
     */
    public final MutableIntState $state;

    public LifecycleStateObserver(int kind, MutableIntState state) {
        this.kind = kind;
        this.$state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // kind is final, so one observer always sends its events to the same handler.
        switch (kind) {
            case 0:
                CandTextSizeComponentKt.onCandTextSizeLifecycleEvent($state, owner, event);
                return;
            default:
                HwThicknessComponentKt.onHwThicknessLifecycleEvent($state, owner, event);
                return;
        }
    }
}
