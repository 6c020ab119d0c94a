/*
 * Adapts one-argument callbacks to calls on an IMEService. The constructor fixes an IMEService and
 * a branch index. Each invoke() casts its argument and passes both the service and the argument to
 * the static IMEService or IMEService$personaListener$1 method that the index picks. One class
 * thus serves thirteen callbacks, told apart only by the index given at construction.
 */
package com.sg.dalsalix;

import com.sg.meldario.api.bean.VoiceClassicItemBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IMEServiceDispatcher1 implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * The service passed as the first argument to every target method; it is set once and never
     * reassigned.
     */
    public final IMEService viewModel;

    public IMEServiceDispatcher1(IMEService service, int i) {
        this.switching_field = i;
        this.viewModel = service;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 through 11 have their own branch. Any other index, including negatives and 12
        // or more, falls to the default, so an index of 99 reaches onPersonaError.
        switch (this.switching_field) {
            case 0:
                // The argument is cast and then unboxed, so a null here throws
                // NullPointerException and a non-Integer throws ClassCastException; cases 4 and 9
                // behave the same way with Boolean.
                return IMEService.setLongPressSelectIndex(this.viewModel, ((Integer) obj).intValue());
            case 1:
                return IMEService.showToastIfPresent(this.viewModel, (String) obj);
            case 2:
                return IMEService.onAudioReady(this.viewModel, (String) obj);
            case 3:
                return IMEService.onHandwritingStroke(this.viewModel, (short[]) obj);
            case 4:
                return IMEService.refreshEditorContent(this.viewModel, ((Boolean) obj).booleanValue());
            case 5:
                return IMEService.commitEditorTextWithSuffix(this.viewModel, (String) obj);
            case 6:
                return IMEService.loadVoiceListForClassic(this.viewModel, (VoiceClassicItemBean) obj);
            case 7:
                return IMEService.failAudioRecording(this.viewModel, (String) obj);
            case 8:
                return IMEService.applyCandidateFirst(this.viewModel, (String) obj);
            case 9:
                return IMEService.setLoadingFlag(this.viewModel, ((Boolean) obj).booleanValue());
            case 10:
                return IMEService.setSearchList(this.viewModel, (List) obj);
            case 11:
                return IMEService$personaListener$1.onAnalysisError(this.viewModel, (String) obj);
            default:
                return IMEService$personaListener$1.onPersonaError(this.viewModel, (String) obj);
        }
    }
}
