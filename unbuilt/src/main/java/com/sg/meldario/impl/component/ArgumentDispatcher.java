/*
 * Routes a single argument to one of thirty handlers spread across several screen and keyboard
 * classes, so one class can stand in for many one-argument callbacks. The selector given to the
 * constructor is the only state. invoke casts the argument to the type the chosen handler expects
 * and returns whatever that handler returns. Cases 0 to 28 each name one handler, and every other
 * selector value runs the default.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.geometry.Rect;

import com.sg.meldario.api.bean.ProfileClickType;
import com.sg.meldario.api.bean.SkinItemBean;
import com.sg.meldario.api.bean.VoiceClassicItemBean;
import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.dalsalix.component.keyboard.HalfHandwritingKeyboardKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.dalsalix.component.voicechange.RecordCompleteComponentKt;

import kotlin.jvm.functions.Function1;

public final class ArgumentDispatcher implements Function1 {
    // selects which lambda body invoke runs
    public final int classId;

    /**
     * No range check is made here; a selector of 29, 30 or -1 is accepted and only shows its
     * effect at invoke time by reaching the default branch.
     */
    public ArgumentDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is chosen by the selector, not by the argument, so a mismatched pair such as
        // selector 3 with a String fails with ClassCastException before any handler runs.
        switch (this.classId) {
            case 0:
                return HdHomeScreenKt.identityBannerIndex((Integer) obj);
            case 1:
                return HdProfileScreenKt.handlePreviewClick((ProfileClickType) obj);
            case 2:
                return HdSkinComponentKt.previewSkinClickAction((SkinItemBean) obj);
            case 3:
                return HomeScreenKt.ignoreRect((Rect) obj);
            case 4:
                return HomeScreenKt.noOpUnitWithInt((Integer) obj);
            case 5:
                return HomeScreenKt.noOpUnitWithIntAlt((Integer) obj);
            case 6:
                return HomeScreenKt.identityIntAlt((Integer) obj);
            case 7:
                return HomeScreenKt.identityInt((Integer) obj);
            case 8:
                return HomeScreenKt.noOpUnitWithIntThird((Integer) obj);
            case 9:
                return ProfileScreenKt.acceptPreviewClick((ProfileClickType) obj);
            case 10:
                return SkinScreenKt.skinScreenPreViewItemClick((SkinItemBean) obj);
            case 11:
                return TryRootComponentKt.onPreviewRectChanged((Rect) obj);
            case 12:
                return TryRootComponentKt.ignorePreviewCopyRect((Rect) obj);
            case 13:
                return TryRootComponentKt.ignorePreviewSend((String) obj);
            case 14:
                return TryRootComponentKt.ignorePreviewString((String) obj);
            case 15:
                return TrySystemTipComponentKt.onPreviewCopyText((String) obj);
            case 16:
                return TrySystemTipComponentKt.ignorePreviewRect((Rect) obj);
            case 17:
                // Case 17 and the default both expect a DisposableEffectScope rather than a value,
                // so those two selectors fit a disposable effect's body.
                return VoiceChangeComponentKt.disposeVoiceEffect((DisposableEffectScope) obj);
            case 18:
                return VoiceChangerScreenKt.ignoreVoiceClassicItemClick((VoiceClassicItemBean) obj);
            // Cases 19 and 21 take a raw short array, while case 20 between them takes a boxed
            // Boolean.
            case 19:
                return HalfHandwritingKeyboardKt.onPreviewPoints((short[]) obj);
            case 20:
                return HalfHandwritingKeyboardKt.onPreviewToggle((Boolean) obj);
            case 21:
                return HalfHandwritingKeyboardKt.onPreviewPointsAlt((short[]) obj);
            case 22:
                return KeyboardVoiceComponentKt.ignorePreviewStringCallback((String) obj);
            case 23:
                return KeyboardVoiceComponentKt.ignoreStopInteger((Integer) obj);
            case 24:
                return KeyboardVoiceComponentKt.ignoreRecordInteger((Integer) obj);
            case 25:
                return KeyboardVoiceComponentKt.ignoreInitInteger((Integer) obj);
            case 26:
                return KeyboardVoiceComponentKt.ignorePreviewClassic((VoiceClassicItemBean) obj);
            case 27:
                return KeyboardVoiceComponentKt.previewVoiceItemClick((VoiceItemBean) obj);
            case 28:
                return KeyboardVoiceComponentKt.ignorePreviewString((String) obj);
            // Selectors 29 and above, and all negatives, land here and treat the argument as a
            // DisposableEffectScope.
            default:
                return RecordCompleteComponentKt.createVoiceStopEffect((DisposableEffectScope) obj);
        }
    }
}
