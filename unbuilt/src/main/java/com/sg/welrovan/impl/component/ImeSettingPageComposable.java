/*
 * Wraps a call to an input-method setting page composable as a Function2 of Composer and an int,
 * keeping the page arguments so the same call can be replayed. classId 0 goes to the HD page and
 * any other value to the regular page, and both receive identical arguments.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImeSettingPageComposable implements Function2 {
    public final int classId;
    public final boolean enabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * changed and defaults are stored as given and forwarded to the page function alongside the
     * int received in invoke; their bits are read there, not here.
     */
    public final int changed;
    public final int defaults;

    public ImeSettingPageComposable(boolean enabled, Function0 function0, Function0 function02, Function0 function03, int i, int i2, int i3) {
        this.classId = i3;
        this.enabled = enabled;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The second invoke argument must be a non-null Integer, or unboxing throws
                // NullPointerException.
                int iIntValue = ((Integer) obj2).intValue();
                return HdImeSettingPageKt.pageRecomposeUpdate(this.enabled, this.firstAction, this.secondAction, this.thirdAction, this.changed, this.defaults, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return ImeSettingPageKt.invokeImeSettingPage(this.enabled, this.firstAction, this.secondAction, this.thirdAction, this.changed, this.defaults, composer2, iIntValue2);
        }
    }
}
