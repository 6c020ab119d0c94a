/*
 * Observes a value and sends each change to a static LoveApplication handler, unboxing a Boolean
 * for kind 0 and casting to String for any other kind.
 */
package com.sg.zenroro;

import androidx.lifecycle.Observer;

public final class LoveAppObserver implements Observer {
    // 0 observes a boolean value, anything else a string value.
    public final int kind;
    public final LoveApplication application;

    public LoveAppObserver(LoveApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    // Unboxing a null value here throws NullPointerException, whereas the String
                    // branch passes null through.
                    boolean booleanValue = (Boolean) value;
                    LoveApplication.onBooleanChanged(application, booleanValue);
                    return;
                }
            default:
                LoveApplication.onStringChanged(application, (String) value);
                return;
        }
    }
}
