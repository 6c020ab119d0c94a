/*
 * Turns a captured object into a no-argument callback. Selectors 0 to 3 wrap a captured Function0
 * for the close, login and open-VIP actions of the login-tip and VIP components. Any other
 * selector reads a progress value from a captured Lottie animation state. The selector and target
 * type must match, since the cast only happens when invoke runs.
 */
package com.sg.dalsalix.component;

public final class ZeroArgFunction0 implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final Object target;

    public ZeroArgFunction0(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 and 2 reach different close handlers that have the same name, one per
        // component.
        switch (this.selector) {
            case 0:
                return KeyboardLoginTipComponentKt.invokeCloseCallback((kotlin.jvm.functions.Function0) this.target);
            case 1:
                return KeyboardLoginTipComponentKt.invokeLoginCallback((kotlin.jvm.functions.Function0) this.target);
            case 2:
                return KeyboardVipComponentKt.invokeCloseCallback((kotlin.jvm.functions.Function0) this.target);
            case 3:
                return KeyboardVipComponentKt.invokeOpenVipCallback((kotlin.jvm.functions.Function0) this.target);
            default:
                return KeyButtonKt.getLottieProgress((com.airbnb.lottie.compose.LottieAnimationState) this.target);
        }
    }
}
