/*
 * Captures a keyboard state, its callbacks and an int flag so Compose can later re-run either the
 * main keyboard or the overlay panels with the same inputs. The selector, passed as the
 * constructor's last argument, picks which one runs. Invoke supplies the Composer and the unboxed
 * Integer as the remaining arguments.
 */
package com.sg.dalsalix.component;

public final class KeyboardRootComposeFunction2 implements kotlin.jvm.functions.Function2 {
    public final KeyboardCallbacks callbacks;
    public final int flags;
    public final KeyboardState keyboardState;
    public final int selector;

    public KeyboardRootComposeFunction2(KeyboardState keyboardState, KeyboardCallbacks keyboardCallbacks, int i, int i2) {
        this.selector = i2;
        this.keyboardState = keyboardState;
        this.callbacks = keyboardCallbacks;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        // Selector 0 runs the main keyboard; every other value, not only 1, runs the overlay
        // panels.
        switch (this.selector) {
            case 0:
                return KeyBoardRootKt.updateMainKeyboard(this.keyboardState, this.callbacks, this.flags, (androidx.compose.runtime.Composer) obj, intValue);
            default:
                return KeyBoardRootKt.updateKeyboardOverlayPanels(this.keyboardState, this.callbacks, this.flags, (androidx.compose.runtime.Composer) obj, intValue);
        }
    }
}
