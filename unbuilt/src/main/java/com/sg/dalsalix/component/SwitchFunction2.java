/*
 * Adapts two stateless two-argument handlers, selected by an int fixed at construction.
 */
package com.sg.dalsalix.component;

public final class SwitchFunction2 implements kotlin.jvm.functions.Function2 {
    public final int selector;

    public SwitchFunction2(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The arguments are swapped for this handler, which gets the String first and the
                // Boolean second; unboxing a null Boolean throws NullPointerException.
                return KeyBoardRootKt.onTextFlagChange((String) obj2, ((Boolean) obj).booleanValue());
            default:
                return KeyBoardRootKt.isIntTextMatch((Integer) obj, (String) obj2);
        }
    }
}
