/*
 * Captures the inputs of one persona section so that section can be invoked again as a Function2
 * of a Composer and a boxed change mask. The five captured values are stored at construction. On
 * each call they are passed, in the same order, to whichever of three component functions the
 * selector picks, with the Composer and mask appended last.
 */
package com.sg.obnerio.impl.component.page;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonaSectionLambda implements Function2 {

    // Picks the component that is recomposed: 0 career, 1 hobby, otherwise personality.
    public final int kind;
    /**
     * None of the captured values change after construction, so every call forwards the same
     * index, list references, callback and flags.
     */
    public final int index;
    public final List list;
    public final List otherList;
    public final Function1 onSelect;
    public final int flags;

    /**
     * kind is the last constructor parameter even though it is assigned first. Any value other
     * than 0 or 1 selects the personality branch.
     */
    public PersonaSectionLambda(int index, List list, List otherList, Function1 onSelect, int flags, int kind) {
        this.kind = kind;
        this.index = index;
        this.list = list;
        this.otherList = otherList;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    // Unboxing p2 into an int throws NullPointerException if it is null, before
                    // the component function runs.
                    int changed = (Integer) p2;
                    return CareerComponentKt.recomposeCareerComponent(index, list, otherList, onSelect, flags, composer, changed);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    return HobbyComponentKt.hobbyComponentUpdateScope(index, list, otherList, onSelect, flags, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    return PersonalityComponentKt.updatePersonalityComponent(index, list, otherList, onSelect, flags, composer, changed);
                }
        }
    }
}
