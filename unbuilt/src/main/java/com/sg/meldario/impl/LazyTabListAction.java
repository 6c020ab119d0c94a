/*
 * Captures a list, a selected index and a selection callback. When invoked with a LazyListScope,
 * it passes them to one of three item-building functions in different files and returns the Unit
 * that function gives back. The id fixed at construction picks the function: 0 selects
 * CheatDescActivityKt.buildItemList, 1 selects CourseTabRowKt.addCourseTabItems, and any other
 * value selects TabRowKt.buildTabItems.
 */
package com.sg.meldario.impl;

import androidx.compose.foundation.lazy.LazyListScope;

import com.sg.meldario.impl.component.CourseTabRowKt;
import com.sg.meldario.impl.component.TabRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// LazyListScope lambda that builds a tab list through one of several static bodies, chosen by id.
public final class LazyTabListAction implements Function1 {
    public final int id;
    public final List items;
    public final Function1 onSelect;
    public final int selectedIndex;

    /**
     * Parameter order differs from the field order: selectedIndex comes first and id second.
     */
    public LazyTabListAction(int selectedIndex, int id, List list, Function1 function1) {
        this.id = id;
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.onSelect = function1;
    }

    /**
     * This constructor always sets id to 0, so instances built with it only ever reach
     * buildItemList.
     */
    public LazyTabListAction(List items, Function1 onSelect, int selectedIndex) {
        this.id = 0;
        this.items = items;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                int i = this.selectedIndex;
                Function1 function1 = this.onSelect;
                Unit result = CheatDescActivityKt.buildItemList(this.items, i, function1, (LazyListScope) obj);
                return result;
            case 1:
                Unit unit = CourseTabRowKt.addCourseTabItems(this.items, this.selectedIndex, this.onSelect, (LazyListScope) obj);
                return unit;
            default:
                Unit unit2 = TabRowKt.buildTabItems(this.items, this.selectedIndex, this.onSelect, (LazyListScope) obj);
                return unit2;
        }
    }
}
