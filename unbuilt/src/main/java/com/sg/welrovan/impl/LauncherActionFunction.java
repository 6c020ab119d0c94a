/*
 * Packs eleven no-argument launcher actions into one Function0, and the int given at construction
 * picks which LauncherActivity static method runs against the stored activity when invoke is
 * called. Each instance is fixed to one action, so a caller needs one instance per action.
 */
package com.sg.welrovan.impl;

import kotlin.jvm.functions.Function0;

public final class LauncherActionFunction implements Function0 {
    /**
     * Action index: 0 to 9 map to their own cases, and any other value, such as 10 or -1, runs
     * finishActivityAlt.
     */
    public final int classId;
    public final LauncherActivity activity;

    public LauncherActionFunction(LauncherActivity launcherActivity, int i) {
        this.classId = i;
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LauncherActivity.agreePrivacyAndLoginAlt(this.activity);
            case 1:
                return LauncherActivity.finishActivity(this.activity);
            case 2:
                return LauncherActivity.showImeSettingPage(this.activity);
            case 3:
                return LauncherActivity.navigateToImeSetting(this.activity);
            case 4:
                return LauncherActivity.showMainPageFromRoot(this.activity);
            case 5:
                return LauncherActivity.showInputMethodPicker2(this.activity);
            case 6:
                return LauncherActivity.showSplashAd(this.activity);
            case 7:
                return LauncherActivity.showInputMethodPickerAlt(this.activity);
            case 8:
                return LauncherActivity.showMainPage(this.activity);
            case 9:
                return LauncherActivity.agreePrivacyAndLogin(this.activity);
            // Ids outside 0 to 9 also land here, so a wrong id finishes the activity instead of
            // throwing.
            default:
                return LauncherActivity.finishActivityAlt(this.activity);
        }
    }
}
