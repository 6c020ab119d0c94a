/*
 * Holds the inputs for filling a lazy grid with one persona section's items. It forwards them,
 * together with the LazyGridScope supplied on each call, to the career, hobby or personality grid
 * builder chosen by the selector. The item list, snapshot state list and content callback are
 * captured once as references. Every invocation therefore builds from the same list objects, and
 * changes made to those lists between calls are seen by the builder.
 */
package com.sg.obnerio.impl.component.page;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PersonaSectionsGridLambda implements Function1 {

    // Picks the component whose grid items are built: 0 career, 1 hobby, otherwise personality.
    public final int kind;
    public final List items;
    public final SnapshotStateList states;
    public final Function1 content;

    /**
     * kind comes last in the parameter list, and any value other than 0 or 1 selects the
     * personality builder.
     */
    public PersonaSectionsGridLambda(List items, SnapshotStateList states, Function1 content, int kind) {
        this.kind = kind;
        this.items = items;
        this.states = states;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    // Copying the fields into locals has no observable effect; each branch hands
                    // the builder the same references the fields hold, plus whatever scope the
                    // caller passes in.
                    final SnapshotStateList states = this.states;
                    final Function1 content = this.content;
                    // If p1 is not a LazyGridScope, the cast throws ClassCastException before any
                    // grid item is built.
                    LazyGridScope scope = (LazyGridScope) p1;
                    return CareerComponentKt.buildCareerGrid(items, states, content, scope);
                }
            case 1:
                {
                    final SnapshotStateList states = this.states;
                    final Function1 content = this.content;
                    LazyGridScope scope = (LazyGridScope) p1;
                    return HobbyComponentKt.hobbyComponentGridItems(items, states, content, scope);
                }
            default:
                {
                    final SnapshotStateList states = this.states;
                    final Function1 content = this.content;
                    LazyGridScope scope = (LazyGridScope) p1;
                    return PersonalityComponentKt.buildPersonalityGrid(items, states, content, scope);
                }
        }
    }
}
