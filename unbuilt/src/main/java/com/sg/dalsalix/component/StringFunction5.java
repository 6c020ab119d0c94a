/*
 * Casts each of five arguments to String and passes them straight to a single five-string handler,
 * returning its result; it keeps no state.
 */
package com.sg.dalsalix.component;

public final class StringFunction5 implements kotlin.jvm.functions.Function5 {
    public StringFunction5() {
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return KeyBoardRootKt.onFiveStringsAction((String) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5);
    }
}
