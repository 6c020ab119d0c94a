/*
 * Adds a captured list's items to a LazyListScope. Selector 0 goes to the HD profile builder and
 * any other value to the standard profile one; each receives the list first and the scope second.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;
    /**
     * The reference is stored as given, so changes made to the list elsewhere are seen by later
     * invokes.
     */
    public final List items;

    public LazyListBuilder(List list, int i) {
        this.classId = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return HdProfileScreenKt.addSlideshowItems(this.items, (LazyListScope) obj);
            default:
                return ProfileScreenKt.populateVipItems(this.items, (LazyListScope) obj);
        }
    }
}
