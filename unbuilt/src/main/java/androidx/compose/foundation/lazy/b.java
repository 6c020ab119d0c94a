/*
 * Stores the arguments for one of eight composable calls, covering lazy lists, a card, a checkbox,
 * two date pickers, an icon button and a keyboard grid, so that invoke(composer, flags) can replay
 * that call later. Five constructors share the same ten storage slots, and each constructor puts
 * its values where the matching case of invoke expects them. Some constructors take the kind as a
 * parameter because one argument layout serves two targets. Others fix the kind themselves. invoke
 * casts each slot back to the target's parameter type, so a slot must hold an object of the type
 * its case reads.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.sg.dalsalix.component.keyboard.KeyboardGridKt;
import com.sg.dalsalix.model.KeyboardType;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class b implements Function2 {
    // selects the call made by invoke()
    public final int a;
    /**
     * Slot b always holds the first constructor argument that is not a callback or state: a
     * Modifier in four constructors and the KeyboardType in the keyboard one.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * e is the only boolean slot. It carries reverseLayout, enabled or the flag, depending on the
     * constructor.
     */
    public final boolean e;
    public final Object j;
    public final Object k;
    public final Object f;
    public final Object g;
    /**
     * h and i are the two trailing ints, passed through untouched to every target.
     */
    public final int h;
    public final int i;

    /**
     * Kind must be 0 or 1. Kind 0 casts j and k to Arrangement.Vertical and Alignment.Horizontal,
     * and kind 1 to Arrangement.Horizontal and Alignment.Vertical.
     */
    public b(Modifier modifier, LazyListState state, PaddingValues values, boolean reverseLayout, Object arrangement,
            Object alignment, FlingBehavior behavior, Function1 content, int changed, int defaults, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = state;
        this.d = values;
        this.e = reverseLayout;
        this.j = arrangement;
        this.k = alignment;
        this.f = behavior;
        this.g = content;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Fixes kind 3. The modifier goes into b rather than the toggle state, because case 3 reads
     * the state from c and the click callback from d.
     */
    public b(ToggleableState toggleState, Function0 onClick, Stroke stroke, Stroke otherStroke, Modifier modifier,
            boolean enabled, CheckboxColors colors, MutableInteractionSource source, int changed, int defaults) {
        this.a = 3;
        this.c = toggleState;
        this.d = onClick;
        this.j = stroke;
        this.k = otherStroke;
        this.b = modifier;
        this.e = enabled;
        this.f = colors;
        this.g = source;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Fixes kind 7, which has no case label and is handled by the default branch. The three
     * content lambdas go into k, f and g, in the order case 7 casts them: Function3, Function4,
     * Function3.
     */
    public b(KeyboardType type, List list, boolean flag, List otherList, List thirdList, Function3 content,
            Function4 otherContent, Function3 thirdContent, int changed, int defaults) {
        this.a = 7;
        this.b = type;
        this.c = list;
        this.e = flag;
        this.d = otherList;
        this.j = thirdList;
        this.k = content;
        this.f = otherContent;
        this.g = thirdContent;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Kind 4 casts state to DatePickerState and kind 5 to DateRangePickerState. Both read the
     * other slots identically, so the state parameter is the only thing that differs.
     */
    public b(Object state, Modifier modifier, DatePickerFormatter formatter, DatePickerColors colors, Function2 content,
            Function2 otherContent, boolean flag, FocusRequester requester, int changed, int defaults, int kind) {
        this.a = kind;
        this.c = state;
        this.b = modifier;
        this.d = formatter;
        this.j = colors;
        this.k = content;
        this.f = otherContent;
        this.e = flag;
        this.g = requester;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Kind 2 treats colors, decoration and content as CardColors, CardElevation and a Function3.
     * Kind 6 treats them as IconButtonColors, BorderStroke and a Function2. Passing the wrong kind
     * for the objects supplied makes invoke throw ClassCastException.
     */
    public b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, Object colors, Object decoration,
            MutableInteractionSource source, Function content, int changed, int defaults, int kind) {
        this.a = kind;
        this.c = onClick;
        this.b = modifier;
        this.e = enabled;
        this.d = shape;
        this.j = colors;
        this.k = decoration;
        this.f = source;
        this.g = content;
        this.h = changed;
        this.i = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.a) {
            case 0:
                return LazyDslKt.a((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.j, (Alignment.Horizontal) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return LazyDslKt.e((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.j, (Alignment.Vertical) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                // Shares slot positions with case 6 and differs only in the casts of j, k and g.
                return CardKt.f((Function0) this.c, (Modifier) this.b, this.e, (Shape) this.d, (CardColors) this.j, (CardElevation) this.k, (MutableInteractionSource) this.f, (Function3) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                return CheckboxKt.c((ToggleableState) this.c, (Function0) this.d, (Stroke) this.j, (Stroke) this.k, (Modifier) this.b, this.e, (CheckboxColors) this.f, (MutableInteractionSource) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 4:
                return DatePickerKt.D((DatePickerState) this.c, (Modifier) this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 5:
                return DateRangePickerKt.e((DateRangePickerState) this.c, (Modifier) this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            case 6:
                return IconButtonKt.s((Function0) this.c, (Modifier) this.b, this.e, (Shape) this.d, (IconButtonColors) this.j, (BorderStroke) this.k, (MutableInteractionSource) this.f, (Function2) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                // Reached by any kind outside 0 to 6, though only the keyboard constructor sets a
                // value there.
                return KeyboardGridKt.recomposeKeyboardGrid((KeyboardType) this.b, (List) this.c, this.e, (List) this.d, (List) this.j, (Function3) this.k, (Function4) this.f, (Function3) this.g, this.h, this.i, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
