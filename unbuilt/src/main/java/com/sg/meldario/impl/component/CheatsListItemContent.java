/*
 * Captures two flags and a list for a three-argument item callback. invoke forwards them in that
 * order to CheatsScreenKt.articleListLoadingItem, together with the LazyItemScope, the Composer
 * and the unboxed int it receives.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class CheatsListItemContent implements Function3 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final List items;

    public CheatsListItemContent(List list, boolean z, boolean z2) {
        this.firstFlag = z;
        this.secondFlag = z2;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A null third argument throws NullPointerException on intValue before the target is
        // reached.
        return CheatsScreenKt.articleListLoadingItem(this.firstFlag, this.secondFlag, this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
