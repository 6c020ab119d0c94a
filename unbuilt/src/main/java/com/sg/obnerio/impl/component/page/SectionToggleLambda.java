/*
 * Captures one selectable item of a persona section: a label pair, its selected flag, a click
 * callback and change flags. This lets the item be invoked again as a Function2 of a Composer and
 * a boxed change mask. The selector picks the career, hobby or personality item function, and each
 * receives the captured values in the same order with the Composer and mask last.
 */
package com.sg.obnerio.impl.component.page;

import androidx.compose.runtime.Composer;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionToggleLambda implements Function2 {

    // Picks the component whose item is recomposed: 0 career, 1 hobby, otherwise personality.
    public final int kind;
    public final Pair label;
    /**
     * selected is a primitive copied at construction, so a later change of selection is only seen
     * by these calls through a new instance.
     */
    public final boolean selected;
    public final Function0 onClick;
    public final int flags;

    /**
     * kind is taken last, and any value other than 0 or 1 routes to the personality item function.
     */
    public SectionToggleLambda(Pair label, boolean selected, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    // A null p2 throws NullPointerException here on unboxing.
                    int changed = (Integer) p2;
                    return CareerComponentKt.recomposeCareerItem(label, selected, onClick, flags, composer, changed);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    return HobbyComponentKt.hobbyItemUpdateScope(label, selected, onClick, flags, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    return PersonalityComponentKt.updatePersonalityItem(label, selected, onClick, flags, composer, changed);
                }
        }
    }
}
