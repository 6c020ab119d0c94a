/*
 * Routes two arguments to one of thirty targets across profile, settings, feedback, about,
 * privacy, launcher and keyboard classes, so one class can back many two-argument callbacks. Most
 * cases pass a Composer and a boxed Integer to content functions held on ComposableSingletons
 * classes. The rest take pairs such as a Boolean with a PersonaBean, two Strings, or a String with
 * a List. The selector set in the constructor is the only state, and the casts follow from it.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;

import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.welrovan.impl.LauncherActivity;
import com.sg.welrovan.impl.component.HdPrivacyAgreementPageKt;
import com.sg.welrovan.impl.component.PrivacyAgreementPageKt;
import com.sg.brivotra.impl.component.ComposableSingletons$AboutUsRootComponentKt;
import com.sg.brivotra.impl.component.ComposableSingletons$FeedBackComponentKt;
import com.sg.brivotra.impl.component.ComposableSingletons$SettingComponentKt;
import com.sg.brivotra.impl.component.FeedBackComponentKt;
import com.sg.obnerio.api.bean.PersonaBean;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;

    public ComposableDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Composer cases keep the Integer boxed instead of calling intValue, so a null second
        // argument is passed on as null rather than failing here.
        switch (this.classId) {
            // Cases 0 to 13 and 21 to 28 share the (Composer, Integer) shape and differ only in
            // which content function they call.
            case 0:
                return ComposableSingletons$HdProfileScreenKt.firstItemContent((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$HdProfileScreenKt.secondItemContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$HdProfileScreenKt.thirdItemContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$HdProfileScreenKt.fourthItemContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$HdProfileScreenKt.fifthItemContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$ProfileScreenKt.firstItemContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$ProfileScreenKt.secondItemContent((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$ProfileScreenKt.thirdItemContent((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$ProfileScreenKt.fourthItemContent((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$ProfileScreenKt.fifthItemContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$ProfileScreenKt.sixthItemContent((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$ProfileScreenKt.seventhItemContent((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$ProfileScreenKt.eighthItemContent((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$TryRootComponentKt.itemContent((Composer) obj, (Integer) obj2);
            // Cases 14 and 15 take a Boolean first and a PersonaBean second; reversing the
            // arguments fails the Boolean cast.
            case 14:
                return ContentAnalysisComponentKt.ignorePersonaClick((Boolean) obj, (PersonaBean) obj2);
            case 15:
                return KeyBoardReplyComponentKt.ignorePreviewPersonaClick((Boolean) obj, (PersonaBean) obj2);
            // Case 16 is the only one that takes an Integer followed by a String.
            case 16:
                return KeyboardVoiceComponentKt.alwaysFalseForString((Integer) obj, (String) obj2);
            // Cases 17 to 20 all take two Strings, so a wrong selector among them fails no cast
            // and silently runs a different launcher or privacy-page handler.
            case 17:
                return LauncherActivity.openBrinelorWebPageAlt((String) obj, (String) obj2);
            case 18:
                return LauncherActivity.openBrinelorWebPage((String) obj, (String) obj2);
            case 19:
                return HdPrivacyAgreementPageKt.noOpLinkClick((String) obj, (String) obj2);
            case 20:
                return PrivacyAgreementPageKt.ignoreLinkClick((String) obj, (String) obj2);
            case 21:
                return ComposableSingletons$AboutUsRootComponentKt.itemContent((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$FeedBackComponentKt.firstItemContent((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$FeedBackComponentKt.secondItemContent((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$SettingComponentKt.firstItemContent((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$SettingComponentKt.secondItemContent((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$SettingComponentKt.thirdItemContent((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$SettingComponentKt.fourthItemContent((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$SettingComponentKt.fifthItemContent((Composer) obj, (Integer) obj2);
            // Any selector outside 0 to 28 runs this branch, which expects a String and a raw
            // List.
            default:
                return FeedBackComponentKt.onPreviewSubmit((String) obj, (List) obj2);
        }
    }
}
