/*
 * Replays the sex selection page as a Function2 of Composer and an int, keeping the current
 * selection, the selection callback and the skip action. classId 0 recomposes the HD page, and
 * every other value recomposes the regular page.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SexChoosePageComposable implements Function2 {
    public final int classId;
    /**
     * Passed to the page as the selected value with no range check here.
     */
    public final int selectedSex;
    public final Function1 onSexSelected;
    public final Function0 onSkip;
    public final int changed;

    public SexChoosePageComposable(int i, Function1 function1, Function0 function0, int i2, int i3) {
        this.classId = i3;
        this.selectedSex = i;
        this.onSexSelected = function1;
        this.onSkip = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a non-null Integer, or unboxing throws.
                int iIntValue = ((Integer) obj2).intValue();
                return HdSexChoosePageKt.recomposePage(this.selectedSex, this.onSexSelected, this.onSkip, this.changed, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return SexChoosePageKt.recomposeSexChoosePage(this.selectedSex, this.onSexSelected, this.onSkip, this.changed, composer2, iIntValue2);
        }
    }
}
