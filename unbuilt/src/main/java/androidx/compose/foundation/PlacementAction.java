/*
 * Captures two ints and a Placeable and, when invoked with a placement scope, hands all three to
 * one of two targets. Which target is chosen depends only on which constructor was used, because
 * the two constructors differ solely in parameter order. Both branches pass start, placeable and
 * end in the same order.
 */
package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementAction implements Function1 {

    public final int selector;

    public final int start;

    public final Placeable placeable;

    public final int end;

    /**
     * The int-first parameter order sets selector 1, which leads to
     * MinimumInteractiveModifierNode.a.
     */
    public PlacementAction(int start, Placeable placeable, int end) {
        this.selector = 1;
        this.start = start;
        this.placeable = placeable;
        this.end = end;
    }

    /**
     * The Placeable-first parameter order sets selector 0, which leads to ScrollNode.b.
     */
    public PlacementAction(Placeable placeable, int start, int end) {
        this.selector = 0;
        this.placeable = placeable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object scope) {

        switch (this.selector) {
            case 0:
                return ScrollNode.b(this.start, this.placeable, this.end, (Placeable.PlacementScope) scope);
            default:
                return MinimumInteractiveModifierNode.a(this.start, this.placeable, this.end, (Placeable.PlacementScope) scope);
        }
    }
}
