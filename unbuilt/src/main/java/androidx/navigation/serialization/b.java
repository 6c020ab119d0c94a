/*
 * Adapts a three-argument callback to one of six static targets selected by a. Each target
 * receives the captured object b first, followed by the three invoke arguments cast to the types
 * that target expects.
 */
package androidx.navigation.serialization;

import androidx.navigation.NavType;

import com.sg.melberio.ach.impl.ui.LogoutActivity;
import com.sg.melberio.api.bean.UserInfoBean;
import com.sg.dalsalix.IMEService;
import com.sg.dalsalix.IMEService$personaListener$1;
import com.sg.dalsalix.model.AnalysisDataBean;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class b implements Function3 {
    public final int a;
    /**
     * The real type depends on a; invoke casts it, so a mismatch between a and the stored type
     * raises ClassCastException when invoked, not when constructed.
     */
    public final Object b;

    public b(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.a) {
            case 0:
                return RouteSerializerKt.d((RouteBuilder) this.b, (Integer) obj, (String) obj2, (NavType) obj3);
            case 1:
                return LogoutActivity.s((LogoutActivity) this.b, (Boolean) obj, (UserInfoBean) obj2, (String) obj3);
            case 2:
                return IMEService$personaListener$1.d((IMEService) this.b, (Boolean) obj, (AnalysisDataBean) obj2, (String) obj3);
            case 3:
                return CancellableContinuationImpl.a((Function1) this.b, (Throwable) obj, obj2, (CoroutineContext) obj3);
            case 4:
                // Here only obj is cast; obj2 and obj3 pass through untyped.
                return MutexImpl.c((MutexImpl) this.b, (SelectInstance) obj, obj2, obj3);
            // Any a other than 0 to 4 reaches this branch.
            default:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) this.b, (Throwable) obj, (Unit) obj2, (CoroutineContext) obj3);
        }
    }
}
