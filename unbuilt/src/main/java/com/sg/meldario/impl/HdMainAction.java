/*
 * Wraps an HdMainActivity and an id as a no-argument callback whose invoke passes the activity to
 * one of three static methods and returns that method's result.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of HdMainActivity's static bodies, chosen by id.
public final class HdMainAction implements Function0 {
    public final int id;
    public final HdMainActivity activity;

    public HdMainAction(HdMainActivity hdMainActivity, int id) {
        this.id = id;
        this.activity = hdMainActivity;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are matched explicitly. Every other value, for example 2 or 5, calls
        // refreshVipAndCountDown.
        switch (this.id) {
            case 0:
                return HdMainActivity.onAdTimeout(this.activity);
            case 1:
                return HdMainActivity.routeByIntoType(this.activity);
            default:
                return HdMainActivity.refreshVipAndCountDown(this.activity);
        }
    }
}
