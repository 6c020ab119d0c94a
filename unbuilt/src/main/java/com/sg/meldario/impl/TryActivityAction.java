/*
 * Wraps a TryActivity and an id as a one-argument callback. Invoke casts the argument and passes
 * it, with the activity, to one of three static methods, returning that method's Unit.
 */
package com.sg.meldario.impl;

import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// One-argument lambda that calls one of TryActivity's static bodies, chosen by id.
public final class TryActivityAction implements Function1 {
    public final int id;
    public final TryActivity activity;

    public TryActivityAction(TryActivity tryActivity, int id) {
        this.id = id;
        this.activity = tryActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 expect a Rect, and every other id expects a String, so passing a Rect with
        // id 2 throws ClassCastException.
        switch (this.id) {
            case 0:
                Unit unit = TryActivity.onContentRectChanged(this.activity, (Rect) obj);
                return unit;
            case 1:
                Unit unit2 = TryActivity.onInputRectChanged(this.activity, (Rect) obj);
                return unit2;
            default:
                Unit unit3 = TryActivity.onInputTextChanged(this.activity, (String) obj);
                return unit3;
        }
    }
}
