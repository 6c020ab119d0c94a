/*
 * Forwards key-press events to keyboard handlers, together with a captured key-event callback and
 * a MutableState. Press-down cases receive an offset, the key's rect and the key item. Press-up
 * cases receive a Boolean, an offset and the key item. The selector decides both which shape
 * invoke expects and which keyboard's handler gets it. Each handler receives the MutableState
 * object itself, so instances built with the same state act on one shared value.
 */
package com.sg.dalsalix.component.keyboard;

import com.sg.dalsalix.model.KeyItem;

public final class KeyItemFunction3 implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.runtime.MutableState $flickTypeState;
    public final kotlin.jvm.functions.Function4 $onKeyEvent;
    public final int selector;

    public KeyItemFunction3(kotlin.jvm.functions.Function4 function4, androidx.compose.runtime.MutableState mutableState, int i) {
        this.selector = i;
        this.$onKeyEvent = function4;
        this.$flickTypeState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Selectors 0 and 3 expect (Offset, Rect, KeyItem); selectors 1, 2 and any other value
        // expect (Boolean, Offset, KeyItem). Pairing a selector with the wrong event shape fails
        // at the first cast.
        switch (this.selector) {
            case 0:
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
                return EnglishKeyboardKt.forwardPressDown(this.$onKeyEvent, this.$flickTypeState, offset, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            case 1:
                androidx.compose.ui.geometry.Offset offset2 = (androidx.compose.ui.geometry.Offset) obj2;
                // The Boolean is unboxed here, so a null first argument throws
                // NullPointerException before the handler runs.
                return EnglishKeyboardKt.forwardPressUp(this.$onKeyEvent, this.$flickTypeState, ((Boolean) obj).booleanValue(), offset2, (KeyItem) obj3);
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                androidx.compose.ui.geometry.Offset offset3 = (androidx.compose.ui.geometry.Offset) obj2;
                kotlin.jvm.functions.Function4 function4 = this.$onKeyEvent;
                return MoreLenovoKeyboardKt.onLenovoKeyClicked(function4, this.$flickTypeState, booleanValue, offset3, (KeyItem) obj3);
            case 3:
                androidx.compose.ui.geometry.Offset offset4 = (androidx.compose.ui.geometry.Offset) obj;
                return Pinyin26KeyboardKt.onPressDown(this.$onKeyEvent, this.$flickTypeState, offset4, (androidx.compose.ui.geometry.Rect) obj2, (KeyItem) obj3);
            // Any selector outside 0 to 3 reaches this Pinyin 26 press-up branch.
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                androidx.compose.ui.geometry.Offset offset5 = (androidx.compose.ui.geometry.Offset) obj2;
                androidx.compose.runtime.MutableState mutableState = this.$flickTypeState;
                return Pinyin26KeyboardKt.onPressUp(this.$onKeyEvent, mutableState, booleanValue2, offset5, (KeyItem) obj3);
        }
    }
}
