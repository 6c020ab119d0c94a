/*
 * Rebuilds Compose previews and screens by index. Each instance stores a flags int and an index.
 * invoke() receives a Composer and an int and passes the stored flags plus both arguments to the
 * static function the index selects. The targets are spread across the keyboard, reply,
 * voice-change, settings and about components. One class thus stands in for thirty restart
 * callbacks, which differ only in the function called.
 */
package com.sg.dalsalix.component;

import androidx.compose.runtime.Composer;

import com.sg.dalsalix.component.keyboard.EnglishKeyboardKt;
import com.sg.dalsalix.component.keyboard.HalfHandwritingKeyboardKt;
import com.sg.dalsalix.component.keyboard.MoreLenovoKeyboardKt;
import com.sg.dalsalix.component.keyboard.NumberKeyboardKt;
import com.sg.dalsalix.component.keyboard.Pinyin9KeyboardKt;
import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.dalsalix.component.voicechange.RecordLoadingComponentKt;
import com.sg.dalsalix.component.voicechange.RecordSendComponentKt;
import com.sg.dalsalix.component.voicechange.VoiceItemComponentKt;
import com.sg.welrovan.impl.component.HdImeSettingPageKt;
import com.sg.welrovan.impl.component.HdPrivacyAgreementPageKt;
import com.sg.welrovan.impl.component.HdSexChoosePageKt;
import com.sg.welrovan.impl.component.ImeSettingPageKt;
import com.sg.welrovan.impl.component.PrivacyAgreementPageKt;
import com.sg.welrovan.impl.component.SexChoosePageKt;
import com.sg.brivotra.impl.component.AboutUsRootComponentKt;
import com.sg.brivotra.impl.component.CandTextSizeComponentKt;
import com.sg.brivotra.impl.component.FeedBackComponentKt;
import com.sg.brivotra.impl.component.HwThicknessComponentKt;

import kotlin.jvm.functions.Function2;

public final class ComponentComposableDispatcher implements Function2 {
    // Selects which composable invoke() restarts.
    public final int switching_field;
    /**
     * The int forwarded unchanged as the first parameter to every target; this class never
     * inspects it.
     */
    public final int flags;

    /**
     * The parameter order is the reverse of the field order: the first parameter is the flags and
     * the second the index. So new ComponentComposableDispatcher(5, 2) calls
     * previewKeyBoardRecordPopup with flags 5.
     */
    public ComponentComposableDispatcher(int i, int i2) {
        this.switching_field = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Indexes 0 to 28 are matched; 29 and any other value, including negatives, run
        // updateHwThicknessComponent.
        switch (this.switching_field) {
            case 0:
                // Every branch unboxes the second argument, so a null Integer throws
                // NullPointerException before the target runs. A first argument that is not a
                // Composer throws ClassCastException.
                return InputKeyboardKt.recomposeInputKeyboardPre(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return KeyBoardChoosePopupKt.restartKeyBoardChoosePopupPre(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return KeyBoardRecordPopupKt.previewKeyBoardRecordPopup(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return KeyBoardRootKt.updateKeyBoardRootPre(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return KeyboardLoginTipComponentKt.updatePreviewScope(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return MoreInputPopupKt.restartMoreInputPopupPre(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return TopMenuKeyboardKt.restartTopMenuKeyboardPreView(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return EnglishKeyboardKt.recomposeEnglishKeyboardPreView(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return HalfHandwritingKeyboardKt.recomposeHalfHandwritingPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return MoreLenovoKeyboardKt.previewScopeUpdate(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return NumberKeyboardKt.recomposeNumberKeyboardPreView(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return Pinyin9KeyboardKt.updatePreView(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // From this case on, the targets live in the replay, voice-change, setting-page
                // and about/text-size packages, which is why those imports are needed; the call
                // shape stays the same.
                return ContentAnalysisComponentKt.updatePreviewContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return KeyBoardReplyComponentKt.rerenderPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return KeyboardVoiceComponentKt.invokeKeyboardVoiceComponentPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return RecordLoadingComponentKt.recomposeRecordLoadingComponent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                // Cases 16 and 17 both target RecordSendComponentKt but different functions,
                // guideStepOneContent and guideStepTwoContent.
                return RecordSendComponentKt.guideStepOneContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return RecordSendComponentKt.guideStepTwoContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return VoiceItemComponentKt.rerunPreviewOnRecompose(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return HdImeSettingPageKt.previewRecomposeUpdate(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return HdPrivacyAgreementPageKt.recomposePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return HdSexChoosePageKt.invokePagePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ImeSettingPageKt.invokePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return PrivacyAgreementPageKt.updatePrivacyAgreementPagePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return SexChoosePageKt.recomposePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return AboutUsRootComponentKt.invokeAboutUsRootComponentPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                // Cases 26 and 27 both go to CandTextSizeComponentKt but to different functions,
                // so the index, not the class, decides which one runs.
                return CandTextSizeComponentKt.updateCandTextSizePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return CandTextSizeComponentKt.updateCandTextSize(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return FeedBackComponentKt.recomposePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return HwThicknessComponentKt.updateHwThicknessComponent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
