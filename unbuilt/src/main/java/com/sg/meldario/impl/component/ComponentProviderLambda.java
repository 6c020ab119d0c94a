/*
 * A no-argument function object with no captured state: its only field, variant, picks which one
 * of thirty static zero-argument methods invoke() calls, and that method's result is returned
 * as-is. Variants 0 through 28 each map to one method, and every other value, including negatives,
 * falls to the default branch. The targets live in this package and in the other packages imported
 * above. Renumbering the cases changes behavior at every place that constructs this class with a
 * literal number.
 */
package com.sg.meldario.impl.component;

import com.sg.dalsalix.component.keyboard.HalfHandwritingKeyboardKt;
import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.dalsalix.component.voicechange.RecordLoadingComponentKt;
import com.sg.dalsalix.component.voicechange.RecordingComponentKt;
import com.sg.dalsalix.component.voicechange.VolumeDetectionAnimationKt;
import com.sg.welrovan.impl.LauncherActivity;
import com.sg.welrovan.impl.component.HdImeSettingPageKt;
import com.sg.welrovan.impl.component.HdPrivacyAgreementPageKt;

import kotlin.jvm.functions.Function0;

public final class ComponentProviderLambda implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int variant;

    /**
     * No range check is made; an out-of-range value is accepted and behaves as the default case.
     */
    public ComponentProviderLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return ProfileScreenKt.noOpAction();
            case 1:
                return SkinScreenKt.skinScreenPreViewNoOpAction();
            case 2:
                return TryRootComponentKt.emptyUnitCallback();
            case 3:
                return TryRootComponentKt.previewEmptyCallback();
            case 4:
                return TryRootComponentKt.previewPlaceholderClick();
            case 5:
                return TryRootComponentKt.previewEmptyAction();
            case 6:
                return TrySystemTipComponentKt.ignorePreviewAction();
            case 7:
                return VoiceChangerScreenKt.noOpPreviewClick();
            case 8:
                return VoiceChangerScreenKt.noOpInitDataCallback();
            case 9:
                return HalfHandwritingKeyboardKt.noOpHandwritingAction();
            case 10:
                return ContentAnalysisComponentKt.noOpCallback();
            case 11:
                return ContentAnalysisComponentKt.doNothing();
            case 12:
                return KeyBoardReplyComponentKt.requestDefaultReplyItems();
            case 13:
                return KeyBoardReplyComponentKt.noOpAction();
            case 14:
                return KeyboardVoiceComponentKt.noOpUnitPreviewStop();
            // invoke() returns whatever the target returns, typed as Object, so code that uses a
            // given variant must know that target's result type.
            case 15:
                return KeyboardVoiceComponentKt.alwaysFalse();
            case 16:
                return KeyboardVoiceComponentKt.noOpUnitCallbackAlt();
            case 17:
                return KeyboardVoiceComponentKt.noOpPreviewUnit();
            case 18:
                return KeyboardVoiceComponentKt.noOpUnitCallback();
            case 19:
                return KeyboardVoiceComponentKt.noOpUnitPreview();
            case 20:
                return RecordLoadingComponentKt.noOpRecordLoadingAction();
            case 21:
                return RecordingComponentKt.noOpUnit();
            case 22:
                return VolumeDetectionAnimationKt.noOp();
            // Variants 23 and 24 call static methods on an activity class, so no activity instance
            // is needed or held here.
            case 23:
                return LauncherActivity.jumpToImeSettingTopLevel();
            case 24:
                return LauncherActivity.jumpToImeSettingTopLevelAlt();
            case 25:
                return HdImeSettingPageKt.previewStubAction0();
            case 26:
                return HdImeSettingPageKt.previewStubAction1();
            case 27:
                return HdImeSettingPageKt.previewStubAction2();
            case 28:
                return HdPrivacyAgreementPageKt.noOpAction();
            // Reached for 29 and for every value outside 0 to 28.
            default:
                return HdPrivacyAgreementPageKt.noOpCallback();
        }
    }
}
