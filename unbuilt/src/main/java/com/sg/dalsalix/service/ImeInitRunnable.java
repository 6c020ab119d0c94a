/*
 * A Runnable whose run calls BaseInputMethodService.triggerBackPressedLambda and nothing else.
 */
package com.sg.dalsalix.service;

public final class ImeInitRunnable implements Runnable {
    @Override
    public final void run() {
        BaseInputMethodService.triggerBackPressedLambda();
    }
}
