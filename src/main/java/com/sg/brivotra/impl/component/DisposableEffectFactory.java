/*
 * Hands a DisposableEffectScope to one of two lifecycle effect helpers, together with the
 * lifecycle owner and int state captured at construction. The kind field picks the text size
 * helper or the thickness helper, and invoke returns whatever that helper returns.
 */
package com.sg.brivotra.impl.component;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectFactory implements Function1 {
    // 0 builds the candidate text size effect, anything else the thickness effect.
    public final int kind;
    /**
     * Both branches receive the same owner and state; only the helper they go to differs.
     */
    public final LifecycleOwner $lifecycleOwner;
    public final MutableIntState $state;

    public DisposableEffectFactory(LifecycleOwner lifecycleOwner, MutableIntState state, int kind) {
        this.kind = kind;
        this.$lifecycleOwner = lifecycleOwner;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        switch (kind) {
            case 0:
                {
                    MutableIntState state = $state;
                    // The cast expects the caller to pass a DisposableEffectScope, and any other
                    // non-null argument throws ClassCastException.
                    DisposableEffectScope scope = (DisposableEffectScope) scopeArg;
                    return CandTextSizeComponentKt.candTextSizeLifecycleEffect($lifecycleOwner, state, scope);
                }
            default:
                {
                    MutableIntState state = $state;
                    DisposableEffectScope scope = (DisposableEffectScope) scopeArg;
                    return HwThicknessComponentKt.hwThicknessLifecycleEffect($lifecycleOwner, state, scope);
                }
        }
    }
}
