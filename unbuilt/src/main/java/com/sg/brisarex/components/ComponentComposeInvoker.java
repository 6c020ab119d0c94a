/*
 * Captures a content lambda plus two int flag words and replays the call of a root composable when
 * invoked with a Composer and an int. kind routes to BaseRootComponentKt for 0 and to
 * BaseLauncherPageKt for anything else, so both pages share one holder type.
 */
package com.sg.brisarex.components;

import androidx.compose.runtime.Composer;

import com.sg.welrovan.impl.component.BaseLauncherPageKt;

import kotlin.jvm.functions.Function2;

public final class ComponentComposeInvoker implements Function2 {

    // Selects which composable restart callback is invoked.
    public final int kind;

    /**
     * Stored as a raw Function2 and handed on as is; this class never calls it itself.
     */
    public final Function2 content;
    public final int changed;
    public final int defaultFlags;

    public ComponentComposeInvoker(Function2 content, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // A kind of 1 and a kind of 7 behave alike here, and both reach
        // updateBaseLauncherPage$lambda$0.
        switch (this.kind) {
            case 0:
                return BaseRootComponentKt.BaseRootRestart$lambda$0(this.content, this.changed, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
            default:
                return BaseLauncherPageKt.updateBaseLauncherPage$lambda$0(this.content, this.changed, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
        }
    }
}
