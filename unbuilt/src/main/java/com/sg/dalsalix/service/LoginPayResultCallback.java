/*
 * Routes a three-argument result callback to either the login handler or the pay-info handler,
 * chosen by the classId fixed at construction.
 */
package com.sg.dalsalix.service;

import com.sg.melberio.api.bean.UserInfoBean;
import com.sg.synerel.api.bean.PayInfoBean;

import kotlin.jvm.functions.Function3;

public final class LoginPayResultCallback implements Function3 {
    /**
     * Selects the target: 0 means the login result, and any other value means the pay-info result.
     */
    public final int classId;

    public LoginPayResultCallback(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object isSuccess, Object result, Object error) {
        int i = this.classId;
        // Unboxing before the switch means a null flag throws NullPointerException whichever
        // handler is chosen.
        boolean booleanValue = ((Boolean) isSuccess).booleanValue();
        switch (i) {
            case 0:
                return BaseInputMethodService$initLogin$1$1.handleLoginResult(booleanValue, (UserInfoBean) result, (String) error);
            default:
                // Every classId other than 0, negatives included, falls through here, so result
                // must then be a PayInfoBean or null.
                return BaseInputMethodService$initLogin$2$1$1$1.handlePayInfoResult(booleanValue, (PayInfoBean) result, (String) error);
        }
    }
}
