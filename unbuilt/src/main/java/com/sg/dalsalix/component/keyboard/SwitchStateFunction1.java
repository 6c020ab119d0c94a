/*
 * Binds a captured Function1 and a MutableState to one of seven handlers, so that a control can
 * report a single new value through one callback. The selector picks the handler and the value's
 * type. Selectors 0, 2, 3, 4 and 5 take a Boolean, for a handwriting handler, the ads switch and
 * three sound toggles. Selector 1 takes a short array, and any other value takes a LocalDate for
 * the birthday component. The captured pair is passed on unchanged.
 */
package com.sg.dalsalix.component.keyboard;

import com.sg.brivotra.impl.component.AboutUsRootComponentKt;
import com.sg.brivotra.impl.component.SoundComponentKt;
import com.sg.obnerio.impl.component.page.BirthdayComponentKt;

public final class SwitchStateFunction1 implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 function;
    public final androidx.compose.runtime.MutableState state;
    public final int selector;

    /**
     * Unlike the other adapters, the selector comes first in the parameter list, followed by the
     * state and then the callback.
     */
    public SwitchStateFunction1(int i, androidx.compose.runtime.MutableState mutableState, kotlin.jvm.functions.Function1 function1) {
        this.selector = i;
        this.function = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Boolean cases unbox the argument, so a null value throws NullPointerException; the
        // short-array and date cases pass null through to the handler.
        switch (this.selector) {
            case 0:
                return HalfHandwritingKeyboardKt.onBooleanChanged(this.function, this.state, ((Boolean) obj).booleanValue());
            case 1:
                return HalfHandwritingKeyboardKt.onShortArrayChanged(this.function, this.state, (short[]) obj);
            case 2:
                kotlin.jvm.functions.Function1 function1 = this.function;
                return AboutUsRootComponentKt.onAdsSwitchChanged(function1, this.state, ((Boolean) obj).booleanValue());
            case 3:
                return SoundComponentKt.toggleLottieEffect(this.function, this.state, ((Boolean) obj).booleanValue());
            case 4:
                return SoundComponentKt.toggleSoundEffect(this.function, this.state, ((Boolean) obj).booleanValue());
            case 5:
                androidx.compose.runtime.MutableState mutableState2 = this.state;
                return SoundComponentKt.toggleVibration(this.function, mutableState2, ((Boolean) obj).booleanValue());
            // Any selector other than 0 to 5 treats the argument as a LocalDate.
            default:
                return BirthdayComponentKt.onBirthdayChosen(this.function, this.state, (java.time.LocalDate) obj);
        }
    }
}
