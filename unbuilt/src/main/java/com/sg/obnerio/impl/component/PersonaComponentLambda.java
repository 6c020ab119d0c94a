/*
 * Recomposes a single persona item, HD or regular by kind, from the captured item, selection flag,
 * click callback and changed flags.
 */
package com.sg.obnerio.impl.component;

import androidx.compose.runtime.Composer;

import com.sg.obnerio.api.bean.PersonaBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PersonaComponentLambda implements Function2 {
    public final PersonaBean $item;
    public final Function0 $onClick;
    public final boolean $selected;
    // 0 recomposes the HD persona item, anything else the regular one.
    public final int kind;
    /**
     * Changed flags captured at construction; each call passes them ahead of the Composer and the
     * changed value given at call time, so the target receives both.
     */
    public final int $$changed;

    /**
     * The last two parameters are both ints, changed and then kind, so swapping them still
     * compiles.
     */
    public PersonaComponentLambda(PersonaBean item, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.$item = item;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return HdKeyboardPersonaComponentKt.recomposeHdPersonaItem($item, $selected, $onClick, $$changed, composer, changed);
                }
            // Every kind except 0, including negatives, recomposes the regular item.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return KeyboardPersonaComponentKt.recomposePersonaItem($item, $selected, $onClick, $$changed, composer, changed);
                }
        }
    }
}
