/*
 * Routes login-stage results from the launcher view model to the matching handler, chosen by
 * classId among five targets. Cases 0 and 2 take a UserInfoBean result, while cases 1 and 3 and
 * any other value take a PayInfoBean, each with a success flag and an error string.
 */
package com.sg.welrovan.impl.vm;

import com.sg.melberio.api.bean.UserInfoBean;
import com.sg.synerel.api.bean.PayInfoBean;

import kotlin.jvm.functions.Function3;

public final class LauncherLoginResultHandler implements Function3 {
    public final int classId;

    public LauncherLoginResultHandler(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object isSuccess, Object result, Object error) {
        int i = this.classId;
        // Unboxed before the switch, so a null flag throws NullPointerException whichever handler
        // is chosen.
        boolean booleanValue = ((Boolean) isSuccess).booleanValue();
        switch (i) {
            case 0:
                return LauncherViewModel$launcherLogin$1$1$1.onUserInfoDone(booleanValue, (UserInfoBean) result, (String) error);
            case 1:
                return LauncherViewModel$launcherLogin$1$1$1.onPayInfoDone(booleanValue, (PayInfoBean) result, (String) error);
            case 2:
                return LauncherViewModel$launcherLogin$1$1$1$1.onUserInfoDone(booleanValue, (UserInfoBean) result, (String) error);
            case 3:
                return LauncherViewModel$launcherLogin$1$1$1$1.onPayInfoDone(booleanValue, (PayInfoBean) result, (String) error);
            // The default covers 4 and any out-of-range id, such as -1.
            default:
                return LauncherViewModel$launcherLogin$1$1$1$5$1.onPayInfoDone(booleanValue, (PayInfoBean) result, (String) error);
        }
    }
}
