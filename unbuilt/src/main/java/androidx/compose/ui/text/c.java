/*
 * Wraps one of many single-argument conversion functions behind Function1, selected by an integer
 * fixed at construction. invoke() forwards its argument to that function and returns its result.
 * Selectors 0 to 22 reach SaversKt and Savers_androidKt functions that take an untyped argument,
 * 23 to 25 reach font resolution functions, 26 reaches TextFieldValue, and 27 onward reach tooling
 * view-info functions. No object is bound, so instances with the same selector behave identically
 * and can be shared.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ShadowViewInfo_androidKt;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Function that forwards to one of several functions, chosen by {@link #a}. */
public final class c implements Function1 {
    /**
     * Any value outside 0 to 28, negatives included, reaches the default ViewInfoUtil_androidKt.d
     * branch.
     */
    public final int a;

    public c(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // The saver branches pass the argument without a cast, leaving any type check to
                // the called function.
                return SaversKt.v(obj);
            case 1:
                return SaversKt.o(obj);
            case 2:
                return SaversKt.m(obj);
            case 3:
                return SaversKt.N(obj);
            case 4:
                return SaversKt.d(obj);
            case 5:
                return SaversKt.M(obj);
            case 6:
                return SaversKt.i(obj);
            case 7:
                return SaversKt.I(obj);
            case 8:
                return SaversKt.K(obj);
            case 9:
                return SaversKt.C(obj);
            case 10:
                return SaversKt.h(obj);
            case 11:
                return SaversKt.r(obj);
            case 12:
                return SaversKt.x(obj);
            case 13:
                return SaversKt.t(obj);
            case 14:
                return SaversKt.s(obj);
            case 15:
                return SaversKt.R(obj);
            case 16:
                return SaversKt.z(obj);
            case 17:
                return SaversKt.H(obj);
            case 18:
                return SaversKt.f(obj);
            case 19:
                return SaversKt.q(obj);
            case 20:
                return Savers_androidKt.e(obj);
            case 21:
                return Savers_androidKt.c(obj);
            case 22:
                return Savers_androidKt.a(obj);
            case 23:
                // Cases 23 to 25 cast first, so a wrong argument type fails here with
                // ClassCastException rather than inside the callee.
                return FontFamilyResolverImpl.c((TypefaceResult.Immutable) obj);
            case 24:
                return FontFamilyResolverImpl.b((TypefaceResult.Immutable) obj);
            case 25:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
            case 26:
                return TextFieldValue.b(obj);
            case 27:
                // Expects a kotlin Pair, and the cast fails on any other argument type.
                return ShadowViewInfo_androidKt.c((Pair) obj);
            case 28:
                // Cases 28 and the default both take a ViewInfo but call different functions, so
                // the selector alone tells them apart.
                return ViewInfoUtil_androidKt.e((ViewInfo) obj);
            default:
                return ViewInfoUtil_androidKt.d((ViewInfo) obj);
        }
    }
}
