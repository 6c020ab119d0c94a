/*
 * Zero-argument callback over three stored objects whose types depend on the index. Index 0 treats
 * them as three MutableState holders for handwriting canvas setup. Any other index treats them as
 * two KeyboardType values and a KeyboardListener for a top-menu click.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.MutableState;

import com.sg.dalsalix.listener.KeyboardListener;
import com.sg.dalsalix.model.KeyboardType;

import kotlin.jvm.functions.Function0;

public final class HandwritingKeyboardSupplier implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * Untyped so that one field fits both branches. A caller must pass objects matching the index,
     * or the cast in invoke() throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public HandwritingKeyboardSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return HandwritingCanvasKt$HandwritingCanvas$5$1.invokeHandwritingCanvasInit((MutableState) this.first, (MutableState) this.second, (MutableState) this.third);
            default:
                return TopMenuKeyboardKt.onKeyboardTypeClick((KeyboardType) this.first, (KeyboardType) this.second, (KeyboardListener) this.third);
        }
    }
}
