/*
 * Fills a LazyGridScope with persona entries through one of two KeyboardPersonaComponentKt
 * builders, using the captured items list and selected-id state.
 */
package com.sg.obnerio.impl.component;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PersonaGridLambda implements Function1 {
    public final List $items;
    public final MutableState $selectedId;
    // Set by the constructor used: 0 or 1 selects the grid layout.
    public final int kind;

    /**
     * The two constructors differ only in parameter order. (selectedId, items) gives kind 0 and
     * personaGridItems, while (items, selectedId) gives kind 1 and personaGridRows, so reordering
     * arguments at a call site changes which builder runs.
     */
    public PersonaGridLambda(MutableState selectedId, List items) {
        this.kind = 0;
        this.$selectedId = selectedId;
        this.$items = items;
    }

    public PersonaGridLambda(List items, MutableState selectedId) {
        this.kind = 1;
        this.$items = items;
        this.$selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        switch (kind) {
            case 0:
                {
                    List items = $items;
                    LazyGridScope scope = (LazyGridScope) scopeArg;
                    return KeyboardPersonaComponentKt.personaGridItems($selectedId, items, scope);
                }
            // Only kind 1 reaches here, since neither constructor sets any other value.
            default:
                {
                    MutableState selectedId = $selectedId;
                    LazyGridScope scope = (LazyGridScope) scopeArg;
                    return KeyboardPersonaComponentKt.personaGridRows(selectedId, $items, scope);
                }
        }
    }
}
