/*
 * Defers a skin item action. It holds a click callback and a SkinItemBean, and on invoke passes
 * both to the HD skin component when the selector is 0, or to the standard skin screen otherwise.
 */
package com.sg.meldario.impl.component;

import com.sg.meldario.api.bean.SkinItemBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SkinItemAction implements Function0 {
    // selects which lambda body invoke runs
    public final int classId;
    public final Function1 callback;
    public final SkinItemBean skin;

    public SkinItemAction(Function1 function1, SkinItemBean skinItemBean, int i) {
        this.classId = i;
        this.callback = function1;
        this.skin = skinItemBean;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HdSkinComponentKt.skinItemClickAction(this.callback, this.skin);
            default:
                return SkinScreenKt.invokeSkinItemClick(this.callback, this.skin);
        }
    }
}
