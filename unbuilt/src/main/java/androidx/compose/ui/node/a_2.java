/*
 * Implements Comparator by dispatching to one of several comparison functions, picked by a
 * selector fixed at construction. This lets one class serve sorts over many element types.
 * compare() casts both arguments to the type its branch expects and returns that function's
 * result, so callers must compare only elements of that type. The selector is the only state kept,
 * and it is final, so an instance compares the same way on every call.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.therouter.router.NavigatorKt;
import com.therouter.router.action.ActionManager;
import com.therouter.router.action.interceptor.ActionInterceptor;
import com.therouter.router.interceptor.NavigatorPathFixHandle;
import com.therouter.router.interceptor.PathReplaceInterceptor;
import com.therouter.router.interceptor.RouterReplaceInterceptor;

import java.util.Comparator;

import kotlin.Pair;

/** Comparator that forwards to one of several comparisons, chosen by {@link #a}. */
public final class a_2 implements Comparator {
    /**
     * Values 0 to 7 choose a named branch, and any other value compares the elements as
     * ActionInterceptors.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return LayoutIntrinsics.a((Pair) obj, (Pair) obj2);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 3:
                return SlowMotionData.Segment.c((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 4:
                // Uses Double.compareTo, so NaN sorts after every other value and -0.0 sorts
                // before 0.0, unlike the primitive less-than operator.
                return ((Double) obj).compareTo((Double) obj2);
            case 5:
                return NavigatorKt.a((RouterReplaceInterceptor) obj, (RouterReplaceInterceptor) obj2);
            case 6:
                return NavigatorKt.b((NavigatorPathFixHandle) obj, (NavigatorPathFixHandle) obj2);
            case 7:
                return NavigatorKt.c((PathReplaceInterceptor) obj, (PathReplaceInterceptor) obj2);
            default:
                // This default branch handles every selector outside 0 to 7, negatives included.
                return ActionManager.d((ActionInterceptor) obj, (ActionInterceptor) obj2);
        }
    }
}
