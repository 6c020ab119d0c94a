/*
 * Wraps an HdSkinActivity and an id as a no-argument callback. Invoke passes the activity to one
 * of five static methods and returns that method's result.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of HdSkinActivity's static bodies, chosen by id.
public final class HdSkinAction implements Function0 {
    public final int id;
    public final HdSkinActivity activity;

    public HdSkinAction(HdSkinActivity hdSkinActivity, int id) {
        this.id = id;
        this.activity = hdSkinActivity;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 are matched one by one. Id 4, and any value outside 0 to 3 such as -1,
        // reaches showSkinTry.
        switch (this.id) {
            case 0:
                return HdSkinActivity.reloadSkinList(this.activity);
            case 1:
                return HdSkinActivity.closeActivity(this.activity);
            case 2:
                return HdSkinActivity.hideSkinTry(this.activity);
            case 3:
                return HdSkinActivity.clearSkinTryState(this.activity);
            default:
                return HdSkinActivity.showSkinTry(this.activity);
        }
    }
}
