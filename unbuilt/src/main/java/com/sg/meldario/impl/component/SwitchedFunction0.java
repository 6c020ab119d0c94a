/*
 * Wraps a Function0 callback so that one of nine screen-level helpers runs it on invoke, covering
 * home, VIP, tip and voice changer actions with one class. The selector and callback are fixed at
 * construction, and invoke forwards the callback and returns the helper's result.
 */
package com.sg.meldario.impl.component;

import kotlin.jvm.functions.Function0;

public final class SwitchedFunction0 implements Function0 {
    // selects which lambda body invoke runs
    public final int classId;
    public final Function0 callback;

    /**
     * The selector precedes the callback here, the reverse of Function0Dispatcher's constructor
     * order.
     */
    public SwitchedFunction0(int i, Function0 function0) {
        this.classId = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HdHomeScreenKt.invokeOncePayCallback(this.callback);
            case 1:
                return HdHomeScreenKt.invokeDialogCloseCallback(this.callback);
            case 2:
                return HdHomeVipComponentKt.invokeCallback(this.callback);
            case 3:
                return HomeScreenKt.invokeNoArgActionThird(this.callback);
            case 4:
                return HomeScreenKt.invokeNoArgActionAlt(this.callback);
            case 5:
                return HomeScreenKt.invokeNoArgAction(this.callback);
            case 6:
                return HomeScreenKt.invokeFunction0(this.callback);
            case 7:
                return TrySystemTipComponentKt.invokeToUseClick(this.callback);
            // Selectors 8 and above, and all negatives, run this branch.
            default:
                return VoiceChangerScreenKt.invokeVideoCourseClick(this.callback);
        }
    }
}
