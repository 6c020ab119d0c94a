/*
 * Wraps a UserInfoActivity in a Function0 that routes a press to onBackClicked, onSettingsClicked
 * or onRetryLoginClicked according to kind, returning that method's result.
 */
package com.sg.melberio.ach.impl.ui;

import kotlin.jvm.functions.Function0;

public final class UserInfoInvoker implements Function0 {

    // Selects which activity callback is invoked.
    public final int kind;

    public final UserInfoActivity activity;

    public UserInfoInvoker(UserInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 2, and any value other than 0 or 1, calls onRetryLoginClicked.
        switch (this.kind) {
            case 0:
                return UserInfoActivity.onBackClicked(this.activity);
            case 1:
                return UserInfoActivity.onSettingsClicked(this.activity);
            default:
                return UserInfoActivity.onRetryLoginClicked(this.activity);
        }
    }
}
