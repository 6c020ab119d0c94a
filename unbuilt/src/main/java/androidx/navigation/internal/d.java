/*
 * Turns one of thirty no-argument static calls into a Function0 object. The constructor stores a
 * selector a and a Function0 b, and invoke uses a to pick which static method receives b,
 * returning that method's result unchanged. One class thus serves call sites in several packages,
 * each told apart only by the int it was built with. Both fields are final, so the choice is fixed
 * once the object is built.
 */
package androidx.navigation.internal;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import com.sg.melberio.ach.impl.component.AccountSettingComponentKt;
import com.sg.melberio.ach.impl.component.BaseLoginPageKt;
import com.sg.melberio.ach.impl.component.LogoutComponentKt;
import com.sg.melberio.ach.impl.component.OneKeyLoginComponentKt;
import com.sg.melberio.ach.impl.component.UserInfoComponentKt;
import com.sg.brisarex.components.BaseItemComponentKt;
import com.sg.brisarex.components.BaseProtocolComponentKt;
import com.sg.brisarex.components.HdSexChooseComponentKt;
import com.sg.brisarex.components.SexChooseComponentKt;
import com.sg.brisarex.components.TopBarKt;
import com.sg.meldario.impl.CheatDescActivityKt;
import com.sg.meldario.impl.HdMainActivityKt;
import com.sg.meldario.impl.MainActivityKt;
import com.sg.dalsalix.component.replay.AnalysisTitleComponentKt;
import com.sg.dalsalix.component.replay.ReplyContentAreaComponentKt;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.dalsalix.component.voicechange.RecordCompleteComponentKt;
import com.sg.dalsalix.component.voicechange.RecordPermissionTipComponentKt;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    /**
     * Values 0 to 28 each pick a specific target, and any other value, negative or larger, picks
     * the default branch.
     */
    public final int a;
    /**
     * Handed as the sole argument to whichever target a selects; it is never invoked here, only
     * passed on.
     */
    public final Function0 b;

    /**
     * Argument order is selector first, then function, the reverse of the Function3 adapters that
     * take the captured object first.
     */
    public d(int i, Function0 function0) {
        this.a = i;
        this.b = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch is the only logic, with no checks on b, so a null b reaches the chosen target
        // as is.
        switch (this.a) {
            case 0:
                return NavControllerImpl.h(this.b);
            case 1:
                return OkHttpNetworkFetcher.c(this.b);
            case 2:
                return OkHttpNetworkFetcher.b(this.b);
            case 3:
                return OkHttpNetworkFetcher.e(this.b);
            case 4:
                return AccountSettingComponentKt.c(this.b);
            case 5:
                return BaseLoginPageKt.b(this.b);
            case 6:
                return LogoutComponentKt.f(this.b);
            case 7:
                return LogoutComponentKt.e(this.b);
            case 8:
                return OneKeyLoginComponentKt.a(this.b);
            case 9:
                return UserInfoComponentKt.i(this.b);
            case 10:
                return UserInfoComponentKt.o(this.b);
            case 11:
                return UserInfoComponentKt.h(this.b);
            case 12:
                return UserInfoComponentKt.j(this.b);
            case 13:
                return BaseItemComponentKt.b(this.b);
            case 14:
                return BaseProtocolComponentKt.e(this.b);
            case 15:
                return HdSexChooseComponentKt.g(this.b);
            case 16:
                return SexChooseComponentKt.a(this.b);
            case 17:
                return TopBarKt.b(this.b);
            case 18:
                return CheatDescActivityKt.d(this.b);
            case 19:
                return HdMainActivityKt.c(this.b);
            case 20:
                return HdMainActivityKt.b(this.b);
            case 21:
                return MainActivityKt.a(this.b);
            case 22:
                return AnalysisTitleComponentKt.b(this.b);
            case 23:
                return AnalysisTitleComponentKt.a(this.b);
            case 24:
                return ReplyContentAreaComponentKt.b(this.b);
            case 25:
                return KeyboardVoiceComponentKt.f(this.b);
            case 26:
                return RecordCompleteComponentKt.c(this.b);
            case 27:
                return RecordCompleteComponentKt.h(this.b);
            case 28:
                return RecordPermissionTipComponentKt.a(this.b);
            // Catches every a outside 0 to 28, so a = 29 and a = -1 both run this call rather than
            // throwing.
            default:
                return RecordPermissionTipComponentKt.b(this.b);
        }
    }
}
