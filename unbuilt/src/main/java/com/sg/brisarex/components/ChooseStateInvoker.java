/*
 * Wraps an onSelect callback and a MutableIntState into a no-argument Function0, so an action can
 * later hand both to one of two HdSexChooseComponentKt helpers chosen by kind. Only references are
 * stored, so the helper works on the same state object the creator holds.
 */
package com.sg.brisarex.components;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChooseStateInvoker implements Function0 {

    // Selects which chooser callback is invoked.
    public final int kind;

    public final Function1 onSelect;
    public final MutableIntState state;

    public ChooseStateInvoker(Function1 onSelect, MutableIntState state, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 picks the first helper, and every other value falls to the second.
        switch (this.kind) {
            case 0:
                return HdSexChooseComponentKt.HdSexPoliticsChooserLayout$lambda$1$lambda$0(this.onSelect, this.state);
            default:
                return HdSexChooseComponentKt.HdSexPoliticsChooserLayout$lambda$3$lambda$2(this.onSelect, this.state);
        }
    }
}
