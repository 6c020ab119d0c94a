/*
 * Routes a single argument to one of nineteen static handlers, chosen by the selector fixed at
 * construction, with no captured object. One class therefore serves many stateless callbacks. The
 * argument is cast to the type the selected handler declares, which may be Integer, Boolean,
 * short[], String, a keyboard type, a disposable-effect scope or a voice bean. The handler's
 * return value is passed straight back to the caller.
 */
package com.sg.dalsalix.component;

public final class IntSwitchFunction1 implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the handler: values 0 to 17 pick a specific case, and every other value, negatives
     * included, reaches the default.
     */
    public final int selector;

    public IntSwitchFunction1(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes every cast here and is handed on as null. An argument of the
        // wrong type, for example a Boolean where selector 0 expects an Integer, throws
        // ClassCastException before any handler runs.
        switch (this.selector) {
            case 0:
                return KeyBoardRecordPopupKt$KeyBoardRecordPopup$1$1.ignoreInitialIntegerResult((Integer) obj);
            case 1:
                return HandwritingCanvasKt.onBooleanValue((Boolean) obj);
            case 2:
                return HandwritingCanvasKt.onShortArrayValue((short[]) obj);
            case 3:
                return InputKeyboardKt.ignoreBoolean((Boolean) obj);
            case 4:
                return InputKeyboardKt.ignoreShortArray((short[]) obj);
            case 5:
                return KeyBoardChoosePopupKt.ignoreKeyboardType((com.sg.dalsalix.model.KeyboardType) obj);
            case 6:
                return KeyBoardRecordPopupKt.ignoreInteger((Integer) obj);
            case 7:
                return KeyBoardRecordPopupKt.onDisposeEffect((androidx.compose.runtime.DisposableEffectScope) obj);
            case 8:
                return KeyBoardRecordPopupKt.ignoreInt((Integer) obj);
            case 9:
                return KeyBoardRootKt.onBooleanAction((Boolean) obj);
            case 10:
                return KeyBoardRootKt.onShortArrayAction((short[]) obj);
            case 11:
                return KeyBoardRootKt.onBooleanChanged((Boolean) obj);
            case 12:
                return KeyBoardRootKt.onStringSelected((String) obj);
            case 13:
                return KeyBoardRootKt.onVoiceClassicItemAction((com.sg.meldario.api.bean.VoiceClassicItemBean) obj);
            case 14:
                return KeyBoardRootKt.onIntAction((Integer) obj);
            case 15:
                return KeyBoardRootKt.onStringSubmitted((String) obj);
            case 16:
                return KeyBoardRootKt.onStringChanged((String) obj);
            case 17:
                return KeyBoardRootKt.onVoiceItemSelect((com.sg.meldario.api.bean.VoiceItemBean) obj);
            // Selector 18 and above land here, as does any negative selector.
            default:
                return MoreInputPopupKt.ignoreSelection((Integer) obj);
        }
    }
}
