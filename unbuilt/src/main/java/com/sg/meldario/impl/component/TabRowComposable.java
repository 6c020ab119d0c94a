/*
 * Captures a tab row's list, index, Function1 and an int, and reruns the row when given a Composer
 * and an int. Selector 0 targets the course tab row and any other value the generic tab row.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabRowComposable implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;
    public final List items;
    public final int index;
    public final Function1 callback;
    public final int changed;

    /**
     * The constructor takes index, changed and the selector first, but invoke passes list, index,
     * callback, changed. All three leading parameters are ints, so callers must keep their order.
     */
    public TabRowComposable(int i, int i2, int i3, List list, Function1 function1) {
        this.classId = i3;
        this.items = list;
        this.index = i;
        this.callback = function1;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // A null second argument throws NullPointerException on intValue before either tab
                // row runs.
                return CourseTabRowKt.rerenderCourseTabRow(this.items, this.index, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TabRowKt.TabRowRecompose(this.items, this.index, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
