/*
 * Bridges three-argument pointer callbacks to a captured target. Selectors 0 and 1 forward an
 * offset, a rect and a key item together with captured KeyboardCallbacks. Any other selector
 * forwards a Boolean, an offset and a key item to a captured Function4. The caller must pair the
 * selector with a matching target type, since the cast only happens at invoke.
 */
package com.sg.dalsalix.component;

import com.sg.dalsalix.model.KeyItem;

public final class OffsetFunction3 implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final Object target;

    public OffsetFunction3(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return KeyBoardRootKt.onOverlayPressDownAlt((KeyboardCallbacks) this.target, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 1:
                return KeyBoardRootKt.onOverlayPressDown((KeyboardCallbacks) this.target, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            // The argument order shifts here: the Boolean comes first and the offset second,
            // unlike the two press-down cases.
            default:
                return HandwritingBottomKeyboardKt.dispatchKeyPressUp((kotlin.jvm.functions.Function4) this.target, (Boolean) obj, (androidx.compose.ui.geometry.Offset) obj2, (KeyItem) obj3);
        }
    }
}
