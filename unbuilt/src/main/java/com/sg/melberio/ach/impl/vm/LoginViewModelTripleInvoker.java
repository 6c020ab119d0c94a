/*
 * Couples a LoginViewModel with a caller's callback and serves as a three-argument result handler.
 * Kind 0 routes to the device-login helper with the callback cast to Function3. Any other kind
 * routes to the send-auth-code helper with the callback cast to Function2. The second argument is
 * cast to UserInfoBean or AuthCodeBean to match.
 */
package com.sg.melberio.ach.impl.vm;

import com.sg.melberio.api.bean.AuthCodeBean;
import com.sg.melberio.api.bean.UserInfoBean;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LoginViewModelTripleInvoker implements Function3 {

    // Selects which view model callback is invoked.
    public final int kind;

    public final LoginViewModel viewModel;
    public final Function callback;

    public LoginViewModelTripleInvoker(LoginViewModel viewModel, Function callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // first is unboxed with booleanValue, so a null Boolean throws
                // NullPointerException here. LoginResultInvoker, by contrast, passes it boxed.
                return LoginViewModel$deviceLogin$1$1.deviceLogin$lambda$0$lambda$0(this.viewModel, (Function3) this.callback, ((Boolean) first).booleanValue(), (UserInfoBean) second, (String) third);
            default:
                return LoginViewModel$sendAuthCode$1.sendAuthCode$lambda$0$lambda$0(this.viewModel, (Function2) this.callback, ((Boolean) first).booleanValue(), (AuthCodeBean) second, (String) third);
        }
    }
}
