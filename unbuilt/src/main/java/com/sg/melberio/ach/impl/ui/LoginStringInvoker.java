/*
 * Adapts a LoginActivity to a callback taking two Strings. kind chooses whether the pair opens a
 * Brinelor web page, opens a Brinelor page or starts a phone-code login. Both arguments are cast
 * to String, so null passes through but any other type throws ClassCastException.
 */
package com.sg.melberio.ach.impl.ui;

import kotlin.jvm.functions.Function2;

public final class LoginStringInvoker implements Function2 {

    // Selects which activity callback is invoked.
    public final int kind;

    public final LoginActivity activity;

    public LoginStringInvoker(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Kind 2, and every value other than 0 and 1, triggers phoneCodeLoginAction.
        switch (this.kind) {
            case 0:
                return LoginActivity.openBrinelorWebPage(this.activity, (String) first, (String) second);
            case 1:
                return LoginActivity.openBrinelorPage(this.activity, (String) first, (String) second);
            default:
                return LoginActivity.phoneCodeLoginAction(this.activity, (String) first, (String) second);
        }
    }
}
