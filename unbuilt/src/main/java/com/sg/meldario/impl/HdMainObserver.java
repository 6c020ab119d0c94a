/*
 * Adapts two HdMainActivity static handlers to an androidx Observer. Each change is unboxed to a
 * boolean and passed, with the activity, to the handler that the id picks.
 */
package com.sg.meldario.impl;

import androidx.lifecycle.Observer;

// Boolean observer that forwards to one of HdMainActivity's static handlers, chosen by id.
public final class HdMainObserver implements Observer {
    public final int id;
    public final HdMainActivity activity;

    public HdMainObserver(HdMainActivity hdMainActivity, int id) {
        this.id = id;
        this.activity = hdMainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.id;
        // Unboxing happens before the switch, so a null or non-Boolean value throws for every id
        // before any handler runs.
        boolean booleanValue = ((Boolean) value).booleanValue();
        switch (i) {
            case 0:
                HdMainActivity.onImeClosed(this.activity, booleanValue);
                return;
            default:
                HdMainActivity.onVipGuideClosed(this.activity, booleanValue);
                return;
        }
    }
}
