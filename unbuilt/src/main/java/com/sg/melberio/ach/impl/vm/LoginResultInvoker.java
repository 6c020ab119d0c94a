/*
 * Adapts a three-argument result callback, made of a Boolean, a payload and a String, to one of
 * three handlers. target is cast to a LoginViewModel for kinds 0 and 1 and to a Function1 for any
 * other kind. Kinds 0 and 1 cast the payload to UserInfoBean, while the default branch passes it
 * uncast as Object.
 */
package com.sg.melberio.ach.impl.vm;

import com.sg.melberio.api.bean.UserInfoBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LoginResultInvoker implements Function3 {

    // Selects which login result callback is invoked.
    public final int kind;

    public final Object target;

    public LoginResultInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // The Boolean stays boxed here, so a null first argument reaches the handler
                // without being unboxed.
                return LoginViewModel$flashLogin$1$1$1$1.invoke$lambda$0$lambda$0((LoginViewModel) this.target, (Boolean) first, (UserInfoBean) second, (String) third);
            case 1:
                return LoginViewModel$phoneCodeLogin$1$1.invoke$lambda$0$lambda$0((LoginViewModel) this.target, (Boolean) first, (UserInfoBean) second, (String) third);
            default:
                return LoginViewModel$abandon$1.abandon$lambda$0$lambda$0((Function1) this.target, (Boolean) first, second, (String) third);
        }
    }
}
