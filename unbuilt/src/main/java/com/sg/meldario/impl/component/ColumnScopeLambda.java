/*
 * A function object taking a Composer and a boxed int of flags, which re-runs one of two
 * composable functions with the lists, callbacks and changed mask captured at construction. Each
 * constructor fixes variant. The one taking a ColumnScope first sets 0 and routes to the voice
 * change component, and the one taking two lists first sets 1 and routes to the voice changer
 * screen. Because variant is final and set only alongside captured, the casts in invoke() always
 * match what was stored: a ColumnScope for 0 and a Function0 for 1.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColumnScopeLambda implements Function2 {
    // Selects which composable invoke() recomposes; set by the constructor used.
    public final int variant;
    /**
     * Passed through to the composable as its own argument, separate from the flags that arrive
     * with each call.
     */
    public final int changed;
    public final Object captured;
    public final List firstList;
    public final List secondList;
    public final Function1 selectCallback;
    public final Function0 actionCallback;

    /**
     * Argument order here puts actionCallback before selectCallback, the reverse of the other
     * constructor; swapping them at a call site would still compile but route the wrong callback.
     */
    public ColumnScopeLambda(List firstList, List secondList, Function0 actionCallback, Function1 selectCallback, Function0 captured, int changed) {
        this.variant = 1;
        this.firstList = firstList;
        this.secondList = secondList;
        this.actionCallback = actionCallback;
        this.selectCallback = selectCallback;
        this.captured = captured;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                ColumnScope pillTabRow = (ColumnScope)this.captured;
                Composer composer = (Composer)composerArg;
                // Unboxing throws NullPointerException if flagsArg is null and ClassCastException
                // if it is not an Integer.
                int intValue = ((Integer)flagsArg).intValue();
                return VoiceChangeComponentKt.recomposeVoiceChangeComponent(pillTabRow, this.firstList, this.secondList, this.selectCallback, this.actionCallback, changed, composer, intValue);
            default:
                Function0 backNavigation = (Function0)this.captured;
                Composer composer2 = (Composer)composerArg;
                int intValue2 = ((Integer)flagsArg).intValue();
                // This call passes actionCallback before selectCallback, the reverse of the case 0
                // call, matching each target's own parameter order.
                return VoiceChangerScreenKt.recomposeVoiceChangerScreen(this.firstList, this.secondList, this.actionCallback, this.selectCallback, backNavigation, changed, composer2, intValue2);
        }
    }

    public ColumnScopeLambda(ColumnScope columnScope, List firstList, List secondList, Function1 selectCallback, Function0 actionCallback, int changed) {
        this.variant = 0;
        this.captured = columnScope;
        this.firstList = firstList;
        this.secondList = secondList;
        this.selectCallback = selectCallback;
        this.actionCallback = actionCallback;
        this.changed = changed;
    }
}
