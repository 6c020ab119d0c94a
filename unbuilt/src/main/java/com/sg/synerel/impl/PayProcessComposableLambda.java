/*
 * Re-invokes one of two composables of a PayProcessActivity as a Function2 of a Composer and a
 * boxed change mask. It passes along the activity and flags captured at construction.
 */
package com.sg.synerel.impl;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PayProcessComposableLambda implements Function2 {

    // Selects which composable of the activity is invoked.
    public final int kind;
    public final PayProcessActivity activity;
    public final int flags;

    public PayProcessComposableLambda(PayProcessActivity activity, int flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast before the switch because both targets take the same Composer
        // and mask. Kind 0 picks the root component, and every other value picks the pay-process
        // screen.
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (this.kind) {
            case 0:
                return PayProcessActivity.invokeActivityRootComponent(this.activity, this.flags, composer, changed);
            default:
                return PayProcessActivity.invokePayProcessScreen(this.activity, this.flags, composer, changed);
        }
    }
}
