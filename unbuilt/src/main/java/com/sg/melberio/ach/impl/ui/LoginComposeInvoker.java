/*
 * Stores a LoginActivity and its changed word. When invoked with a Composer and an int, it reruns
 * one of two LoginActivity composable bodies: recomposeActivityRoot$lambda$0 for kind 0,
 * rerunLoginRootComponent$lambda$0 otherwise.
 */
package com.sg.melberio.ach.impl.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LoginComposeInvoker implements Function2 {

    // Selects which composable restart callback is invoked.
    public final int kind;

    public final LoginActivity activity;
    public final int changed;

    public LoginComposeInvoker(LoginActivity activity, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Both branches unbox second with intValue, so a null Integer throws NullPointerException
        // before either body runs.
        switch (this.kind) {
            case 0:
                return LoginActivity.recomposeActivityRoot$lambda$0(this.activity, this.changed, (Composer) first, ((Integer) second).intValue());
            default:
                return LoginActivity.rerunLoginRootComponent$lambda$0(this.activity, this.changed, (Composer) first, ((Integer) second).intValue());
        }
    }
}
