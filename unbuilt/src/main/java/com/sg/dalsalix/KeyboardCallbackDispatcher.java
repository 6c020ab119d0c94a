/*
 * Maps one-argument callbacks to static methods on IMEService and its keyboard listener classes,
 * using an index given at construction. Unlike the IMEService dispatchers it holds no service, so
 * the targets receive only the callback argument. Integer and Boolean values are passed on boxed,
 * without unboxing.
 */
package com.sg.dalsalix;

import com.sg.meldario.api.bean.VoiceItemBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class KeyboardCallbackDispatcher implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;

    public KeyboardCallbackDispatcher(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 to 9 are listed; any other index runs commitTextItem, which casts its argument
        // to String.
        switch (this.switching_field) {
            case 0:
                return IMEService$keyboardListener$1$pressLongListener$1.commitText((String) obj);
            case 1:
                // The Integer is passed boxed, so a null value reaches onPressUp instead of
                // failing here.
                return IMEService$keyboardListener$1$pressUpListener$1.onPressUp((Integer) obj);
            case 2:
                return IMEService.ignoreWindowHiddenValue((Integer) obj);
            case 3:
                return IMEService.ignoreVoiceItem((VoiceItemBean) obj);
            case 4:
                return IMEService.finishComposingIfRequested((Boolean) obj);
            case 5:
                return IMEService.handleListUpdate((List) obj);
            case 6:
                return IMEService$keyboardListener$1.commitTextValue((String) obj);
            case 7:
                return IMEService$keyboardListener$1.commitTextWithoutKeyInput((String) obj);
            case 8:
                return IMEService$keyboardListener$1.commitTextPopup((String) obj);
            case 9:
                return IMEService$keyboardListener$1.commitTextChoice((String) obj);
            default:
                return IMEService$keyboardListener$1.commitTextItem((String) obj);
        }
    }
}
