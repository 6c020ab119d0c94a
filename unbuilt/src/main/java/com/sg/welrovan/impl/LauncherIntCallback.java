/*
 * Turns a one-argument callback carrying an integer sex value into a call on LauncherActivity,
 * choosing between two update handlers by classId.
 */
package com.sg.welrovan.impl;

import kotlin.jvm.functions.Function1;

public final class LauncherIntCallback implements Function1 {
    public final int classId;
    public final LauncherActivity activity;

    public LauncherIntCallback(LauncherActivity launcherActivity, int i) {
        this.classId = i;
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke(Object sex) {
        int i = this.classId;
        // A null argument throws NullPointerException on unboxing, and the value is passed through
        // with no range check here.
        int iIntValue = ((Integer) sex).intValue();
        switch (i) {
            case 0:
                return LauncherActivity.updateSexWithCallback(this.activity, iIntValue);
            default:
                return LauncherActivity.updateSexAndShowMain(this.activity, iIntValue);
        }
    }
}
