/*
 * Holds the arguments of one of two composable calls and replays them as a Function2 that receives
 * a Composer and an int. Each constructor fixes the variant and the types held in the untyped
 * leading, middle and trailing slots. invoke() casts the slots back to those types and calls the
 * matching function with the captured values, then changed, defaults, the Composer and the int.
 */
package com.sg.dalsalix.component.replay;

import androidx.compose.runtime.Composer;

import com.sg.brivotra.impl.component.SoundComponentKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplayComponentLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * A String in variant 0 and a Function1 in variant 1, so invoke() must cast it according to
     * the variant.
     */
    public final Object leading;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    /**
     * Function0 for variant 0 and Function1 for variant 1; the fields are final and set only by
     * the constructors, so each cast in invoke() matches its branch.
     */
    public final Function middle;
    public final Function trailing;
    public final int changed;
    public final int defaults;

    public ReplayComponentLambda(String leading, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function0 middle, Function0 trailing, int changed, int defaults) {
        this.variant = 0;
        this.leading = leading;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.middle = middle;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ReplayComponentLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 leading, Function1 middle, Function1 trailing, int changed, int defaults) {
        // Variant 1 is the only nonzero value a constructor sets, so it is the value that reaches
        // the default branch.
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.leading = leading;
        this.middle = middle;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String reportUrl = (String) this.leading;
                Function0 brinelorType = (Function0) this.middle;
                Function0 nestedScrollConnection = (Function0) this.trailing;
                Composer composer = (Composer) obj;
                // Unboxing means a null or non-Integer second argument throws before the
                // composable runs.
                int intValue = (Integer) obj2;
                return AnalysisTitleComponentKt.invokeAnalysisTitleComponent(reportUrl, this.firstFlag, this.secondFlag, this.thirdFlag, brinelorType, nestedScrollConnection, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Function1 hwCharNum = (Function1) this.leading;
                Function1 hwStartLine = (Function1) this.middle;
                Function1 hwThickness = (Function1) this.trailing;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Unlike variant 0, the leading value goes after the three flags here, not before
                // them.
                return SoundComponentKt.updateSoundComponent(this.firstFlag, this.secondFlag, this.thirdFlag, hwCharNum, hwStartLine, hwThickness, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
