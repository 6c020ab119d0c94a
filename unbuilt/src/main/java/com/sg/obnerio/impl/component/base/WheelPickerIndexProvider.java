/*
 * Supplies a wheel picker's current index on demand from the captured list state, options, density
 * and item height in pixels, using either the center computation or the snap computation. The
 * constructor fixes which one: the (density, listState, options, height) form gives kind 0 and
 * center, and the (listState, options, density, height) form gives kind 1 and snap.
 */
package com.sg.obnerio.impl.component.base;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class WheelPickerIndexProvider implements Function0 {
    public final Density $density;
    public final float $itemHeightPx;
    public final LazyListState $listState;
    public final List $options;
    // Set by the constructor used: selects how the index is computed.
    public final int kind;

    public WheelPickerIndexProvider(Density density, LazyListState listState, List options, float itemHeightPx) {
        this.kind = 0;
        this.$density = density;
        this.$listState = listState;
        this.$options = options;
        this.$itemHeightPx = itemHeightPx;
    }

    @Override
    public final Object invoke() {
        // Both branches compute a primitive int, which is boxed to Integer on return because
        // invoke returns Object.
        int index;
        switch (kind) {
            case 0:
                {
                    List options = $options;
                    float itemHeightPx = $itemHeightPx;
                    index = WheelPickerKt.computeCenterIndex($listState, options, $density, itemHeightPx);
                    break;
                }
            // Only kind 1 reaches here, since neither constructor sets any other kind.
            default:
                {
                    Density density = $density;
                    float itemHeightPx = $itemHeightPx;
                    index = WheelPickerKt.computeSnapIndex($listState, $options, density, itemHeightPx);
                    break;
                }
        }
        return index;
    }

    /**
     * Only the parameter order sets snap rather than center, so reordering arguments at a call
     * site silently changes which index is computed.
     */
    public WheelPickerIndexProvider(LazyListState listState, List options, Density density, float itemHeightPx) {
        this.kind = 1;
        this.$listState = listState;
        this.$options = options;
        this.$density = density;
        this.$itemHeightPx = itemHeightPx;
    }
}
