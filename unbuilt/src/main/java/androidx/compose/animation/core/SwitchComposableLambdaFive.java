/*
 * Holds five captured values and an int, and on invoke forwards them with the composer and an int
 * flag to one of six composable targets, picked by selector. One constructor takes the selector
 * explicitly and stores the values in parameter order. The other pins selector to 2 for a
 * ComposableLambdaImpl. Every branch casts the stored objects to its target's parameter types, so
 * a mismatch between selector and values only shows up as a ClassCastException when invoke runs.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.dalsalix.component.TopMenuKeyboardKt;
import com.sg.dalsalix.component.keyboard.HalfHandwritingKeyboardKt;
import com.sg.dalsalix.component.voicechange.VoiceListComponentKt;
import com.sg.dalsalix.listener.KeyboardListener;
import com.sg.dalsalix.model.KeyboardType;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Shared composable callback with five captured values; {@code selector} picks the target.
 */
public final class SwitchComposableLambdaFive implements Function2 {

    public final int selector;

    public final Object first;

    public final Object third;

    public final Object fourth;

    public final Object second;

    public final Object fifth;

    public final int changed;

    /**
     * Stores its parameters in the fields third, fourth, second and fifth, in that order, and case
     * 2 reads them back in that same order. Constructing with (lambda, a, b, c, d) therefore calls
     * ComposableLambdaImpl.n(lambda, a, b, c, d, changed, ...), preserving the caller's order.
     */
    public SwitchComposableLambdaFive(ComposableLambdaImpl lambda, Object third, Object fourth, Object second, Object fifth, int changed) {
        this.selector = 2;
        this.first = lambda;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Stores each value in the field of the same position, leaving the caller to choose a selector
     * whose target accepts those types.
     */
    public SwitchComposableLambdaFive(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {

        switch (this.selector) {
            case 0:
                return TransitionKt.i(((Transition) this.first), (Transition.TransitionAnimationState) this.second, this.third, this.fourth, (FiniteAnimationSpec) this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 1:
                return ListItemKt.b((Function2) this.first, (Function2) this.second, (Function2) this.third, (Function2) this.fourth, (Function2) this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 2:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.first, this.third, this.fourth, this.second, this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 3:
                return TopMenuKeyboardKt.recomposeTopMenuKeyboard(((String) this.first), (Modifier) this.second, (KeyboardType) this.third, (KeyboardType) this.fourth, (KeyboardListener) this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 4:
                return HalfHandwritingKeyboardKt.recomposeHalfHandwritingKeyboard((Modifier) this.first, (List) this.second, (Function4) this.third, (Function4) this.fourth, (Function3) this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            // Selector 5 lands here, and so does any value outside 0 to 4, which then casts first
            // to List and second to VoiceItemBean.
            default:
                return VoiceListComponentKt.recomposeVoiceList((List) this.first, (VoiceItemBean) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
