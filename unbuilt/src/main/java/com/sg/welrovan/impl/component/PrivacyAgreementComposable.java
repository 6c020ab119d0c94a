/*
 * Replays a privacy agreement page composable as a Function2 of Composer and an int, holding the
 * link-click handler, the two button actions and the changed flags. classId 0 recomposes the HD
 * page and any other value the regular page, each with the same arguments.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrivacyAgreementComposable implements Function2 {
    public final int classId;
    public final Function2 linkClick;
    public final Function0 positiveAction;
    public final Function0 negativeAction;
    /**
     * Passed through unchanged to the page function, while the int given to invoke is forwarded as
     * a separate argument.
     */
    public final int changed;

    public PrivacyAgreementComposable(Function2 function2, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.linkClick = function2;
        this.positiveAction = function0;
        this.negativeAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing fails with NullPointerException if the second argument is null.
                int iIntValue = ((Integer) obj2).intValue();
                return HdPrivacyAgreementPageKt.recomposePage(this.linkClick, this.positiveAction, this.negativeAction, this.changed, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return PrivacyAgreementPageKt.updatePrivacyAgreementPage(this.linkClick, this.positiveAction, this.negativeAction, this.changed, composer2, iIntValue2);
        }
    }
}
