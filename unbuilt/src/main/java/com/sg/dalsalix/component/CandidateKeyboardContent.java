/*
 * Captures the arguments of one of two Compose functions so that Compose can call them again. Each
 * constructor stores the values and fixes the branch. invoke() then takes the Composer and an int
 * supplied at call time and calls the matching static function with the stored values. The first
 * constructor sets branch 0 for the candidate keyboard and the second sets branch 1 for the
 * emotion index card, so the branch always matches the type stored in extra.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.dalsalix.listener.KeyboardListener;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CandidateKeyboardContent implements Function2 {
    // Selects which composable invoke() restarts.
    public final int switching_field;
    /**
     * Numeric value passed unchanged as the first parameter in branch 0 and as the third in branch
     * 1.
     */
    public final int number;
    public final Modifier modifier;
    public final List items;
    // KeyboardListener for the candidate keyboard, Integer for the content analysis component.
    public final Object extra;
    /**
     * Passed unchanged to the target together with defaultFlags; this class never reads their
     * bits.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CandidateKeyboardContent(int i, Modifier modifier, List list, KeyboardListener keyboardListener, int i2, int i3) {
        this.switching_field = 0;
        this.number = i;
        this.modifier = modifier;
        this.items = list;
        this.extra = keyboardListener;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    public CandidateKeyboardContent(Modifier modifier, Integer num, int i, List list, int i2, int i3) {
        this.switching_field = 1;
        this.modifier = modifier;
        this.extra = num;
        this.number = i;
        this.items = list;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                // The second argument is unboxed here, so a null Integer throws
                // NullPointerException before the target runs.
                return CandidateKeyboardKt.recomposeCandidateKeyboard(this.number, this.modifier, this.items, (KeyboardListener) this.extra, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ContentAnalysisComponentKt.updateEmotionIndexCard(this.modifier, (Integer) this.extra, this.number, this.items, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
