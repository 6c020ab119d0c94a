/*
 * No-argument function that hands its captured value, valueProvider and MutableLongState to
 * CommonUtilsKt and returns the result; variant 0 calls debounceClickable, and any other variant
 * calls debounceClick.
 */
package com.sg.brisarex.utils;

import androidx.compose.runtime.MutableLongState;

import kotlin.jvm.functions.Function0;

public final class TimedStateLambda implements Function0 {
    public final int variant;
    public final long value;
    public final Function0 valueProvider;
    /**
     * The same state object is passed on every invoke, so any value one call stores there is what
     * the next call finds.
     */
    public final MutableLongState timeState;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommonUtilsKt.debounceClickable(this.value, this.valueProvider, this.timeState);
            default:
                return CommonUtilsKt.debounceClick(this.value, this.valueProvider, this.timeState);
        }
    }


    public TimedStateLambda(long value, Function0 valueProvider, MutableLongState timeState, int variant) {
        this.variant = variant;
        this.value = value;
        this.valueProvider = valueProvider;
        this.timeState = timeState;

    }
}
