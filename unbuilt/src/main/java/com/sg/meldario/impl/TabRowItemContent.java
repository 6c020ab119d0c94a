/*
 * Captures a RowScope, a TabItem, a selected flag, a click callback and an int of flags. When
 * invoked with a Composer and an Integer, it renders the tab by passing all of these to one of two
 * static functions. Id 0 selects HdMainActivityKt.recomposeTabItemComponent, and any other id
 * selects MainActivityKt.invokeTabItemComponent.
 */
package com.sg.meldario.impl;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.sg.meldario.api.bean.TabItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda that renders a tab item through one of two static bodies, chosen by id.
public final class TabRowItemContent implements Function2 {
    public final int id;
    public final int flags;
    public final Function0 onClick;
    public final boolean selected;
    public final TabItem item;
    public final RowScope scope;

    public TabRowItemContent(RowScope rowScope, TabItem tabItem, boolean selected, Function0 function0, int flags, int id) {
        this.id = id;
        this.scope = rowScope;
        this.item = tabItem;
        this.selected = selected;
        this.onClick = function0;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Both branches unbox the second argument to an int, so a null there throws
                // NullPointerException. The captured flags value is passed separately, just before
                // the Composer.
                Unit unit = HdMainActivityKt.recomposeTabItemComponent(this.scope, this.item, this.selected, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
                return unit;
            default:
                Unit unit2 = MainActivityKt.invokeTabItemComponent(this.scope, this.item, this.selected, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
                return unit2;
        }
    }
}
