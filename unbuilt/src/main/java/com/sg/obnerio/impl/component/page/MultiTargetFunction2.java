/*
 * Adapts two-argument static functions to Kotlin's Function2 behind one integer selector fixed at
 * construction. Each invoke casts both arguments to the types the chosen target needs and returns
 * its result. The targets fall into three groups: composable content taking a Composer and a boxed
 * Integer, page, link or payment handlers taking strings or goods and payment values, and library
 * functions, most of which take a CoroutineContext.Element as the second argument.
 */
package com.sg.obnerio.impl.component.page;

import androidx.compose.runtime.Composer;

import com.sg.synerel.api.bean.PaymentMethod;
import com.sg.synerel.api.bean.VipGoodsBean;
import com.sg.synerel.impl.VipActivity;
import com.sg.synerel.impl.component.AgreementComponentKt;
import com.sg.synerel.impl.component.VipRootComponentKt;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class MultiTargetFunction2 implements Function2 {

    // Selects which two-argument function the call is forwarded to.
    public final int kind;

    public MultiTargetFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 to 3 share the signature Composer plus boxed Integer, and kinds 4, 5, 6 and 8
        // all take two Strings. Kind 7 is the only one taking a VipGoodsBean and a PaymentMethod.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$BirthdayComponentKt.birthdaySingletonContent((Composer) p1, (Integer) p2);
            case 1:
                return ComposableSingletons$CareerComponentKt.careerSingletonContent((Composer) p1, (Integer) p2);
            case 2:
                return ComposableSingletons$HobbyComponentKt.hobbySingletonContent((Composer) p1, (Integer) p2);
            case 3:
                return ComposableSingletons$PersonalityComponentKt.personalitySingletonContent((Composer) p1, (Integer) p2);
            case 4:
                return VipActivity.openBrinelorPage((String) p1, (String) p2);
            case 5:
                return VipActivity.openWebPage((String) p1, (String) p2);
            case 6:
                return AgreementComponentKt.noOpLinkClick((String) p1, (String) p2);
            case 7:
                return VipRootComponentKt.ignorePaymentSelection((VipGoodsBean) p1, (PaymentMethod) p2);
            case 8:
                return VipRootComponentKt.ignorePreviewLinkClick((String) p1, (String) p2);
            // Kinds 9 to 12 and the default all cast p2 to CoroutineContext.Element, but their
            // first arguments differ: a String, a CoroutineContext, a Boolean, or an Integer.
            case 9:
                return CombinedContext.b((String) p1, (CoroutineContext.Element) p2);
            case 10:
                return CoroutineContext.DefaultImpls.a((CoroutineContext) p1, (CoroutineContext.Element) p2);
            case 11:
                return CoroutineContextKt.c((Boolean) p1, (CoroutineContext.Element) p2);
            case 12:
                return CoroutineContextKt.b((CoroutineContext) p1, (CoroutineContext.Element) p2);
            // Kinds 13 and 14 pass both arguments through uncast, so they are the only cases that
            // cannot throw ClassCastException inside this method.
            case 13:
                return ConcurrentWeakMap.a(p1, p2);
            case 14:
                return ConcurrentWeakMap.b(p1, p2);
            // Kind 15 and any unlisted selector land here, so an out-of-range kind fails at the
            // Integer cast unless p1 happens to be an Integer or null.
            default:
                return SafeCollector.a((Integer) p1, (CoroutineContext.Element) p2);
        }
    }
}
