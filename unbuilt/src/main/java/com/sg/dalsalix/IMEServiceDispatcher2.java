/*
 * Adapts two-argument callbacks to static IMEService methods, with the stored service always
 * passed first. The target is chosen by the index fixed at construction, and both arguments are
 * cast to the types that target takes. Cases 3 and 5 receive a Compose Composer and an int; the
 * rest receive data plus a String.
 */
package com.sg.dalsalix;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class IMEServiceDispatcher2 implements Function2 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    public final IMEService viewModel;

    public IMEServiceDispatcher2(IMEService service, int i) {
        this.switching_field = i;
        this.viewModel = service;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Indexes 0 to 4 are matched; any other value runs renderKeyboardHost.
        switch (this.switching_field) {
            case 0:
                return IMEService.checkVipAndShowPopup(this.viewModel, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return IMEService.hideRecordPopup(this.viewModel, ((Boolean) obj).booleanValue(), (String) obj2);
            case 2:
                return IMEService.applyVoiceInfoList(this.viewModel, (List) obj, (String) obj2);
            case 3:
                // Unboxing the second argument throws NullPointerException if it is null.
                return IMEService.renderKeyboardContent(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return IMEService.applyVoiceClassicList(this.viewModel, (List) obj, (String) obj2);
            default:
                return IMEService.renderKeyboardHost(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
