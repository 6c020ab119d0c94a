/*
 * Adapts a two-argument Kotlin function to the strategy result handler, casting the success flag
 * and the strategy bean before delegating.
 */
package com.sg.dalsalix.service;

import com.sg.melberio.api.bean.StrategyDataBean;

import kotlin.jvm.functions.Function2;

public final class AdChannelStrategyCallback implements Function2 {
    @Override
    public final Object invoke(Object isSuccess, Object strategy) {
        return BaseInputMethodService$getAdChannelAndLoginStrategy$1.onStrategyResult((Boolean) isSuccess, (StrategyDataBean) strategy);
    }
}
