/*
 * Captures the inputs of a single skin item composable, namely a SkinItemBean, a flag, a Function1
 * and a Modifier, and reruns it with a Composer and an int. Selector 0 goes to the HD skin
 * component's item function and any other value to the standard skin screen's. changed and
 * defaults are forwarded untouched.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.meldario.api.bean.SkinItemBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SkinItemModifierComposable implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;
    public final SkinItemBean skin;
    public final boolean flag;
    public final Function1 itemAction;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The three trailing ints are changed, defaults and then the selector; any selector other than
     * 0, such as 1 or 7, picks the standard skin screen.
     */
    public SkinItemModifierComposable(SkinItemBean skinItemBean, boolean z, Function1 function1, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.skin = skinItemBean;
        this.flag = z;
        this.itemAction = function1;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The second argument is unboxed here, so a null Integer fails with
                // NullPointerException.
                return HdSkinComponentKt.skinItemRecompose(this.skin, this.flag, this.itemAction, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SkinScreenKt.skinItemComponentUpdateScope(this.skin, this.flag, this.itemAction, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
