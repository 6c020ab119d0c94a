/*
 * Handles a tap position on agreement text by forwarding the Offset, together with the stored
 * state, annotated text and click action, to the tap handler of either the HD privacy page or the
 * regular one. classId 0 picks the HD page, and any other value picks the regular page.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreementTextClickCallback implements Function1 {
    public final int classId;
    public final MutableState state;
    public final AnnotatedString text;
    /**
     * Click action handed to the page tap handler along with the state and text.
     */
    public final Function2 action;

    public AgreementTextClickCallback(MutableState mutableState, AnnotatedString annotatedString, Function2 function2, int i) {
        this.classId = i;
        this.state = mutableState;
        this.text = annotatedString;
        this.action = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Function2 clickAction = this.action;
                return HdPrivacyAgreementPageKt$HdPrivacyAgreementPage$1$1$1$1.onTextTap(this.state, this.text, clickAction, (Offset) obj);
            default:
                // The argument must be an Offset, or the cast throws ClassCastException before the
                // handler runs.
                Offset it = (Offset) obj;
                Function2 clickAction2 = this.action;
                return PrivacyAgreementPageKt$PrivacyAgreementPage$1$1$1$1.onTapAtLink(this.state, this.text, clickAction2, it);
        }
    }
}
