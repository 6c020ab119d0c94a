/*
 * Wraps two captured values and an int in one Function2 object. When invoked with a composer and
 * an int flag argument, it forwards all of them to one of sixteen composable targets, chosen by
 * selector. The selector is fixed at construction: either passed in explicitly, or set to 7 by the
 * array constructor. invoke switches on it, so values 0 to 14 each pick a numbered case and every
 * other value falls to the guide target. Each case casts first and second to the types its target
 * expects, so the constructor arguments must suit the selector, or invoke fails with a
 * ClassCastException.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.sg.meldario.api.bean.ArticleBean;
import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.meldario.impl.component.CheatsScreenKt;
import com.sg.dalsalix.component.voicechange.RecordSendComponentKt;
import com.sg.brinelor.impl.component.GuideComponentKt;
import com.sg.synerel.api.bean.PayInfoBean;
import com.sg.synerel.api.bean.VipGoodsBean;
import com.sg.synerel.impl.component.VipDetainmentComponentKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared composable callback; {@code selector} picks which two-argument target is invoked.
 */
public final class SwitchComposableLambda implements Function2 {

    /**
     * Chooses the branch in invoke, and never changes after construction; 0 to 14 map to explicit
     * cases, anything else to the default.
     */
    public final int selector;

    /**
     * Passed as the first argument of the chosen target, cast there to that target's type, for
     * example a ProvidedValue array for selector 4.
     */
    public final Object first;

    /**
     * Passed as the second argument of the chosen target, after the same kind of case-specific
     * cast as first.
     */
    public final Object second;

    /**
     * Handed unchanged to every target, right after first and second, next to the flag argument
     * that invoke receives.
     */
    public final int changed;

    /**
     * Takes the selector explicitly, so the caller must pair it with matching first and second
     * types. For example, (holder, content, 3, 11) later sends holder and content to
     * NavBackStackEntryProviderKt.b.
     */
    public SwitchComposableLambda(Object first, Object second, int changed, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes selector at 7 and stores the array in first and the lambda in second, which matches
     * the argument order case 7 uses: array, changed, lambda.
     */
    public SwitchComposableLambda(Object[] args, int changed, ComposableLambdaNImpl lambda) {
        this.selector = 7;
        this.first = args;
        this.changed = changed;
        this.second = lambda;
    }

    /**
     * The second argument must be an Integer, because each branch unboxes it with intValue. A null
     * there throws a NullPointerException, and another type throws a ClassCastException, in every
     * branch.
     */
    @Override
    public final Object invoke(Object composer, Object updateFlags) {

        switch (this.selector) {
            case 0:
                return Transition.b(((Transition) this.first), this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 1:
                return CanvasKt.b(((Modifier) this.first), (Function1) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 2:
                return ContextMenuScope.a(((ContextMenuScope) this.first), (ContextMenuColors) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 3:
                return CompositionLocalKt.a(((ProvidedValue) this.first), (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 5:
                return CompositionLocalKt.b(((CompositionLocalContext) this.first), (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 6:
                return ComposableLambdaImpl.o(((ComposableLambdaImpl) this.first), this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 7:
                return ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (ComposableLambdaNImpl) this.second, (Composer) composer, ((Integer) updateFlags).intValue());
            case 8:
                return ComposeViewAdapter.d(((ComposeViewAdapter) this.first), (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 9:
                return InspectableKt.b(((CompositionDataRecord) this.first), (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 10:
                return DialogHostKt.e((List) this.first, (Collection) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 11:
                return NavBackStackEntryProviderKt.b(((SaveableStateHolder) this.first), (Function2) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 12:
                return CheatsScreenKt.recomposeArticleItem(((ArticleBean) this.first), (Function1) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 13:
                return RecordSendComponentKt.recomposeRecordSend(((VoiceItemBean) this.first), (Function1) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            case 14:
                return VipDetainmentComponentKt.recomposeVipDetainment(((PayInfoBean) this.first), (VipGoodsBean) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
            // Reached by selector 15 and by any negative or larger value, so an unexpected
            // selector still calls the guide target, with first cast to Function2 and second to
            // Function0.
            default:
                return GuideComponentKt.recomposeGuide((Function2) this.first, (Function0) this.second, this.changed, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
