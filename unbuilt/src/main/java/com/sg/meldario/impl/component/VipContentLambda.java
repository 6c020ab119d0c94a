/*
 * A function object taking a Composer and flags, which re-runs one of two composables with the
 * same captured icon resource id, title, modifier, changed mask and defaults mask. Variant 0
 * targets a component in this package, and any other variant targets a privilege card in another
 * package. Both branches pass the arguments in the same order, with the per-call flags last.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.synerel.impl.component.VipDetainmentComponentKt;

import kotlin.jvm.functions.Function2;

public final class VipContentLambda implements Function2 {
    // Selects which composable invoke() recomposes.
    public final int variant;
    public final int iconRes;
    public final int changed;
    /**
     * Passed through untouched as its own argument after changed; both masks are plain ints, so
     * swapping them at a call site would compile silently.
     */
    public final int defaults;
    public final String title;
    public final Modifier modifier;

    public VipContentLambda(int iconRes, String title, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.iconRes = iconRes;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer)composerArg;
                int intValue = ((Integer)flagsArg).intValue();
                return VipQuanYiComponentKt.recomposeVipQuanYiComponent(this.iconRes, this.title, modifier, changed, defaults, composer, intValue);
            default:
                Composer composer2 = (Composer)composerArg;
                int intValue2 = ((Integer)flagsArg).intValue();
                return VipDetainmentComponentKt.privilegeCardLambda(this.iconRes, this.title, modifier, changed, defaults, composer2, intValue2);
        }
    }
}
