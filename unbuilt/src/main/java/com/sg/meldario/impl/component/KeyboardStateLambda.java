/*
 * A function object taking a Composer and flags, which re-runs one of two composables with two
 * captured objects, a float and a changed mask. Variant 0 reads both objects as Rects and calls
 * the guide connector composable. Any other variant reads them as a KeyboardState and
 * KeyboardCallbacks and calls the analysis panel composable. Both objects are stored as Object, so
 * the caller must pair the right types with the variant.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Rect;

import com.sg.dalsalix.component.KeyBoardRootKt;
import com.sg.dalsalix.component.KeyboardCallbacks;
import com.sg.dalsalix.component.KeyboardState;

import kotlin.jvm.functions.Function2;

public final class KeyboardStateLambda implements Function2 {
    // Selects which composable invoke() recomposes.
    public final int variant;
    public final float value;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    /**
     * Arguments run primary, secondary, value, changed, variant; the two trailing ints are easy to
     * swap at call sites.
     */
    public KeyboardStateLambda(Object primary, Object secondary, float value, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                Rect rect = (Rect)this.primary;
                Rect rect2 = (Rect)this.secondary;
                Composer composer = (Composer)composerArg;
                int intValue = ((Integer)flagsArg).intValue();
                // Both Rects are passed in the order they were captured, primary then secondary.
                return GuideOverlayComponentKt.recomposeGuideConnector(rect, rect2, this.value, changed, composer, intValue);
            default:
                KeyboardState state = (KeyboardState)this.primary;
                KeyboardCallbacks callbacks = (KeyboardCallbacks)this.secondary;
                Composer composer2 = (Composer)composerArg;
                int intValue2 = ((Integer)flagsArg).intValue();
                return KeyBoardRootKt.updateAnalysisPanels(state, callbacks, this.value, changed, composer2, intValue2);
        }
    }
}
