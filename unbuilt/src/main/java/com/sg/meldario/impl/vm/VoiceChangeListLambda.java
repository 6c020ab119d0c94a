/*
 * Forwards a voice list and its String to one of two VoiceChangeViewModel updaters, passing the
 * stored view model first. Index 0 updates the classic info; every other index updates the regular
 * voice info.
 */
package com.sg.meldario.impl.vm;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class VoiceChangeListLambda implements Function2 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    public final VoiceChangeViewModel viewModel;

    public VoiceChangeListLambda(VoiceChangeViewModel model, int i) {
        this.switching_field = i;
        this.viewModel = model;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                return VoiceChangeViewModel$getVoiceClassicList$1.updateClassicInfo(this.viewModel, (List) obj, (String) obj2);
            default:
                return VoiceChangeViewModel$getVoiceList$1.updateVoiceInfo(this.viewModel, (List) obj, (String) obj2);
        }
    }
}
