/*
 * Pairs a VoiceItemBean with a callback and replays one of four voice item calls as a Function0,
 * and the variant chooses which call is made.
 */
package com.sg.dalsalix.component.voicechange;

import com.sg.meldario.api.bean.VoiceItemBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceItemThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int variant;
    public final Function1 callback;
    public final VoiceItemBean itemBean;

    public VoiceItemThunk(VoiceItemBean itemBean, Function1 callback) {
        // Variant 3 falls to the default branch, so this constructor always yields the
        // invokeBeanCallback call.
        this.variant = 3;
        this.callback = callback;
        this.itemBean = itemBean;
    }

    /**
     * Arguments come in the same bean-then-callback order as the two-argument constructor; 0, 1
     * and 2 pick play, apply and collect, and any other value behaves like variant 3.
     */
    public VoiceItemThunk(VoiceItemBean bean, Function1 function1, int i) {
        this.variant = i;
        this.itemBean = bean;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VoiceItemComponentKt.notifyItemPlay(this.itemBean, this.callback);
            case 1:
                return VoiceItemComponentKt.notifyItemApply(this.itemBean, this.callback);
            case 2:
                return VoiceItemComponentKt.notifyItemCollect(this.itemBean, this.callback);
            default: {
                Function1 function1 = this.callback;
                return VoiceItemComponentKt.invokeBeanCallback(this.itemBean, function1);
            }
        }
    }
}
