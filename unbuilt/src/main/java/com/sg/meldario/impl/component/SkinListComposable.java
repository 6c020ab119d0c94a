/*
 * Captures a skin list, a SkinItemBean, a Function1 and two ints, and reruns the list composable
 * when given a Composer and an int. Selector 0 reaches the HD skin component and every other value
 * the standard skin screen.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;

import com.sg.meldario.api.bean.SkinItemBean;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SkinListComposable implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;
    public final SkinItemBean skin;
    public final List items;
    public final Function1 itemAction;
    public final int changed;
    public final int defaults;

    /**
     * The selector is the last of three ints; changed and defaults before it reach the target
     * unmodified.
     */
    public SkinListComposable(List list, SkinItemBean skinItemBean, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.items = list;
        this.skin = skinItemBean;
        this.itemAction = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // A null second argument throws NullPointerException on intValue.
                return HdSkinComponentKt.skinListRecompose(this.items, this.skin, this.itemAction, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SkinScreenKt.skinListComponentUpdateScope(this.items, this.skin, this.itemAction, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
