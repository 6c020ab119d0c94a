/*
 * Four-argument key event callback with no captured state. The index set at construction picks one
 * of three InputKeyboardKt handlers: press-down, long-press or press-up.
 */
package com.sg.dalsalix.component;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import com.sg.dalsalix.model.KeyItem;

import kotlin.jvm.functions.Function4;

public final class InputKeyboardKeyCallback implements Function4 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;

    public InputKeyboardKeyCallback(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The press-up branch, taken for any index other than 0 and 1, receives a boxed Boolean
        // and an Offset in the second and third positions, not an Offset and a Rect. Callers must
        // therefore match the argument order to the index.
        switch (this.switching_field) {
            case 0:
                return InputKeyboardKt.ignorePressDown(((Boolean) obj).booleanValue(), (Offset) obj2, (Rect) obj3, (KeyItem) obj4);
            case 1:
                return InputKeyboardKt.ignorePressLongClick(((Boolean) obj).booleanValue(), (Offset) obj2, (Rect) obj3, (KeyItem) obj4);
            default:
                return InputKeyboardKt.ignorePressUp(((Boolean) obj).booleanValue(), (Boolean) obj2, (Offset) obj3, (KeyItem) obj4);
        }
    }
}
