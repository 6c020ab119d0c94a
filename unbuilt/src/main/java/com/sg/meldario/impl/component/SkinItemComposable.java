/*
 * Captures the inputs of a skin list composable and reruns it when given a Composer and an int.
 * Selector 0 targets the HD skin component and any other value the standard skin screen. Both
 * receive the list, the SkinItemBean, a Function0 and a Function1, then changed and defaults
 * unchanged, followed by the Composer and the unboxed int.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;

import com.sg.meldario.api.bean.SkinItemBean;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SkinItemComposable implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;
    public final SkinItemBean skin;
    public final List items;
    public final Function0 action;
    public final Function1 itemAction;
    public final int changed;
    public final int defaults;

    /**
     * The selector comes last, after changed and defaults. Because all three are ints, swapping
     * them still compiles but sends invoke down the wrong branch.
     */
    public SkinItemComposable(List list, SkinItemBean skinItemBean, Function0 function0, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.items = list;
        this.skin = skinItemBean;
        this.action = function0;
        this.itemAction = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // A null second argument throws NullPointerException on intValue before the target
                // runs.
                return HdSkinComponentKt.hdSkinRecompose(this.items, this.skin, this.action, this.itemAction, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SkinScreenKt.skinScreenUpdateScope(this.items, this.skin, this.action, this.itemAction, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
