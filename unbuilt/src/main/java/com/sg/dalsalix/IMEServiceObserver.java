/*
 * Routes observed value changes to IMEService handlers. An instance is registered as an androidx
 * Observer, and each onChanged() casts the new value. It then calls the static IMEService method
 * its index picks, with the stored service as first argument. Nothing is returned, since
 * Observer.onChanged is void.
 */
package com.sg.dalsalix;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class IMEServiceObserver implements Observer {
    // Selects which handler onChanged() forwards to.
    public final int switching_field;
    public final IMEService viewModel;

    public IMEServiceObserver(IMEService service, int i) {
        this.switching_field = i;
        this.viewModel = service;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Cases 0 and 2 through 6 expect a Boolean, case 1 a Pair, and the default an Integer. Any
        // index outside 0 to 6 reaches notifyVoiceChangePageType. A value of another type than its
        // branch expects makes the cast throw ClassCastException.
        switch (this.switching_field) {
            case 0:
                // A null value on a Boolean branch throws NullPointerException during unboxing.
                IMEService.handlePersonaChange(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 1:
                IMEService.handlePersonaClick(this.viewModel, (Pair) obj);
                return;
            case 2:
                IMEService.handlePersonaSend(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 3:
                IMEService.handlePaySuccessRefresh(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 4:
                IMEService.handleHwThicknessChange(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 5:
                IMEService.handleCandTextSizeChange(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 6:
                IMEService.handleTryKeyboardChange(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            default:
                IMEService.notifyVoiceChangePageType(this.viewModel, ((Integer) obj).intValue());
                return;
        }
    }
}
