/*
 * Holds three four-argument callbacks and an int so that Compose can re-run the English, number or
 * Sk keyboard with them. The selector chooses the keyboard. All three targets share one argument
 * layout, so the fields pass through in order, followed by the Composer and the unboxed Integer
 * from invoke.
 */
package com.sg.dalsalix.component.keyboard;

public final class ComposeSwitchFunction2 implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final kotlin.jvm.functions.Function4 first;
    public final kotlin.jvm.functions.Function4 second;
    public final int selector;
    public final kotlin.jvm.functions.Function4 third;

    /**
     * The fourth parameter is $changed and the fifth is the selector. For example, (a, b, c, 0, 1)
     * stores $changed 0 and recomposes the number keyboard.
     */
    public ComposeSwitchFunction2(kotlin.jvm.functions.Function4 function4, kotlin.jvm.functions.Function4 function42, kotlin.jvm.functions.Function4 function43, int i, int i2) {
        this.selector = i2;
        this.first = function4;
        this.second = function42;
        this.third = function43;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        // Selector 0 picks English and 1 picks number; any other value, negative included, picks
        // the Sk keyboard.
        switch (this.selector) {
            case 0:
                return EnglishKeyboardKt.recomposeEnglishKeyboard(this.first, this.second, this.third, this.$changed, (androidx.compose.runtime.Composer) obj, intValue);
            case 1:
                return NumberKeyboardKt.recomposeNumberKeyboard(this.first, this.second, this.third, this.$changed, (androidx.compose.runtime.Composer) obj, intValue);
            default:
                return SkKeyboardKt.recomposeSkKeyboard(this.first, this.second, this.third, this.$changed, (androidx.compose.runtime.Composer) obj, intValue);
        }
    }
}
