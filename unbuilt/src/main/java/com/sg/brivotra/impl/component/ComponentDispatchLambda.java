/*
 * Sends a recomposition request to one of twenty component entry points spread over three
 * packages, chosen by a fixed kind. Each branch forwards the captured $screen int, the Composer
 * and the changed-flags int supplied at call time, and returns that entry point's result. One
 * class serves every component, so only kind tells instances apart.
 */
package com.sg.brivotra.impl.component;

import androidx.compose.runtime.Composer;

import com.sg.obnerio.impl.component.HdKeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.KeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.page.BirthdayComponentKt;
import com.sg.obnerio.impl.component.page.CareerComponentKt;
import com.sg.obnerio.impl.component.page.HobbyComponentKt;
import com.sg.obnerio.impl.component.page.PersonaInfoComponentKt;
import com.sg.obnerio.impl.component.page.PersonaSettingPageKt;
import com.sg.obnerio.impl.component.page.PersonalityComponentKt;
import com.sg.synerel.impl.component.AgreementComponentKt;
import com.sg.synerel.impl.component.CommentComponentKt;
import com.sg.synerel.impl.component.ConfimgComponentKt;
import com.sg.synerel.impl.component.LoginTipComponentKt;
import com.sg.synerel.impl.component.VerticalScrollTextKt;
import com.sg.synerel.impl.component.VipDetainmentComponentKt;
import com.sg.synerel.impl.component.VipRootComponentKt;

import kotlin.jvm.functions.Function2;

public final class ComponentDispatchLambda implements Function2 {
    /**
     * Passed unchanged as the first argument to whichever recompose function kind selects.
     */
    public final int $screen;
    // Selects which component is recomposed.
    public final int kind;

    /**
     * Both parameters are plain ints, so a call site that swaps them still compiles but sends
     * requests to a different component.
     */
    public ComponentDispatchLambda(int screen, int kind) {
        this.kind = kind;
        this.$screen = screen;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reads the field once into a local before the switch.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer one.
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return HwThicknessComponentKt.recomposeHwThickness($screen, composer, changed);
            case 1:
                return SoundComponentKt.recomposeSound($screen, composer, changed);
            case 2:
                return VersionInfoComponentKt.recomposeVersionInfo($screen, composer, changed);
            case 3:
                return HdKeyboardPersonaComponentKt.recomposeHdKeyboardPersona($screen, composer, changed);
            case 4:
                return KeyboardPersonaComponentKt.recomposeKeyboardPersona($screen, composer, changed);
            case 5:
                return BirthdayComponentKt.recomposeBirthday($screen, composer, changed);
            case 6:
                return CareerComponentKt.recomposeCareer($screen, composer, changed);
            case 7:
                return HobbyComponentKt.recomposeHobby($screen, composer, changed);
            case 8:
                return PersonaInfoComponentKt.recomposePersonaInfo($screen, composer, changed);
            case 9:
                return PersonaSettingPageKt.recomposePersonaSettingPage($screen, composer, changed);
            case 10:
                return PersonalityComponentKt.recomposePersonality($screen, composer, changed);
            case 11:
                return AgreementComponentKt.recomposeAgreement($screen, composer, changed);
            case 12:
                return CommentComponentKt.recomposeComment($screen, composer, changed);
            case 13:
                return ConfimgComponentKt.recomposeConfimg($screen, composer, changed);
            case 14:
                return LoginTipComponentKt.recomposeLoginTip($screen, composer, changed);
            case 15:
                return VerticalScrollTextKt.recomposeVerticalScrollText($screen, composer, changed);
            case 16:
                return VipDetainmentComponentKt.recomposeVipDetainment($screen, composer, changed);
            // Kinds 16 and 17 call two different functions of VipDetainmentComponentKt, and kind
            // 18 and the default do the same for VipRootComponentKt.
            case 17:
                return VipDetainmentComponentKt.recomposeVipDetainmentContent($screen, composer, changed);
            case 18:
                return VipRootComponentKt.recomposeVipRoot($screen, composer, changed);
            // The default catches 19 and every other value, including negatives and out-of-range
            // numbers; kind 25, for example, runs recomposeVipRootContent.
            default:
                return VipRootComponentKt.recomposeVipRootContent($screen, composer, changed);
        }
    }
}
