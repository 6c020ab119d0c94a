/*
 * Captures the arguments of one of three composable calls so that a later invoke(composer, flags)
 * can repeat that exact call. A constructor fills the fields and fixes the kind. invoke then casts
 * the stored fields back to the parameter types of the chosen target and forwards them, along with
 * the Composer and the unboxed flag integer it receives.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.sg.meldario.api.bean.CategoryBean;
import com.sg.meldario.impl.component.CheatsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    // selects the call made by invoke()
    public final int a;
    /**
     * Slots b to h mean different things per kind: for kinds 0 and 1 they hold list layout
     * arguments, and for kind 2 the lists, category and callbacks of the second constructor.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final boolean e;
    public final Object l;
    public final Object m;
    public final Object f;
    public final boolean g;
    public final Object h;
    public final Function1 i;
    public final int j;
    public final int k;

    /**
     * Pass kind 0 or 1 only, since any other value falls to the default branch, which casts these
     * fields to the second constructor's types. arrangement and alignment are untyped because kind
     * 0 reads them as Arrangement.Vertical and Alignment.Horizontal, while kind 1 reads them as
     * Arrangement.Horizontal and Alignment.Vertical.
     */
    public a_2(Modifier modifier, LazyListState state, PaddingValues values, boolean reverseLayout, Object arrangement,
            Object alignment, FlingBehavior behavior, boolean enabled, OverscrollEffect effect, Function1 content,
            int changed, int defaults, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = state;
        this.d = values;
        this.e = reverseLayout;
        this.l = arrangement;
        this.m = alignment;
        this.f = behavior;
        this.g = enabled;
        this.h = effect;
        this.i = content;
        // j and k are forwarded unchanged after the content lambda, so repeated invokes of one
        // instance pass identical ints.
        this.j = changed;
        this.k = defaults;
    }

    /**
     * Kind 2 matches no case label, so invoke takes the default branch. The three Function0 values
     * go into l, m and f, and otherCallback into h.
     */
    public a_2(List list, CategoryBean category, List otherList, boolean flag, boolean otherFlag, Function1 callback,
            Function0 action, Function0 otherAction, Function0 thirdAction, Function1 otherCallback, int changed,
            int defaults) {
        this.a = 2;
        this.b = list;
        this.c = category;
        this.d = otherList;
        this.e = flag;
        this.g = otherFlag;
        this.i = callback;
        this.l = action;
        this.m = otherAction;
        this.f = thirdAction;
        this.h = otherCallback;
        this.j = changed;
        this.k = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.a) {
            case 0:
                return LazyDslKt.d((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.l, (Alignment.Horizontal) this.m, (FlingBehavior) this.f, this.g, (OverscrollEffect) this.h, this.i, this.j, this.k, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                // Reads the same slots as case 0 with the orientation types swapped.
                return LazyDslKt.f((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.l, (Alignment.Vertical) this.m, (FlingBehavior) this.f, this.g, (OverscrollEffect) this.h, this.i, this.j, this.k, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return CheatsScreenKt.recomposeCheatsContent((List) this.b, (CategoryBean) this.c, (List) this.d, this.e, this.g, this.i, (Function0) this.l, (Function0) this.m, (Function0) this.f, (Function1) this.h, this.j, this.k, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
