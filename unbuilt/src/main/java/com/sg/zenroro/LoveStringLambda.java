/*
 * Wraps a LoveApplication as a Function1 of String, sends each value to one of two static handlers
 * by kind and returns that handler's result.
 */
package com.sg.zenroro;

import kotlin.jvm.functions.Function1;

public final class LoveStringLambda implements Function1 {
    // Selects which LoveApplication callback receives the string.
    public final int kind;
    public final LoveApplication application;

    public LoveStringLambda(LoveApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The String cast lets null through, so a null value reaches the handler
                // unchanged.
                return LoveApplication.onStringEvent(application, (String) value);
            default:
                return LoveApplication.onOtherStringEvent(application, (String) value);
        }
    }
}
