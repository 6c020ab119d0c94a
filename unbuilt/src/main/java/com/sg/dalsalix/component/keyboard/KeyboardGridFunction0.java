/*
 * Defers a grid computation until invoked by capturing a keyboard type and two lists. Selector 0
 * passes them to dropSearchHeader, and any other value passes them to getPinyinFirstRow, returning
 * the result unchanged. Nothing is cached, so each invoke works from the lists as they are at that
 * moment.
 */
package com.sg.dalsalix.component.keyboard;

import java.util.List;

public final class KeyboardGridFunction0 implements kotlin.jvm.functions.Function0 {
    public final List list;
    public final List second;
    public final int selector;
    public final com.sg.dalsalix.model.KeyboardType type;

    public KeyboardGridFunction0(com.sg.dalsalix.model.KeyboardType keyboardType, List list, List list2, int i) {
        this.selector = i;
        this.type = keyboardType;
        this.list = list;
        this.second = list2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return KeyboardGridKt.dropSearchHeader(this.type, this.list, this.second);
            default:
                return KeyboardGridKt.getPinyinFirstRow(this.type, this.list, this.second);
        }
    }
}
