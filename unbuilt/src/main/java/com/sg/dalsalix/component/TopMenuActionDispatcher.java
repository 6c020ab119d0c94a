/*
 * Zero-argument top-menu click action. It holds a KeyboardListener and an index, and invoke()
 * passes the listener to the TopMenuKeyboardKt click handler the index selects.
 */
package com.sg.dalsalix.component;

import com.sg.dalsalix.listener.KeyboardListener;

import kotlin.jvm.functions.Function0;

public final class TopMenuActionDispatcher implements Function0 {
    // Selects which menu action invoke() runs.
    public final int switching_field;
    public final KeyboardListener viewModel;

    public TopMenuActionDispatcher(KeyboardListener listener, int i) {
        this.switching_field = i;
        this.viewModel = listener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 3 map to the help-reply, change-voice, Xindong and skin handlers; any other
        // index, such as 4 or -1, runs onCloseClick.
        switch (this.switching_field) {
            case 0:
                return TopMenuKeyboardKt.onHelpReplyClick(this.viewModel);
            case 1:
                return TopMenuKeyboardKt.onChangeVoiceClick(this.viewModel);
            case 2:
                return TopMenuKeyboardKt.onXindongClick(this.viewModel);
            case 3:
                return TopMenuKeyboardKt.onSkinClick(this.viewModel);
            default:
                return TopMenuKeyboardKt.onCloseClick(this.viewModel);
        }
    }
}
