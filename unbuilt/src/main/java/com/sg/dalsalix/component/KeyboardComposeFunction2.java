/*
 * Holds the arguments for one of two composable calls so that Compose can re-invoke them with a
 * Composer and an int. The constructor overload used sets the selector. The (KeyboardState,
 * KeyboardCallbacks, float, Modifier, int, int) form fixes 0, for the keyboard input area. The
 * (float, Function1, Function0, Function0, int, int) form fixes 1, for the volume-detection
 * animation. Because first, second and third are stored untyped, invoke re-casts them by selector,
 * so each constructor must stay paired with its branch.
 */
package com.sg.dalsalix.component;

import com.sg.dalsalix.component.voicechange.VolumeDetectionAnimationKt;

public final class KeyboardComposeFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * Takes the constructor's second-to-last int and is passed to both targets just before
     * $changed.
     */
    public final int defaults;
    public final Object first;
    public final float scale;
    /**
     * Takes the constructor's last int; it is separate from the int that invoke receives as its
     * second call argument.
     */
    public final int $changed;
    public final int selector;
    public final Object second;
    public final Object third;

    public KeyboardComposeFunction2(float f, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.selector = 1;
        this.scale = f;
        this.first = function1;
        this.second = function0;
        this.third = function02;
        this.defaults = i;
        this.$changed = i2;
    }

    public KeyboardComposeFunction2(KeyboardState keyboardState, KeyboardCallbacks keyboardCallbacks, float f, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.selector = 0;
        this.first = keyboardState;
        this.second = keyboardCallbacks;
        this.scale = f;
        this.third = modifier;
        this.defaults = i;
        this.$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a boxed Integer; it is unboxed before the branch and given
        // to the target as its last parameter.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                Object obj3 = this.first;
                return KeyBoardRootKt.updateKeyboardInputArea((KeyboardState) obj3, (KeyboardCallbacks) this.second, this.scale, (androidx.compose.ui.Modifier) this.third, this.defaults, this.$changed, composer, intValue);
            // Only the float-first constructor sets a non-zero selector, so this branch always
            // sees the Function1 and Function0 layout in first, second and third.
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                Object obj4 = this.first;
                return VolumeDetectionAnimationKt.recomposeVolumeDetectionAnimation(this.scale, (kotlin.jvm.functions.Function1) obj4, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, this.defaults, this.$changed, composer2, intValue);
        }
    }
}
