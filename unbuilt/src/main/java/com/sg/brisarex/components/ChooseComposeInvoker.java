/*
 * Packs the arguments of a chooser composable into one Function2 so it can be rerun later with a
 * fresh Composer and an int flag word. kind picks which of two static callbacks receives them. The
 * captured fields pass through unchanged, so only the two call-time arguments differ between runs.
 */
package com.sg.brisarex.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChooseComposeInvoker implements Function2 {

    // Selects which composable restart callback is invoked.
    public final int kind;

    public final Integer selected;
    public final int position;
    public final Function1 onSelect;
    public final int changed;

    public ChooseComposeInvoker(Integer selected, int position, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.position = position;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Only 0 picks the HdSexChooseComponentKt callback. Any other value, such as 1 or -5,
        // reaches SexChooseComponentKt.
        switch (this.kind) {
            case 0:
                // second must be a non-null Integer, because unboxing null throws
                // NullPointerException. A first argument that is not a Composer throws
                // ClassCastException.
                return HdSexChooseComponentKt.recomposeSexChooser$lambda$0(this.selected, this.position, this.onSelect, this.changed, (Composer) first, ((Integer) second).intValue());
            default:
                return SexChooseComponentKt.recomposeSexChooseComponent$lambda$0(this.selected, this.position, this.onSelect, this.changed, (Composer) first, ((Integer) second).intValue());
        }
    }
}
