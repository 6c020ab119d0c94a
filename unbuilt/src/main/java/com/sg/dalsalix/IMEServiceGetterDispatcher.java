/*
 * Supplies zero-argument actions bound to one IMEService. Each instance holds an index and a
 * service, and invoke() runs the single static IMEService or IMEService$personaListener$1 method
 * the index selects, returning its result. Twelve branches share the class, so a different action
 * only needs a different index.
 */
package com.sg.dalsalix;

import kotlin.jvm.functions.Function0;

public final class IMEServiceGetterDispatcher implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * The service handed to whichever method runs; fixed at construction.
     */
    public final IMEService viewModel;

    public IMEServiceGetterDispatcher(IMEService service, int i) {
        this.switching_field = i;
        this.viewModel = service;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 to 10 are matched explicitly; every other index, such as 11 or -1, runs
        // clearPersonaLoading.
        switch (this.switching_field) {
            case 0:
                return IMEService.checkNeedBindPhone(this.viewModel);
            case 1:
                return IMEService.hideVipPopup(this.viewModel);
            case 2:
                return IMEService.openVipPage(this.viewModel);
            case 3:
                return IMEService.hideLoginPopup(this.viewModel);
            case 4:
                return IMEService.navigateToLogin(this.viewModel);
            case 5:
                return IMEService.requestVoiceClassicList(this.viewModel);
            case 6:
                return IMEService.closeRecordAudioPermission(this.viewModel);
            case 7:
                return IMEService.resetAnalysisType(this.viewModel);
            case 8:
                return IMEService.openBrinelorPermissionPage(this.viewModel);
            case 9:
                return IMEService.finishAudioRecording(this.viewModel);
            case 10:
                return IMEService.refreshRightListSearch(this.viewModel);
            default:
                return IMEService$personaListener$1.clearPersonaLoading(this.viewModel);
        }
    }
}
