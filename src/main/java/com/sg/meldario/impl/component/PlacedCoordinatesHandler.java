/*
 * Wraps one of two position callbacks as a one-argument function. The constructor fixes two
 * MutableState references and a selector, and each invoke casts its argument to LayoutCoordinates
 * and passes both states with it to the chosen target.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class PlacedCoordinatesHandler implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;
    public final MutableState firstState;
    public final MutableState secondState;

    public PlacedCoordinatesHandler(MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 reaches the arc bar; any other selector, such as 1 or -1, runs the guide overlay,
        // and a non-LayoutCoordinates argument fails the cast with ClassCastException.
        switch (this.classId) {
            case 0:
                return ArcProgressBarKt.onArcBarPositioned(this.firstState, this.secondState, (LayoutCoordinates) obj);
            default:
                return GuideOverlayComponentKt.onGuideTargetPositioned(this.firstState, this.secondState, (LayoutCoordinates) obj);
        }
    }
}
