/*
 * Stateless three-argument callback that casts the Boolean and String and forwards them, with the
 * untyped middle argument, to onIntimacyUpdated.
 */
package com.sg.meldario.impl.vm;

import kotlin.jvm.functions.Function3;

public final class SetIntimacyLambda implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return MainViewModel$setIntimacy$1$1$1.onIntimacyUpdated((Boolean) obj, obj2, (String) obj3);
    }
}
