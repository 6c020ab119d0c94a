/*
 * A one-argument function object that receives a boxed Integer index and passes its int value,
 * together with a captured MutableIntState, to one of two static setters chosen by variant: 0 goes
 * to the course component and any other value to the voice change component.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

public final class IndexStateCallback implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    public final MutableIntState indexState;

    public IndexStateCallback(int variant, MutableIntState indexState) {
        this.variant = variant;
        this.indexState = indexState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        switch (variant) {
            case 0:
                // A null or non-Integer argument fails here during unboxing, before the setter is
                // reached.
                return HdCourseComponentKt.setSelectedTab(((Integer)index).intValue(), indexState);
            default:
                return VoiceChangeComponentKt.setVoiceTabIndex(((Integer)index).intValue(), indexState);
        }
    }
}
