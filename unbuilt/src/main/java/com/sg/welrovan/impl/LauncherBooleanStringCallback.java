/*
 * Adapts a three-argument callback from the input-method setting flow to one of two
 * LauncherActivity handlers, unboxing the enabled flag and casting the package name first.
 */
package com.sg.welrovan.impl;

import kotlin.jvm.functions.Function3;

public final class LauncherBooleanStringCallback implements Function3 {
    public final int classId;
    public final LauncherActivity activity;

    public LauncherBooleanStringCallback(LauncherActivity launcherActivity, int i) {
        this.classId = i;
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke(Object isEnabled, Object hasPermission, Object imeServicePkg) {
        int i = this.classId;
        boolean booleanValue = ((Boolean) isEnabled).booleanValue();
        // hasPermission is passed on uncast, so only the target handler checks its type;
        // imeServicePkg must be a String or null.
        String str = (String) imeServicePkg;
        switch (i) {
            case 0:
                return LauncherActivity.onImeSettingCallbackAlt(this.activity, booleanValue, hasPermission, str);
            // Any classId other than 0 reaches onImeSettingCallback.
            default:
                return LauncherActivity.onImeSettingCallback(this.activity, booleanValue, hasPermission, str);
        }
    }
}
