/*
 * Routes a single argument to one of thirty handlers, chosen by the variant passed to the
 * constructor, so one Function1 class serves voice recording, voice item, sex choice, API client,
 * settings, sound and persona callbacks. invoke() casts the argument to the type its handler
 * expects and returns that handler's result. An argument of the wrong type raises
 * ClassCastException before any handler runs.
 */
package com.sg.dalsalix.component.voicechange;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.welrovan.impl.component.HdSexChoosePageKt;
import com.sg.welrovan.impl.component.SexChoosePageKt;
import com.sg.zenroro.LoveApplication;
import com.sg.brivotra.impl.SettingsActivity;
import com.sg.brivotra.impl.component.AboutUsRootComponentKt;
import com.sg.brivotra.impl.component.SoundComponentKt;
import com.sg.quaroro.api.ApiClient;
import com.sg.obnerio.impl.component.HdKeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.KeyboardPersonaComponentKt;
import com.sg.obnerio.impl.component.page.BirthdayComponentKt;
import com.sg.obnerio.impl.component.page.CareerComponentKt;
import com.sg.obnerio.impl.component.page.ComposableSingletons$BirthdayComponentKt;
import com.sg.obnerio.impl.component.page.ComposableSingletons$CareerComponentKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VoiceChangeDispatcher implements Function1 {
    // Selects which wrapped call invoke() makes.
    public final int variant;

    /**
     * The value is not range-checked; 29 and any value outside 0 to 28, negatives included, reach
     * the default branch.
     */
    public VoiceChangeDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Cases 0 to 2, and 6 to 9 below, expect a VoiceItemBean.
            case 0:
                return RecordCompleteComponentKt.onRecordCompletePlay((VoiceItemBean) obj);
            case 1:
                return RecordCompleteComponentKt.onRecordCompleteSave((VoiceItemBean) obj);
            case 2:
                return RecordCompleteComponentKt.onRecordCompleteDelete((VoiceItemBean) obj);
            // Cases 3 and 10 expect a DisposableEffectScope and cases 4 and 5 a DrawScope, so an
            // instance with those variants fits only a lambda slot with that receiver type.
            case 3:
                return RecordHistoryComponentKt.historyDisposeEffect((DisposableEffectScope) obj);
            case 4:
                return RecordSendComponentKt.drawSendRipple((DrawScope) obj);
            case 5:
                return RecordSendComponentKt.drawSendRings((DrawScope) obj);
            case 6:
                return VoiceItemComponentKt.onVoiceItemPlay((VoiceItemBean) obj);
            case 7:
                return VoiceItemComponentKt.onVoiceItemApply((VoiceItemBean) obj);
            case 8:
                return VoiceItemComponentKt.onVoiceItemCollect((VoiceItemBean) obj);
            case 9:
                return VoiceItemComponentKt.onVoiceItemDelete((VoiceItemBean) obj);
            case 10:
                return VoiceListComponentKt.voiceListDisposeEffect((DisposableEffectScope) obj);
            // Cases 11, 12, 26 and 27 pass the Integer through without unboxing it, so a null
            // argument reaches the handler unchanged.
            case 11:
                return HdSexChoosePageKt.onHdSexSelected((Integer) obj);
            case 12:
                return SexChoosePageKt.onSexSelected((Integer) obj);
            // Case 13 is the only one taking an ApiClient.Builder, which lets this same class
            // serve as the API client configuration lambda.
            case 13:
                return LoveApplication.configureApiClient((ApiClient.Builder) obj);
            // Cases 14 to 23 each take a Boolean toggle value; each setting needs its own instance
            // because the variant is fixed at construction.
            case 14:
                return SettingsActivity.onKeySoundToggled((Boolean) obj);
            case 15:
                return SettingsActivity.onKeyVibrateToggled((Boolean) obj);
            case 16:
                return SettingsActivity.onKeyPreviewToggled((Boolean) obj);
            case 17:
                return SettingsActivity.onAutoCapsToggled((Boolean) obj);
            case 18:
                return AboutUsRootComponentKt.onAboutToggled((Boolean) obj);
            case 19:
                return SoundComponentKt.onSoundToggled((Boolean) obj);
            case 20:
                return SoundComponentKt.onVibrateToggled((Boolean) obj);
            case 21:
                return SoundComponentKt.onKeyPopupToggled((Boolean) obj);
            case 22:
                return SoundComponentKt.onHandwritingSoundToggled((Boolean) obj);
            case 23:
                return SoundComponentKt.onVolumeToggled((Boolean) obj);
            // Cases 24 and 25 and the default take a raw List, so element types are not checked
            // here.
            case 24:
                return HdKeyboardPersonaComponentKt.onHdPersonaListChanged((List) obj);
            case 25:
                return KeyboardPersonaComponentKt.onPersonaListChanged((List) obj);
            case 26:
                return BirthdayComponentKt.onBirthdayIndexChanged((Integer) obj);
            case 27:
                return CareerComponentKt.onCareerSelected((Integer) obj);
            // Case 28 is the only one taking a LocalDate.
            case 28:
                return ComposableSingletons$BirthdayComponentKt.onDateSelected((LocalDate) obj);
            default:
                return ComposableSingletons$CareerComponentKt.onCareersChanged((List) obj);
        }
    }
}
