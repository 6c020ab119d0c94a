/*
 * Forwards key events from several keyboards to handlers that each receive one captured
 * four-argument callback. The selector chooses both the handler and the argument shape. Selectors
 * 0, 2, 3, 5, 7 and 9 take (Offset, Rect, KeyItem). Selectors 1, 4, 6, 8, 10 and any other value
 * take (Boolean, Offset, KeyItem), with the Boolean unboxed before the call. Each handler's result
 * is returned unchanged.
 */
package com.sg.dalsalix.component.keyboard;

import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.dalsalix.model.KeyItem;

public final class KeyItemSwitchFunction3 implements kotlin.jvm.functions.Function3 {
    /**
     * The callback every branch hands on; nothing in this class reads or replaces it.
     */
    public final kotlin.jvm.functions.Function4 function;
    public final int selector;

    public KeyItemSwitchFunction3(kotlin.jvm.functions.Function4 function4, int i) {
        this.selector = i;
        this.function = function4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Cases are grouped by keyboard: half handwriting 0 to 2, number 3 and 4, pinyin 9 at 5
        // and 6, Sk at 7 and 8, and symbol at 9 and 10. The reply component takes the rest. Within
        // each group the first case takes the press-down shape.
        switch (this.selector) {
            case 0:
                return HalfHandwritingKeyboardKt.onKeyPressDown(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 1:
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj2;
                // Unboxing the Boolean throws NullPointerException on a null first argument,
                // before the handler sees the event.
                return HalfHandwritingKeyboardKt.onKeyPressUp(this.function, ((Boolean) obj).booleanValue(), offset, (KeyItem) obj3);
            case 2:
                return HalfHandwritingKeyboardKt.onSecondaryKeyPressDown(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 3:
                return NumberKeyboardKt.invokeKeyPressDown(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 4:
                androidx.compose.ui.geometry.Offset offset2 = (androidx.compose.ui.geometry.Offset) obj2;
                return NumberKeyboardKt.invokeKeyLongClick(this.function, ((Boolean) obj).booleanValue(), offset2, (KeyItem) obj3);
            case 5:
                return Pinyin9KeyboardKt.invokePressDownListener(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 6:
                androidx.compose.ui.geometry.Offset offset3 = (androidx.compose.ui.geometry.Offset) obj2;
                return Pinyin9KeyboardKt.invokePressLongClickListener(this.function, ((Boolean) obj).booleanValue(), offset3, (KeyItem) obj3);
            case 7:
                return SkKeyboardKt.pressDownAction(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 8:
                androidx.compose.ui.geometry.Offset offset4 = (androidx.compose.ui.geometry.Offset) obj2;
                return SkKeyboardKt.pressLongClickAction(this.function, ((Boolean) obj).booleanValue(), offset4, (KeyItem) obj3);
            case 9:
                return SymbolKeyboardKt.notifyPressDown(this.function, (androidx.compose.ui.geometry.Offset) obj, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 10:
                androidx.compose.ui.geometry.Offset offset5 = (androidx.compose.ui.geometry.Offset) obj2;
                return SymbolKeyboardKt.notifyPressUp(this.function, ((Boolean) obj).booleanValue(), offset5, (KeyItem) obj3);
            // Selectors from 11 upward, and any negative value, reach the reply component's
            // handler.
            default:
                androidx.compose.ui.geometry.Offset offset6 = (androidx.compose.ui.geometry.Offset) obj2;
                return KeyBoardReplyComponentKt.forwardKeyPressCallback(this.function, ((Boolean) obj).booleanValue(), offset6, (KeyItem) obj3);
        }
    }
}
