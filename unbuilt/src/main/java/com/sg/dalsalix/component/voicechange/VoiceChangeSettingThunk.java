/*
 * Wraps one Function1 and replays it as a Function0 by handing it to one of seventeen
 * record-title, setting and persona handlers, chosen by the variant. The same captured function is
 * passed whatever the variant, so each handler decides how to use it. invoke() returns that
 * handler's result.
 */
package com.sg.dalsalix.component.voicechange;

import com.sg.brivotra.impl.component.SettingComponentKt;
import com.sg.obnerio.impl.component.base.BasePersonaComponentKt;
import com.sg.obnerio.impl.component.page.PersonaInfoComponentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceChangeSettingThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int variant;
    /**
     * Never reassigned, so every invoke() passes this same instance.
     */
    public final Function1 function;

    /**
     * Parameters come function first and variant second, the reverse of the VoiceChangeSupplier
     * constructor.
     */
    public VoiceChangeSettingThunk(Function1 function1, int i) {
        this.variant = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Case 0 goes to the record-title handler; cases 1 to 5 go to SettingComponentKt, 6 to
            // 10 to BasePersonaComponentKt, and 11 onward to PersonaInfoComponentKt.
            case 0:
                return RecordTitleComponentKt.openImportHistory(this.function);
            case 1:
                return SettingComponentKt.onSoundClick(this.function);
            case 2:
                return SettingComponentKt.onThicknessClick(this.function);
            case 3:
                return SettingComponentKt.onCandidateTextSizeClick(this.function);
            case 4:
                return SettingComponentKt.onPrivacyClick(this.function);
            case 5:
                return SettingComponentKt.onAboutClick(this.function);
            case 6:
                return BasePersonaComponentKt.showPersonaIntro(this.function);
            case 7:
                return BasePersonaComponentKt.showPersonaBasics(this.function);
            case 8:
                return BasePersonaComponentKt.showPersonaDetails(this.function);
            case 9:
                return BasePersonaComponentKt.onPersonaNext(this.function);
            case 10:
                return BasePersonaComponentKt.onPersonaFinish(this.function);
            case 11:
                return PersonaInfoComponentKt.openNicknameEdit(this.function);
            case 12:
                return PersonaInfoComponentKt.openSexEdit(this.function);
            case 13:
                return PersonaInfoComponentKt.openBirthdayEdit(this.function);
            case 14:
                return PersonaInfoComponentKt.openCareerEdit(this.function);
            case 15:
                return PersonaInfoComponentKt.openHobbyEdit(this.function);
            // Reached by 16 and by any value outside 0 to 15, including negatives.
            default:
                return PersonaInfoComponentKt.openPersonalityEdit(this.function);
        }
    }
}
