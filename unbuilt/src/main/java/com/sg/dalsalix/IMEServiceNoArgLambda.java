/*
 * Stateless zero-argument callback that returns whatever IMEService.openVoiceChangeTutorial()
 * returns.
 */
package com.sg.dalsalix;

import kotlin.jvm.functions.Function0;

public final class IMEServiceNoArgLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return IMEService.openVoiceChangeTutorial();
    }
}
