/*
 * Computes a value from a captured object on demand. Selector 0 treats it as a LazyListState for a
 * last visible index, and any other selector treats it as an ArrayList for the HD home banner
 * count.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ObjectSupplier implements Function0 {
    // selects which lambda body invoke runs
    public final int classId;
    /**
     * Object-typed so one class covers both cases; the stored type must match the selector or the
     * cast fails.
     */
    public final Object target;

    public ObjectSupplier(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CheatsScreenKt$ArticleListComponent$1$1.lastVisibleIndex((LazyListState) this.target);
            default:
                return HdHomeScreenKt.bannerCount((ArrayList) this.target);
        }
    }
}
