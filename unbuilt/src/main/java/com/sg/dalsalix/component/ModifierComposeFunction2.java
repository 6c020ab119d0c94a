/*
 * Stores a modifier and two zero-argument callbacks so Compose can re-run either the login-tip
 * component or the VIP component with them. Invoke appends the Composer and the unboxed Integer it
 * receives. Both targets take the same argument list, so one field layout serves both.
 */
package com.sg.dalsalix.component;

public final class ModifierComposeFunction2 implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final androidx.compose.ui.Modifier first;
    public final kotlin.jvm.functions.Function0 second;
    public final int selector;
    public final kotlin.jvm.functions.Function0 third;

    /**
     * The fourth parameter becomes $changed and the last becomes the selector. For example, (m, a,
     * b, 0, 1) stores $changed 0 and selects the VIP component.
     */
    public ModifierComposeFunction2(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.selector = i2;
        this.first = modifier;
        this.second = function0;
        this.third = function02;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        // Selector 0 picks the login tip; any other value picks the VIP component.
        switch (this.selector) {
            case 0:
                return KeyboardLoginTipComponentKt.updateComponentScope(this.first, this.second, this.third, this.$changed, (androidx.compose.runtime.Composer) obj, intValue);
            default:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                return KeyboardVipComponentKt.recomposeKeyboardVipComponent(this.first, this.second, this.third, this.$changed, composer, intValue);
        }
    }
}
