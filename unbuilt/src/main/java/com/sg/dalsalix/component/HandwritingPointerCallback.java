/*
 * Two-argument callback for pointer input on keys and on the handwriting canvas. Two stored
 * objects and a MutableState are combined with the event arguments and passed to the static
 * handler the index selects. Branch 0 gets a PointerInputChange and an Offset for handwriting;
 * every other index gets a Boolean and an Offset for a key press-up.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import com.sg.dalsalix.model.HandwritingData;
import com.sg.dalsalix.model.KeyItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HandwritingPointerCallback implements Function2 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * Holds HandwritingData for branch 0 and a Function3 for the key branch; second holds a
     * Function0 or a KeyItem respectively.
     */
    public final Object first;
    public final Object second;
    public final MutableState state;

    public HandwritingPointerCallback(Object obj, Object obj2, MutableState mutableState, int i) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                return HandwritingCanvasKt$HandwritingCanvas$5$1.handleHandwritingPointer((HandwritingData) this.first, (Function0) this.second, this.state, (PointerInputChange) obj, (Offset) obj2);
            default:
                // The Boolean is unboxed, so a null first argument throws NullPointerException.
                return KeyButtonKt.invokePressUpListener((Function3) this.first, (KeyItem) this.second, this.state, ((Boolean) obj).booleanValue(), (Offset) obj2);
        }
    }
}
