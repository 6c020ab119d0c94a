/*
 * A two-argument function object that holds one captured object and forwards both call arguments
 * to one of three static handlers by variant. Variant 0 expects a PointerInputChange and a Float,
 * with a captured MutableFloatState. Variant 1 expects an Integer and a Boolean, with a captured
 * MutableState. Any other variant expects an Integer and a Boolean, with a captured Function1.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateBindingLambda implements Function2 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    public final Object captured;

    public StateBindingLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0:
                return HdHeartComponentKt$HdHeartComponent$2$1$1.onDragUpdate((MutableFloatState)this.captured, (PointerInputChange)first, ((Float)second).floatValue());
            case 1:
                return ArcProgressBarKt.onArcProgressChanged((MutableState)this.captured, ((Integer)first).intValue(), ((Boolean)second).booleanValue());
            default:
                // The Boolean is passed boxed rather than unboxed here, so a null second argument
                // reaches the handler instead of failing in this method.
                return HomeScreenKt.onSeekBarChanged(((Integer)first).intValue(), (Boolean)second, (Function1)this.captured);
        }
    }
}
