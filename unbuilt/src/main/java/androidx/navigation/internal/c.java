/*
 * Wraps one of two static string checks as a Function1, choosing the check by a and passing the
 * stored b first, then boxing the boolean result.
 */
package androidx.navigation.internal;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final int a;
    public final String b;

    public c(String str, int i) {
        this.a = i;
        this.b = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return Boolean.valueOf(NavControllerImpl.a(this.b, (String) obj));
            // Any a other than 0, including negatives, lands here.
            default:
                return Boolean.valueOf(NavControllerImpl.c(this.b, (String) obj));
        }
    }
}
