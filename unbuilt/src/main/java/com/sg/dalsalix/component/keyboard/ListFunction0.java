/*
 * Wraps a captured list as a no-argument callback whose result is computed from that list on each
 * invoke. Selector 0 passes the list to toLenovoKeyItems. Selectors 1 and 2 pass it to the
 * sizeOrZero methods of two reply components. Selector 3 passes it to Handshake.Companion.b, and
 * every other value to Handshake.Companion.a.
 */
package com.sg.dalsalix.component.keyboard;

import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;

import java.util.List;

public final class ListFunction0 implements kotlin.jvm.functions.Function0 {
    public final List list;
    public final int selector;

    public ListFunction0(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MoreLenovoKeyboardKt.toLenovoKeyItems(this.list);
            case 1:
                return ContentAnalysisComponentKt.sizeOrZero(this.list);
            case 2:
                return KeyBoardReplyComponentKt.sizeOrZero(this.list);
            case 3:
                return okhttp3.Handshake.Companion.b(this.list);
            default:
                return okhttp3.Handshake.Companion.a(this.list);
        }
    }
}
