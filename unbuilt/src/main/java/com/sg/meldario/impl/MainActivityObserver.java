/*
 * Adapts two MainActivity static handlers to an androidx Observer. Each change is unboxed to a
 * boolean and handed, with the activity, to the handler that the id selects.
 */
package com.sg.meldario.impl;

import androidx.lifecycle.Observer;

// Boolean observer that forwards to one of MainActivity's static handlers, chosen by id.
public final class MainActivityObserver implements Observer {
    public final int id;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.id;
        // Unboxing comes before the switch, so a null value throws before either handler is
        // reached.
        boolean booleanValue = ((Boolean) value).booleanValue();
        switch (i) {
            case 0:
                MainActivity.onVipGuideClosed(this.activity, booleanValue);
                return;
            default:
                MainActivity.onImeClosed(this.activity, booleanValue);
                return;
        }
    }
}
