/*
 * A one-argument function object that wraps a callback and, by variant, forwards its argument to
 * one of two static handlers: variant 0 expects a Rect and any other variant expects
 * LayoutCoordinates. The argument type is checked only by the cast when invoke() runs.
 */
package com.sg.meldario.impl.component;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class LayoutCallbackLambda implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    public final Function1 callback;

    public LayoutCallbackLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0:
                return TryRootComponentKt.forwardCopyRect(this.callback, (Rect)arg);
            default:
                LayoutCoordinates coordinates = (LayoutCoordinates)arg;
                return TryRootComponentKt.reportBoundsInWindow(this.callback, coordinates);
        }
    }
}
