/*
 * Binds an onSelect callback and a MutableState into a Function0 that, on invoke, hands both to
 * one of five chooser helpers in three Kt classes. kind chooses the helper. The same two
 * references go to each helper, so every helper works on the state object its creator holds.
 */
package com.sg.brisarex.components;

import androidx.compose.runtime.MutableState;

import com.sg.welrovan.impl.component.HdSexChoosePageKt;
import com.sg.welrovan.impl.component.SexChoosePageKt;
import com.sg.obnerio.impl.component.KeyboardPersonaComponentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SexChooseStateInvoker implements Function0 {

    // Selects which chooser callback is invoked.
    public final int kind;

    public final Function1 onSelect;
    public final MutableState state;

    /**
     * Unlike ChooseStateInvoker, this constructor takes kind first and onSelect last.
     */
    public SexChooseStateInvoker(int kind, MutableState state, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 map one-to-one to the listed helpers. 4, and every value outside 0 to 3
        // including negatives, reaches KeyboardPersonaComponentKt.
        switch (this.kind) {
            case 0:
                return SexChooseComponentKt.SexChooserLayout$lambda$1$lambda$0(this.onSelect, this.state);
            case 1:
                return SexChooseComponentKt.SexChooserLayout$lambda$3$lambda$2(this.onSelect, this.state);
            case 2:
                return HdSexChoosePageKt.HdSexChoosePage$lambda$2$lambda$1$lambda$0(this.onSelect, this.state);
            case 3:
                return SexChoosePageKt.SexChoosePage$lambda$6$lambda$5(this.onSelect, this.state);
            default:
                return KeyboardPersonaComponentKt.KeyboardPersonaComponent$lambda$0$lambda$4(this.onSelect, this.state);
        }
    }
}
