/*
 * Wraps one of two no-argument VipActivity handlers and passes each the same captured MutableState
 * and activity.
 */
package com.sg.synerel.impl;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class VipCallbackLambda implements Function0 {

    // Set by the constructor used: 0 unsigns the agreement, 1 navigates to login.
    public final int kind;
    public final MutableState state;
    public final VipActivity activity;

    /**
     * The two constructors differ only in parameter order, and that order alone sets kind: state
     * first gives 1 and activity first gives 0. Swapping the argument order at a call site
     * therefore switches which handler runs.
     */
    public VipCallbackLambda(MutableState state, VipActivity activity) {
        this.kind = 1;
        this.state = state;
        this.activity = activity;
    }

    public VipCallbackLambda(VipActivity activity, MutableState state) {
        this.kind = 0;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VipActivity.onUnsignAgreement(
                        state, activity);

            default:
                return VipActivity.onNavigateLogin(
                        state, activity);
        }
    }
}
