/*
 * A no-argument function object that holds a ScrollState and, on invoke(), boxes the boolean
 * result of one of two scroll checks chosen by variant: 0 uses the HdHomeScreenKt check and any
 * other value uses the HomeScreenKt check.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollAtEndProvider implements Function0 {
    // Selects which scroll check invoke() runs.
    public final int variant;
    public final ScrollState scrollState;

    public ScrollAtEndProvider(ScrollState scrollState, int variant) {
        this.variant = variant;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Boolean.valueOf returns the cached Boolean instances, so repeated calls allocate
                // nothing.
                return Boolean.valueOf(HdHomeScreenKt.isScrollNearTop(this.scrollState));
            default:
                return Boolean.valueOf(HomeScreenKt.isScrollBelowThreshold(this.scrollState));
        }
    }
}
