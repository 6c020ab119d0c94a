/*
 * Adapts antiShakeClickableComposed to a three-argument function, passing the captured enabled,
 * color and content before each call's modifier, composer and changed value.
 */
package com.sg.brisarex.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposableModifierLambda implements Function3 {
    public final boolean enabled;
    public final long color;
    public final Function0 content;

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier)modifierArg;
        Composer composer = (Composer)composerArg;
        // A null third argument throws NullPointerException on unboxing, and an argument of the
        // wrong type throws ClassCastException at these casts.
        int changed = (Integer)changedArg;
        return CommonUtilsKt.antiShakeClickableComposed(this.enabled, this.color, this.content, modifier, composer, changed);
    }



    public ComposableModifierLambda(long color, Function0 content, boolean enabled) {
        this.enabled = enabled;
        this.color = color;
        this.content = content;
    }
}
