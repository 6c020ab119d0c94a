/*
 * Adapts many two-argument functions to Function2 through an integer selector set at construction.
 * invoke() casts both arguments to the types the selected function takes and returns its result.
 * Selectors 0 to 7 reach saver functions that take a SaverScope and the value to save. Selectors 8
 * onward mostly reach composable content functions taking a Composer and an Integer, plus a few
 * handlers taking two Strings or an Integer and a Boolean. Callers must pass the arguments in the
 * order and types the selected branch casts to, or the call fails with ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextMotion;

import com.sg.melberio.ach.impl.component.ComposableSingletons$OneKeyLoginComponentKt;
import com.sg.melberio.ach.impl.component.ComposableSingletons$PhoneLoginComponentKt;
import com.sg.melberio.ach.impl.component.ComposableSingletons$UserInfoComponentKt;
import com.sg.melberio.ach.impl.component.PhoneLoginComponentKt;
import com.sg.brisarex.components.BaseProtocolComponentKt;
import com.sg.meldario.impl.ComposableSingletons$HdSkinActivityKt;
import com.sg.meldario.impl.ComposableSingletons$MainActivityKt;
import com.sg.meldario.impl.component.ArcProgressBarKt;
import com.sg.meldario.impl.component.ComposableSingletons$HdCourseComponentKt;
import com.sg.meldario.impl.component.ComposableSingletons$HdHomeScreenKt;
import com.sg.meldario.impl.component.ComposableSingletons$HdProfileScreenKt;

import kotlin.jvm.functions.Function2;

/** Two-argument function that forwards to one of several functions, chosen by {@link #a}. */
public final class d implements Function2 {
    /**
     * Values 0 to 28 choose a named branch, and anything else runs renderCustomIcon.
     */
    public final int a;

    /**
     * No target is bound, so all instances with the same selector are interchangeable: new d(7)
     * saves a TextFieldValue when given a SaverScope first and the value second.
     */
    public d(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // The saver branches all take the scope first and the object to save second, and
                // swapping the two fails the cast.
                return SaversKt.e((SaverScope) obj, (UrlAnnotation) obj2);
            case 1:
                return SaversKt.n((SaverScope) obj, (ParagraphStyle) obj2);
            case 2:
                return SaversKt.G((SaverScope) obj, (SpanStyle) obj2);
            case 3:
                return SaversKt.L((SaverScope) obj, (TextLinkStyles) obj2);
            case 4:
                return Savers_androidKt.d((SaverScope) obj, (PlatformParagraphStyle) obj2);
            case 5:
                return Savers_androidKt.b((SaverScope) obj, (LineBreak) obj2);
            case 6:
                return Savers_androidKt.f((SaverScope) obj, (TextMotion) obj2);
            case 7:
                return TextFieldValue.a((SaverScope) obj, (TextFieldValue) obj2);
            case 8:
                // The composable branches take the Composer first and the boxed Integer second, so
                // a null second argument passes the cast and reaches the callee as null.
                return ComposableSingletons$OneKeyLoginComponentKt.oneKeyLoginPreview((Composer) obj, (Integer) obj2);
            case 9:
                // Two-String branches such as this one cast both arguments to String, and a null
                // argument passes the cast unchanged.
                return ComposableSingletons$OneKeyLoginComponentKt.noopPairAction((String) obj, (String) obj2);
            case 10:
                return ComposableSingletons$PhoneLoginComponentKt.phoneLoginPreview((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$PhoneLoginComponentKt.phoneLoginTitleText((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$PhoneLoginComponentKt.authCodeHintText((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$PhoneLoginComponentKt.ignoreTwoStrings((String) obj, (String) obj2);
            case 14:
                return ComposableSingletons$PhoneLoginComponentKt.noopPhoneAction((String) obj, (String) obj2);
            case 15:
                return ComposableSingletons$UserInfoComponentKt.userInfoArrowIcon((Composer) obj, (Integer) obj2);
            case 16:
                return PhoneLoginComponentKt.buildAgreementText((Composer) obj, (Integer) obj2);
            case 17:
                return BaseProtocolComponentKt.noOpLinkClick((String) obj, (String) obj2);
            case 18:
                return BaseProtocolComponentKt.annotatedPreviewText((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$HdSkinActivityKt.hdSkinContent((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$MainActivityKt.mainContent((Composer) obj, (Integer) obj2);
            case 21:
                // This is the only branch that takes an Integer and a Boolean, so any other
                // argument pair fails the cast.
                return ArcProgressBarKt.onProgressChange((Integer) obj, (Boolean) obj2);
            case 22:
                return ComposableSingletons$HdCourseComponentKt.renderChevronIcon((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$HdHomeScreenKt.renderHomeChevron329((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$HdHomeScreenKt.renderHomeChevron349((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$HdHomeScreenKt.renderHomeChevron369((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$HdHomeScreenKt.renderHomeChevron389((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$HdProfileScreenKt.renderSettingIcon((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$HdProfileScreenKt.renderProfileChevron488((Composer) obj, (Integer) obj2);
            default:
                // Reached for any selector outside 0 to 28, negatives included.
                return ComposableSingletons$HdProfileScreenKt.renderCustomIcon((Composer) obj, (Integer) obj2);
        }
    }
}
