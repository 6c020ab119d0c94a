/*
 * Captures every argument of a page indicator composable and forwards them, with a Composer and an
 * int supplied at call time, to PageIndicatorComponentKt.PageIndicator$lambda$0. Unlike the other
 * holders it has no kind field, since it serves a single callback.
 */
package com.sg.brisarex.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IndicatorComposeInvoker implements Function2 {

    public final int pageCount;
    public final int currentPage;
    /**
     * Colors are carried as raw long values and passed through without conversion.
     */
    public final long activeColor;
    public final long inactiveColor;
    public final float indicatorSize;
    public final float indicatorSpacing;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    /**
     * Parameter order differs from the order used in invoke: the two floats come first, then the
     * ints, the colors and the modifier last, while invoke passes pageCount and currentPage first.
     * Callers must follow this signature, not the field list.
     */
    public IndicatorComposeInvoker(float indicatorSize, float indicatorSpacing, int pageCount, int currentPage, int changed, int defaultFlags, long activeColor, long inactiveColor, Modifier modifier) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.indicatorSize = indicatorSize;
        this.indicatorSpacing = indicatorSpacing;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // second must be a non-null Integer, because unboxing null throws NullPointerException
        // before PageIndicator$lambda$0 runs.
        return PageIndicatorComponentKt.PageIndicator$lambda$0(this.pageCount, this.currentPage, this.activeColor, this.inactiveColor, this.indicatorSize, this.indicatorSpacing, this.modifier, this.changed, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
    }
}
