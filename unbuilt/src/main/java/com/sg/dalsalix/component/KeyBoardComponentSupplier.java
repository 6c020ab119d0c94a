/*
 * Zero-argument default actions with no captured state, chosen by index from the keyboard root,
 * record popup, handwriting canvas, keyboard context and login-tip components. Most targets carry
 * no-op names, but a few do not: index 2 calls stopAsrEngine, 18 calls isAlwaysFalse, and 19 and
 * 20 call the KeyboardContextKt defaults. Those indexes are therefore not interchangeable with the
 * rest.
 */
package com.sg.dalsalix.component;

import kotlin.jvm.functions.Function0;

public final class KeyBoardComponentSupplier implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;

    public KeyBoardComponentSupplier(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 22 are matched. 23 and any other value run invokePreviewSecondNoOp, so an
        // out-of-range index returns that result instead of failing.
        switch (this.switching_field) {
            case 0:
                return HandwritingCanvasKt.noOpHandwritingCanvasAction();
            case 1:
                return KeyBoardRecordPopupKt.doNothing();
            case 2:
                return KeyBoardRecordPopupKt.stopAsrEngine();
            case 3:
                return KeyBoardRootKt.noOpActionE();
            case 4:
                return KeyBoardRootKt.noOpActionS();
            case 5:
                return KeyBoardRootKt.noOpActionD();
            case 6:
                return KeyBoardRootKt.noOpActionJ();
            case 7:
                return KeyBoardRootKt.noOpActionA();
            case 8:
                return KeyBoardRootKt.noOpActionG();
            case 9:
                return KeyBoardRootKt.noOpActionR();
            case 10:
                return KeyBoardRootKt.noOpActionQ();
            case 11:
                return KeyBoardRootKt.noOpOverlayPanelsAction();
            case 12:
                return KeyBoardRootKt.noOpOverlayPanelsActionY();
            case 13:
                return KeyBoardRootKt.noOpActionN();
            case 14:
                return KeyBoardRootKt.noOpOverlayAction();
            case 15:
                return KeyBoardRootKt.noOpActionB();
            case 16:
                return KeyBoardRootKt.noOpActionP();
            case 17:
                return KeyBoardRootKt.noOpActionM();
            case 18:
                return KeyBoardRootKt.isAlwaysFalse();
            case 19:
                // Indexes 19 and 20 return the results of defaultKeyboardState and
                // defaultKeyboardCallbacks unchanged from invoke().
                return KeyboardContextKt.defaultKeyboardState();
            case 20:
                return KeyboardContextKt.defaultKeyboardCallbacks();
            case 21:
                return KeyboardLoginTipComponentKt.invokePreviewNoOp();
            case 22:
                return KeyboardLoginTipComponentKt.invokePreviewFirstNoOp();
            default:
                return KeyboardLoginTipComponentKt.invokePreviewSecondNoOp();
        }
    }
}
