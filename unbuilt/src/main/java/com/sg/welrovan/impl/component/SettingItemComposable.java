/*
 * Replays one step row of the input-method setting page as a Function2 of Composer and an int,
 * holding the row's icon, index, modifier and text. classId 0 targets the HD step function and any
 * other value the regular one.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SettingItemComposable implements Function2 {
    public final int classId;
    /**
     * Boxed Integer, so it may be null, and it is forwarded as is without unboxing here.
     */
    public final Integer icon;
    /**
     * Forwarded unchanged, with no bounds check made here.
     */
    public final int index;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    public SettingItemComposable(Integer num, int i, Modifier modifier, String str, int i2, int i3, int i4) {
        this.classId = i4;
        this.icon = num;
        this.index = i;
        this.modifier = modifier;
        this.text = str;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Both branches pass the same six stored values, then the Composer and int from
                // invoke.
                return HdImeSettingPageKt.imeSettingStepUpdate(this.icon, this.index, this.modifier, this.text, this.changed, this.defaults, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return ImeSettingPageKt.invokeImeSettingStep(this.icon, this.index, this.modifier, this.text, this.changed, this.defaults, composer2, iIntValue2);
        }
    }
}
