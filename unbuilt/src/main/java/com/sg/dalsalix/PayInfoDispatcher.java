/*
 * Adapts three-argument result callbacks (a Boolean, a payload and a String) to static IMEService
 * methods chosen by the index fixed at construction; no service instance is held.
 */
package com.sg.dalsalix;

import com.sg.synerel.api.bean.PayInfoBean;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class PayInfoDispatcher implements Function3 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;

    public PayInfoDispatcher(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Indexes 0 and 1 expect a PayInfoBean as the second argument; every other index expects a
        // Map and calls ignoreMapResult. The first argument is unboxed, so a null there throws
        // NullPointerException.
        switch (this.switching_field) {
            case 0:
                return IMEService.ignorePaySuccessInfo(((Boolean) obj).booleanValue(), (PayInfoBean) obj2, (String) obj3);
            case 1:
                return IMEService.ignorePayInfoResult(((Boolean) obj).booleanValue(), (PayInfoBean) obj2, (String) obj3);
            default:
                return IMEService.ignoreMapResult(((Boolean) obj).booleanValue(), (Map) obj2, (String) obj3);
        }
    }
}
