/*
 * Observer that forwards each Integer update, still boxed, with the stored MutableIntState to
 * setKeyboardWindowOffsetYFromLambda; a non-Integer value throws ClassCastException.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.Observer;

public final class TopMenuObserver implements Observer {
    public final MutableIntState state;

    public TopMenuObserver(MutableIntState state) {
        this.state = state;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TopMenuKeyboardKt.setKeyboardWindowOffsetYFromLambda((Integer) obj, this.state);
    }
}
