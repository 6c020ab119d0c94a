/*
 * Wraps thirty one-argument static calls behind a single Function1 class whose only state is the
 * selector a. Unlike the other adapters here, it captures nothing, so each target depends only on
 * the argument passed to invoke. That argument is cast to the target's parameter type before the
 * call. An instance holds no per-call data, so it can be reused across calls. A non-null argument
 * of the wrong type for the chosen branch fails with ClassCastException.
 */
package androidx.savedstate.serialization;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import coil3.compose.AsyncImagePainter;

import com.sg.melberio.ach.impl.component.ComposableSingletons$PhoneLoginComponentKt;
import com.sg.brisarex.components.BaseGradientTextKt;
import com.sg.brisarex.components.CountdownTimerComponentKt;
import com.sg.brisarex.components.HdSexChooseComponentKt;
import com.sg.brisarex.components.LottieAnimalComponentKt;
import com.sg.brisarex.components.SexChooseComponentKt;
import com.sg.brisarex.components.WebViewComponentKt;
import com.sg.brisarex.utils.AsrUtils;
import com.sg.quanemex.ResourceCache;
import com.sg.meldario.api.bean.ArticleBean;
import com.sg.meldario.api.bean.CategoryBean;
import com.sg.meldario.api.bean.CheatItemBean;
import com.sg.meldario.api.bean.CourseItemBean;
import com.sg.meldario.impl.CheatDescActivity;
import com.sg.meldario.impl.CheatDescActivityKt;
import com.sg.meldario.impl.HdCourseListActivity;
import com.sg.meldario.impl.MainActivity;
import com.sg.meldario.impl.TryActivity;
import com.sg.meldario.impl.component.ArcProgressBarKt;
import com.sg.meldario.impl.component.CheatsScreenKt;
import com.sg.meldario.impl.component.GuideOverlayComponentKt;
import com.sg.meldario.impl.component.HDHomeClickType;
import com.sg.meldario.impl.component.HdCourseComponentKt;
import com.sg.meldario.impl.component.HdHeartComponentKt;
import com.sg.meldario.impl.component.HdHomeScreenKt;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    /**
     * Values 0 to 28 each pick one target, and every other int falls to the default branch.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch returns whatever its target gives back; nothing here boxes or converts it.
        switch (this.a) {
            case 0:
                return SavedStateConfiguration_androidKt.a((List) obj);
            case 1:
                return AsyncImagePainter.a((AsyncImagePainter.State) obj);
            case 2:
                return ComposableSingletons$PhoneLoginComponentKt.a((String) obj);
            case 3:
                return BaseGradientTextKt.b((GraphicsLayerScope) obj);
            case 4:
                return CountdownTimerComponentKt.i((AnimatedContentTransitionScope) obj);
            case 5:
                // Branches 5, 6, 7, 10 and 11 all take an Integer, so a wrong selector among them
                // would still run without a cast error but call a different target.
                return CountdownTimerComponentKt.g((Integer) obj);
            case 6:
                return CountdownTimerComponentKt.e((Integer) obj);
            case 7:
                return HdSexChooseComponentKt.c((Integer) obj);
            case 8:
                return LottieAnimalComponentKt.a((Float) obj);
            case 9:
                return LottieAnimalComponentKt.d((Float) obj);
            case 10:
                return SexChooseComponentKt.c((Integer) obj);
            case 11:
                return WebViewComponentKt.f((Integer) obj);
            case 12:
                return WebViewComponentKt.b((String) obj);
            case 13:
                return AsrUtils.c((Float) obj);
            case 14:
                // Branches 14 and 15 both take a File, so only a tells them apart.
                return ResourceCache.b((File) obj);
            case 15:
                return ResourceCache.a((File) obj);
            case 16:
                return CheatDescActivity.u((CheatItemBean) obj);
            case 17:
                return CheatDescActivityKt.b((CheatItemBean) obj);
            case 18:
                return HdCourseListActivity.t((CourseItemBean) obj);
            case 19:
                return MainActivity.N((ArticleBean) obj);
            case 20:
                return TryActivity.u((String) obj);
            case 21:
                return ArcProgressBarKt.a((Rect) obj);
            case 22:
                return CheatsScreenKt.x((Integer) obj);
            case 23:
                return CheatsScreenKt.t((CategoryBean) obj);
            case 24:
                return CheatsScreenKt.b((ArticleBean) obj);
            case 25:
                return GuideOverlayComponentKt.h((Integer) obj);
            case 26:
                return HdCourseComponentKt.c((DisposableEffectScope) obj);
            case 27:
                return HdHeartComponentKt.d((Float) obj);
            case 28:
                return HdHomeScreenKt.q((HDHomeClickType) obj);
            default:
                // Reached for a = 29 and any other value outside 0 to 28; the argument is cast to
                // Integer, so a non-null argument of another type throws here.
                return HdHomeScreenKt.v((Integer) obj);
        }
    }
}
