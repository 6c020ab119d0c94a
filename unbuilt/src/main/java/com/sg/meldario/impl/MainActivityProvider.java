/*
 * Wraps a MainActivity and an id as a no-argument callback. Invoke passes the activity to one of
 * thirteen static methods and returns whatever that method returns.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of MainActivity's static bodies, chosen by id.
public final class MainActivityProvider implements Function0 {
    public final int id;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Each id from 0 to 11 maps to its own method. Id 12, and every id outside 0 to 11 such as
        // -1 or 20, reaches loadSkinList, so a new target needs its own case placed before the
        // default.
        switch (this.id) {
            case 0:
                return MainActivity.loadCategories(this.activity);
            case 1:
                return MainActivity.refreshArticles2(this.activity);
            case 2:
                return MainActivity.loadMoreArticles2(this.activity);
            case 3:
                return MainActivity.closeSkinTry(this.activity);
            case 4:
                return MainActivity.dismissSkinTry(this.activity);
            case 5:
                return MainActivity.onGuideOverlayClose(this.activity);
            case 6:
                return MainActivity.handleAdTimeout(this.activity);
            case 7:
                return MainActivity.showSkinTry(this.activity);
            case 8:
                return MainActivity.refreshVipState(this.activity);
            case 9:
                return MainActivity.onOverlayDone(this.activity);
            case 10:
                return MainActivity.handleLaunch(this.activity);
            case 11:
                return MainActivity.loadVoiceClassicList(this.activity);
            default:
                return MainActivity.loadSkinList(this.activity);
        }
    }
}
