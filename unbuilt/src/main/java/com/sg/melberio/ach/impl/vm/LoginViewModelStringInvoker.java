/*
 * Binds a LoginViewModel and one extra argument into a Function1 taking a String. For kind 0 the
 * extra argument is cast to String and passed to the flashLogin helper. For any other kind it is
 * cast to Function3 and passed to launchDeviceLogin$lambda$2, so the constructor argument must
 * match the chosen kind.
 */
package com.sg.melberio.ach.impl.vm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LoginViewModelStringInvoker implements Function1 {

    // Selects which view model callback is invoked.
    public final int kind;

    public final LoginViewModel viewModel;
    /**
     * Typed Object because its meaning depends on kind. A mismatch shows up only as
     * ClassCastException inside invoke.
     */
    public final Object argument;

    public LoginViewModelStringInvoker(LoginViewModel viewModel, Object argument, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return LoginViewModel$flashLogin$1.flashLogin$lambda$0(this.viewModel, (String) this.argument, (String) value);
            default:
                return LoginViewModel.launchDeviceLogin$lambda$2(this.viewModel, (Function3) this.argument, (String) value);
        }
    }
}
