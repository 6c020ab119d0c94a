/*
 * Captures a tooltip state and a coroutine scope, and on invoke calls one of two BasicTooltipKt
 * functions with them, always in state, scope order. Which function is called depends only on
 * which constructor built the object, because the two constructors differ just in parameter order.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TooltipDispatchFunction0 implements Function0 {

    public final int selector;

    public final BasicTooltipState tooltipState;

    public final CoroutineScope scope;

    /**
     * The state-first order sets selector 1, which leads to BasicTooltipKt.e.
     */
    public TooltipDispatchFunction0(BasicTooltipState tooltipState, CoroutineScope scope) {
        this.selector = 1;
        this.tooltipState = tooltipState;
        this.scope = scope;
    }

    /**
     * The scope-first order sets selector 0, which leads to BasicTooltipKt.g.
     */
    public TooltipDispatchFunction0(CoroutineScope scope, BasicTooltipState tooltipState) {
        this.selector = 0;
        this.scope = scope;
        this.tooltipState = tooltipState;
    }

    @Override
    public final Object invoke() {

        switch (this.selector) {
            case 0:
                return BasicTooltipKt.g(this.tooltipState, this.scope);
            default:
                return BasicTooltipKt.e(this.tooltipState, this.scope);
        }
    }
}
