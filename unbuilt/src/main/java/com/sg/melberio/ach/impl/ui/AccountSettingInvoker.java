/*
 * Wraps an AccountSettingActivity in a no-argument Function0. It calls the activity's static
 * onFinishRequested for kind 0 or onLogoutRequested for any other kind, and returns that method's
 * result.
 */
package com.sg.melberio.ach.impl.ui;

import kotlin.jvm.functions.Function0;

public final class AccountSettingInvoker implements Function0 {

    // Selects which activity callback is invoked.
    public final int kind;

    public final AccountSettingActivity activity;

    public AccountSettingInvoker(AccountSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A kind of 2 or -1 also requests logout, not finish.
        switch (this.kind) {
            case 0:
                return AccountSettingActivity.onFinishRequested(this.activity);
            default:
                return AccountSettingActivity.onLogoutRequested(this.activity);
        }
    }
}
