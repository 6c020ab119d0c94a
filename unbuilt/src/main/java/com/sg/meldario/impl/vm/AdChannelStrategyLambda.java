/*
 * Stateless two-argument callback that casts a Boolean and a StrategyDataBean, hands them to
 * onStrategyResult and returns its result.
 */
package com.sg.meldario.impl.vm;

import com.sg.melberio.api.bean.StrategyDataBean;

import kotlin.jvm.functions.Function2;

public final class AdChannelStrategyLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return MainViewModel$getAdChannelAndLoginStrategy$1.onStrategyResult((Boolean) obj, (StrategyDataBean) obj2);
    }
}
