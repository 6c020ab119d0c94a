/*
 * Packs a target object and a float into a one-argument block. Selectors 0 and 1 treat the target
 * as a Rect and pass it, with the float and a DrawScope, to the two spotlight-hole draw functions.
 * Any other selector treats the target as a KeylineList and calls StrategyKt.b with a
 * KeylineListScope.
 */
package com.sg.meldario.impl.component;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class KeylineDrawBlock implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;
    /**
     * Typed as Object because its class depends on the selector; a Rect stored with selector 2
     * fails the KeylineList cast.
     */
    public final Object target;
    public final float value;

    public KeylineDrawBlock(float f, int i, Object obj) {
        this.classId = i;
        this.target = obj;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return BaseGuideStepContentKt.drawSpotlightHole((Rect) this.target, this.value, (DrawScope) obj);
            case 1:
                return BaseGuideStepContentKt.drawSpotlightHoleInner((Rect) this.target, this.value, (DrawScope) obj);
            default:
                return StrategyKt.b((KeylineList) this.target, this.value, (KeylineListScope) obj);
        }
    }
}
