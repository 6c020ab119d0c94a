/*
 * Wraps a LogoutActivity in a Function0 that routes a press to onBackClicked, onCloseClicked or
 * onLogoutClicked according to kind.
 */
package com.sg.melberio.ach.impl.ui;

import kotlin.jvm.functions.Function0;

public final class LogoutInvoker implements Function0 {

    // Selects which activity callback is invoked.
    public final int kind;

    public final LogoutActivity activity;

    public LogoutInvoker(LogoutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 or 1 calls onLogoutClicked rather than either of the other two
        // handlers.
        switch (this.kind) {
            case 0:
                return LogoutActivity.onBackClicked(this.activity);
            case 1:
                return LogoutActivity.onCloseClicked(this.activity);
            default:
                return LogoutActivity.onLogoutClicked(this.activity);
        }
    }
}
