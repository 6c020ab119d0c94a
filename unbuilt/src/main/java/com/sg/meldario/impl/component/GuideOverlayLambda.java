/*
 * A function object taking a Composer and flags, which re-runs one of five composables with a
 * captured subject, float value and changed mask. Variants 0 through 3 treat subject as a Rect and
 * go to four guide overlay composables. Any other variant treats subject as a String and goes to a
 * keyboard root composable. Subject is typed Object so one class serves both cases, and a
 * mismatched type is caught only by the cast when invoke() runs.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Rect;

import com.sg.dalsalix.component.KeyBoardRootKt;

import kotlin.jvm.functions.Function2;

public final class GuideOverlayLambda implements Function2 {
    // Selects which composable invoke() recomposes.
    public final int variant;
    public final Object subject;
    /**
     * Passed unchanged as the second argument to every target.
     */
    public final float value;
    public final int changed;

    /**
     * Parameter order differs from field order: changed and value come first and subject last, so
     * at call sites the two ints changed and variant sit apart and are easy to confuse.
     */
    public GuideOverlayLambda(int changed, float value, int variant, Object subject) {
        this.variant = variant;
        this.subject = subject;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                Rect rect = (Rect)this.subject;
                Composer composer = (Composer)composerArg;
                int intValue = ((Integer)flagsArg).intValue();
                return GuideOverlayComponentKt.recomposeGuideHighlight(rect, this.value, changed, composer, intValue);
            case 1:
                Rect target = (Rect)this.subject;
                Composer composer2 = (Composer)composerArg;
                int intValue2 = ((Integer)flagsArg).intValue();
                return GuideOverlayComponentKt.recomposeGuideSpotlight(target, this.value, changed, composer2, intValue2);
            case 2:
                Rect target2 = (Rect)this.subject;
                Composer composer3 = (Composer)composerArg;
                int intValue3 = ((Integer)flagsArg).intValue();
                return GuideOverlayComponentKt.recomposeGuideMask(target2, this.value, changed, composer3, intValue3);
            case 3:
                Rect target3 = (Rect)this.subject;
                Composer composer4 = (Composer)composerArg;
                int intValue4 = ((Integer)flagsArg).intValue();
                return GuideOverlayComponentKt.recomposeGuideTip(target3, this.value, changed, composer4, intValue4);
            // Every variant other than 0 to 3 lands here and expects subject to be a String.
            default:
                String target4 = (String)this.subject;
                Composer composer5 = (Composer)composerArg;
                int intValue5 = ((Integer)flagsArg).intValue();
                return KeyBoardRootKt.updateToastPanel(target4, this.value, changed, composer5, intValue5);
        }
    }
}
