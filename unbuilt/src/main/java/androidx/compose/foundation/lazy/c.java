/*
 * Records the arguments of one of three composable calls, two lazy list layouts and an icon toggle
 * button, and replays the chosen call when invoked with a Composer and flag integer. Both
 * constructors write into the same slots. invoke casts the untyped slots back according to the
 * kind, while b and h are already typed and are passed without casts.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
    // selects the call made by invoke()
    public final int a;
    /**
     * b is typed Modifier and h Function1, since both constructors store values of those types
     * there.
     */
    public final Modifier b;
    public final Object c;
    public final Object d;
    /**
     * e and g are the two boolean slots. For lists they hold reverseLayout and enabled; for the
     * toggle button they hold checked and enabled.
     */
    public final boolean e;
    public final Object k;
    public final Object l;
    public final Object f;
    public final boolean g;
    public final Function1 h;
    public final int i;
    public final int j;

    /**
     * Only kinds 0 and 1 fit these arguments. Kind 0 reads arrangement and alignment as the
     * vertical arrangement and horizontal alignment, and kind 1 the reverse.
     */
    public c(Modifier modifier, LazyListState state, PaddingValues values, boolean reverseLayout, Object arrangement,
            Object alignment, FlingBehavior behavior, boolean enabled, Function1 content, int changed, int defaults,
            int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = state;
        this.d = values;
        this.e = reverseLayout;
        this.k = arrangement;
        this.l = alignment;
        this.f = behavior;
        this.g = enabled;
        this.h = content;
        this.i = changed;
        this.j = defaults;
    }

    /**
     * Fixes kind 2, which the default branch handles. Shape, colors, border, source and content
     * land in c, d, k, l and f, slots the list kinds read as state, padding, arrangement,
     * alignment and fling behavior.
     */
    public c(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Shape shape,
            IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource source, Function2 content,
            int changed, int defaults) {
        this.a = 2;
        this.e = checked;
        this.h = onCheckedChange;
        this.b = modifier;
        this.g = enabled;
        this.c = shape;
        this.d = colors;
        this.k = border;
        this.l = source;
        this.f = content;
        this.i = changed;
        this.j = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.a) {
            case 0:
                return LazyDslKt.c(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.k, (Alignment.Horizontal) this.l, (FlingBehavior) this.f, this.g, this.h, this.i, this.j, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return LazyDslKt.b(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.k, (Alignment.Vertical) this.l, (FlingBehavior) this.f, this.g, this.h, this.i, this.j, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                // checked comes first from e and onCheckedChange second from h, matching the order
                // of the second constructor's parameters.
                return IconButtonKt.l(this.e, this.h, this.b, this.g, (Shape) this.c, (IconToggleButtonColors) this.d, (BorderStroke) this.k, (MutableInteractionSource) this.l, (Function2) this.f, this.i, this.j, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
