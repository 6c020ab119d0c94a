/*
 * Wraps an HdCourseListActivity and an id as a no-argument callback. Invoke hands the activity to
 * reloadClassicList for id 0 and to closeActivity otherwise, and returns the callee's result.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of HdCourseListActivity's static bodies, chosen by id.
public final class HdCourseListAction implements Function0 {
    public final int id;
    public final HdCourseListActivity activity;

    public HdCourseListAction(HdCourseListActivity hdCourseListActivity, int id) {
        this.id = id;
        this.activity = hdCourseListActivity;
    }

    @Override
    public final Object invoke() {
        // Any id other than 0, including negative ones, takes the default branch.
        switch (this.id) {
            case 0:
                return HdCourseListActivity.reloadClassicList(this.activity);
            default:
                return HdCourseListActivity.closeActivity(this.activity);
        }
    }
}
