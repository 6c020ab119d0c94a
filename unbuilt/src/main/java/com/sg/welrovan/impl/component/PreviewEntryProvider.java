/*
 * Gathers thirty no-argument actions from several modules behind one Function0, with the int given
 * at construction selecting which static method invoke calls. Indices 0 to 6 reach this package's
 * page files, and 7 to 25 reach settings, persona, toast, API and VIP components. Indices 26 to 28
 * and the default reach coroutine debug and Compose preview tooling. Each call returns whatever
 * its target returns, so the type of the result depends on the index.
 */
package com.sg.welrovan.impl.component;

import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;

import com.sg.brivotra.impl.SettingsActivity;
import com.sg.brivotra.impl.component.AboutUsRootComponentKt;
import com.sg.brivotra.impl.component.VersionInfoComponentKt;
import com.sg.quaroro.api.ApiManager;
import com.sg.obnerio.impl.component.KeyboardPersonaComponentKt;
import com.sg.beldelix.ToastUtils;
import com.sg.synerel.impl.VipActivity;
import com.sg.synerel.impl.component.AgreementComponentKt;
import com.sg.synerel.impl.component.ConfimgComponentKt;
import com.sg.synerel.impl.component.LoginTipComponentKt;
import com.sg.synerel.impl.component.VipDetainmentComponentKt;
import com.sg.synerel.impl.component.VipRootComponentKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class PreviewEntryProvider implements Function0 {
    /**
     * Index of the action: values 0 to 28 each hit their own case, and any other value, such as 29
     * or -1, runs InfiniteTransitionClock.a.
     */
    public final int classId;

    public PreviewEntryProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Cases 0 to 6 call helpers in the HD and regular sex-choice, setting and privacy page
            // files of this package.
            case 0:
                return HdSexChoosePageKt.noopCallback();
            case 1:
                return ImeSettingPageKt.previewLambda0Unit();
            case 2:
                return ImeSettingPageKt.previewLambda1Unit();
            case 3:
                return ImeSettingPageKt.previewLambda2Unit();
            case 4:
                return PrivacyAgreementPageKt.unitNoOpAction();
            case 5:
                return PrivacyAgreementPageKt.unitPreviewAction();
            case 6:
                return SexChoosePageKt.previewSkipCallback();
            case 7:
                return SettingsActivity.showCheckingUpdateToast();
            case 8:
                return AboutUsRootComponentKt.previewUserAgreementClick();
            case 9:
                return VersionInfoComponentKt.componentEmptyAction();
            case 10:
                return VersionInfoComponentKt.previewEmptyAction();
            case 11:
                // Unlike its neighbours, which call preview or empty-action helpers, this case
                // calls a factory method on ApiManager and returns what it creates.
                return ApiManager.createInstance();
            case 12:
                return KeyboardPersonaComponentKt.ignorePreviewClick();
            case 13:
                // This case also returns a created object, from ToastUtils.createToastHandler,
                // rather than the result of an action helper.
                return ToastUtils.createToastHandler();
            case 14:
                return VipActivity.doNothing();
            case 15:
                return AgreementComponentKt.emptyAction();
            case 16:
                return AgreementComponentKt.emptyClickAction();
            case 17:
                return ConfimgComponentKt.emptyUnitComponent();
            case 18:
                return ConfimgComponentKt.emptyUnitPreviewInit();
            case 19:
                return ConfimgComponentKt.emptyUnitPreview();
            case 20:
                return LoginTipComponentKt.emptyPreviewCallback();
            case 21:
                return VipDetainmentComponentKt.unitAction0();
            case 22:
                return VipDetainmentComponentKt.unitAction1();
            case 23:
                return VipDetainmentComponentKt.unitAction();
            case 24:
                return VipRootComponentKt.doNothingPreview();
            case 25:
                return VipRootComponentKt.doNothingAction();
            // Cases 26 to 28 and the default delegate to library methods with one-letter names,
            // and their return values are passed back unchanged.
            case 26:
                return DebugProbesImpl.a();
            case 27:
                return PreviewAnimationClock.a();
            case 28:
                return PreviewAnimationClock.e();
            default:
                return InfiniteTransitionClock.a();
        }
    }
}
