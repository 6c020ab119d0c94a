/*
 * Turns a LoginActivity into one of five no-argument actions chosen by kind. Each action forwards
 * to a static LoginActivity method and returns its result. Several UI callbacks can thus share one
 * holder type while all acting on the same activity instance.
 */
package com.sg.melberio.ach.impl.ui;

import kotlin.jvm.functions.Function0;

public final class LoginActionInvoker implements Function0 {

    // Selects which activity callback is invoked.
    public final int kind;

    public final LoginActivity activity;

    public LoginActionInvoker(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 map one-to-one to the listed methods. 4, and any value outside that range,
        // calls showAgreementReminder.
        switch (this.kind) {
            case 0:
                return LoginActivity.exitToMainPage(this.activity);
            case 1:
                return LoginActivity.showPrivacyToast(this.activity);
            case 2:
                return LoginActivity.flashLoginAction(this.activity);
            case 3:
                return LoginActivity.switchToPhoneLogin$lambda$0(this.activity);
            default:
                return LoginActivity.showAgreementReminder(this.activity);
        }
    }
}
