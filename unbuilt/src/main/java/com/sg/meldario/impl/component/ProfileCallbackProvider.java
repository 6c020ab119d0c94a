/*
 * A no-argument function object that holds one Function1 and, on invoke(), passes it to one of
 * three static profile screen handlers picked by variant; 0 and 1 select the first two, and every
 * other value selects the third.
 */
package com.sg.meldario.impl.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileCallbackProvider implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    public final Function1 callback;

    public ProfileCallbackProvider(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return ProfileScreenKt.invokeMineClick(this.callback);
            case 1:
                return ProfileScreenKt.invokeSettingClick(this.callback);
            default:
                return ProfileScreenKt.invokeHwThicknessClick(this.callback);
        }
    }
}
