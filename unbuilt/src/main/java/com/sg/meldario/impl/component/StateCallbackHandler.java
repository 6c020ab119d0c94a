/*
 * Feeds one argument into a captured MutableState through a helper. Selector 0 passes
 * LayoutCoordinates to the home guide overlay's position update, and any other value passes a
 * String to the try-root text update.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class StateCallbackHandler implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;
    public final MutableState state;

    public StateCallbackHandler(MutableState mutableState, int i) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type changes with the selector, so a String under selector 0 fails the
        // LayoutCoordinates cast.
        switch (this.classId) {
            case 0:
                return HomeGuideOverlayComponentKt.updateComponentPosition(this.state, (LayoutCoordinates) obj);
            default:
                return TryRootComponentKt.updateStateText(this.state, (String) obj);
        }
    }
}
