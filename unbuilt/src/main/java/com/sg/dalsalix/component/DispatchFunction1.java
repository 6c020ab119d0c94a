/*
 * Adapts four different one-argument targets to Kotlin's Function1 interface. The constructor
 * fixes a captured object and a selector. Each invoke casts both the captured object and the
 * argument to the types the chosen target declares, then returns that target's result unchanged. A
 * mismatched argument type throws ClassCastException at the cast, before the target runs.
 */
package com.sg.dalsalix.component;

public final class DispatchFunction1 implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final Object target;

    public DispatchFunction1(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any selector other than 0, 1 or 2 falls to the default branch, so an out-of-range value
        // still runs the last target rather than failing.
        switch (this.selector) {
            case 0:
                return KeyBoardRecordPopupKt$KeyBoardRecordPopup$1$1.handleAsrInitResult((kotlin.jvm.functions.Function2) this.target, (String) obj);
            case 1:
                return KeyBoardRootKt.onLongPressSelectIndex((KeyboardCallbacks) this.target, (Integer) obj);
            case 2:
                return KeyButtonKt.applyPressScale((androidx.compose.runtime.State) this.target, (androidx.compose.ui.graphics.GraphicsLayerScope) obj);
            default:
                return TopMenuKeyboardKt.createWindowOffsetDisposable((androidx.lifecycle.Observer) this.target, (androidx.compose.runtime.DisposableEffectScope) obj);
        }
    }
}
