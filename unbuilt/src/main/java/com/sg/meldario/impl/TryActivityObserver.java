/*
 * Adapts five TryActivity static handlers to an androidx Observer. Each change is cast to the type
 * that the id's handler expects and passed along with the activity.
 */
package com.sg.meldario.impl;

import androidx.compose.ui.geometry.Rect;
import androidx.lifecycle.Observer;

import kotlin.Pair;

// Observer that forwards to one of TryActivity's static handlers, chosen by id.
public final class TryActivityObserver implements Observer {
    public final int id;
    public final TryActivity activity;

    public TryActivityObserver(TryActivity tryActivity, int id) {
        this.id = id;
        this.activity = tryActivity;
    }

    @Override
    public final void onChanged(Object value) {
        // Ids 0, 2 and 3 expect a Rect, id 1 expects a kotlin Pair, and any other id expects a
        // Boolean that is unboxed. Only that last branch throws on null, because each cast happens
        // inside its own case.
        switch (this.id) {
            case 0:
                TryActivity.onSendRect(this.activity, (Rect) value);
                return;
            case 1:
                TryActivity.onPersonaRect(this.activity, (Pair) value);
                return;
            case 2:
                TryActivity.onPasteContentRect(this.activity, (Rect) value);
                return;
            case 3:
                TryActivity.onOtherRect(this.activity, (Rect) value);
                return;
            default:
                TryActivity.onKeyboardClose(this.activity, ((Boolean) value).booleanValue());
                return;
        }
    }
}
