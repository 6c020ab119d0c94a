/*
 * Routes three-argument results to LauncherViewModel handlers, casting the stored target object
 * per case. Cases 0 to 3 cast the target to LauncherViewModel, and the default casts it to a
 * Function3 and hands it the raw result, so the target type must match the classId chosen at
 * construction.
 */
package com.sg.welrovan.impl.vm;

import com.sg.melberio.api.bean.UserInfoBean;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class LauncherViewModelCallback implements Function3 {
    public final int classId;
    /**
     * Held as Object because its type depends on classId: a LauncherViewModel for 0 to 3 and a
     * Function3 otherwise; a mismatch throws ClassCastException on invoke.
     */
    public final Object target;

    public LauncherViewModelCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object isSuccess, Object result, Object error) {
        // The success flag is passed boxed, unlike the other result handlers, so a null flag
        // reaches the handler without failing here.
        switch (this.classId) {
            case 0:
                return LauncherViewModel$launcherLogin$1$1$1.navigateToSexChoose((LauncherViewModel) this.target, (Boolean) isSuccess, (Map) result, (String) error);
            case 1:
                return LauncherViewModel$launcherLogin$1$1$1.startVipQuery((LauncherViewModel) this.target, (Boolean) isSuccess, (UserInfoBean) result, (String) error);
            case 2:
                return LauncherViewModel$launcherLogin$1$1$1$1.navigateToSexChoose((LauncherViewModel) this.target, (Boolean) isSuccess, (Map) result, (String) error);
            case 3:
                return LauncherViewModel$launcherLogin$1$1$1$5$1.navigateToSexChoose((LauncherViewModel) this.target, (Boolean) isSuccess, (Map) result, (String) error);
            default:
                // The result is forwarded uncast, leaving its type to the callback held in the
                // target.
                return LauncherViewModel$updateSex$1$1$1.invokeCallback((Function3) this.target, (Boolean) isSuccess, result, (String) error);
        }
    }
}
