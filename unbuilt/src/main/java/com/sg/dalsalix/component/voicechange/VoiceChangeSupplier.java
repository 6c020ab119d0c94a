/*
 * Wraps one Function0 and replays it as a Function0 by passing it to one of nineteen handlers
 * chosen by the variant. The handlers belong to the record title and recording components, the IME
 * setting, privacy and sex choice pages in plain and Hd forms, feedback and version info, the
 * persona, career, hobby and personality pages, Handshake.a, and the guide. invoke() takes no
 * argument of its own, so everything a handler needs must be captured in the function given to the
 * constructor.
 */
package com.sg.dalsalix.component.voicechange;

import com.sg.welrovan.impl.component.HdImeSettingPageKt;
import com.sg.welrovan.impl.component.HdPrivacyAgreementPageKt;
import com.sg.welrovan.impl.component.HdSexChoosePageKt;
import com.sg.welrovan.impl.component.ImeSettingPageKt;
import com.sg.welrovan.impl.component.PrivacyAgreementPageKt;
import com.sg.welrovan.impl.component.SexChoosePageKt;
import com.sg.brinelor.impl.component.GuideComponentKt;
import com.sg.brivotra.impl.component.FeedBackComponentKt;
import com.sg.brivotra.impl.component.VersionInfoComponentKt;
import com.sg.obnerio.impl.component.HdKeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.KeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.page.CareerComponentKt;
import com.sg.obnerio.impl.component.page.HobbyComponentKt;
import com.sg.obnerio.impl.component.page.PersonaInfoComponentKt;
import com.sg.obnerio.impl.component.page.PersonalityComponentKt;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class VoiceChangeSupplier implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int variant;
    /**
     * Never reassigned, so repeated invoke() calls hand the same function to the same handler.
     */
    public final Function0 function;

    /**
     * Variant comes first and function second, the reverse of VoiceChangeSettingThunk; swapping
     * them here would not compile because the types differ.
     */
    public VoiceChangeSupplier(int i, Function0 function0) {
        this.variant = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RecordTitleComponentKt.invokeRecordTitleBack(this.function);
            case 1:
                return RecordingComponentKt.checkRecording(this.function);
            // Cases 2 to 7 pair each Hd page handler with its plain counterpart at an offset of
            // three: 2 with 5, 3 with 6 and 4 with 7.
            case 2:
                return HdImeSettingPageKt.invokeHdImeSettingAction(this.function);
            case 3:
                return HdPrivacyAgreementPageKt.invokeHdPrivacyAgree(this.function);
            case 4:
                return HdSexChoosePageKt.invokeHdSexConfirm(this.function);
            case 5:
                return ImeSettingPageKt.invokeImeSettingAction(this.function);
            case 6:
                return PrivacyAgreementPageKt.invokePrivacyAgree(this.function);
            case 7:
                return SexChoosePageKt.invokeSexConfirm(this.function);
            case 8:
                return FeedBackComponentKt.invokeFeedBackBack(this.function);
            case 9:
                return VersionInfoComponentKt.invokeVersionInfoBack(this.function);
            case 10:
                return HdKeyboardPersonaComponentKt.invokeHdPersonaClose(this.function);
            case 11:
                return KeyboardPersonaComponentKt.invokePersonaClose(this.function);
            case 12:
                return KeyboardPersonaComponentKt.invokePersonaConfirm(this.function);
            case 13:
                return CareerComponentKt.invokeCareerNext(this.function);
            case 14:
                return HobbyComponentKt.invokeHobbyNext(this.function);
            case 15:
                return PersonaInfoComponentKt.invokePersonaInfoBack(this.function);
            case 16:
                return PersonalityComponentKt.invokePersonalityNext(this.function);
            // Case 17 passes the function to Handshake.a instead of an app component.
            case 17:
                return Handshake.a(this.function);
            // Reached by 18 and by any other value outside 0 to 17.
            default:
                return GuideComponentKt.invokeGuideAction(this.function);
        }
    }
}
