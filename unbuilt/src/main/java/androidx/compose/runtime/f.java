/*
 * Binds an object to a Function1 so that one class can stand for several different one-argument
 * callbacks. The constructor stores the bound object and a selector, and invoke() passes the bound
 * object plus the call's argument to the static method that the selector picks. Each value is cast
 * to that method's parameter types. The method's result is returned unchanged, and a mismatched
 * bound object or argument type fails with ClassCastException.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

/** Function that forwards to one of several functions, chosen by {@link #a}, bound to {@link #b}. */
public final class f implements Function1 {
    /**
     * Values 0 to 9 choose a specific branch, and anything else uses the generic
     * SnapshotMutableStateImpl branch.
     */
    public final int a;
    public final Object b;

    /**
     * The target comes first and the selector second: new f(state, 8) builds a function that hands
     * each Integer argument, together with that state, to SnapshotMutableIntStateImpl.c.
     */
    public f(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) obj);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((MutableScatterSet) this.b, obj);
            case 2:
                return ComposerImpl.c(this.b, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) obj);
            case 4:
                return Recomposer.a((ControlledComposition) this.b, obj);
            case 5:
                return Recomposer.g((Recomposer) this.b, (Throwable) obj);
            case 6:
                // Cases 6 to 9 differ only in boxed value type, Double, Float, Integer and Long,
                // and each is paired with the state class of the same kind.
                return SnapshotMutableDoubleStateImpl.c((SnapshotMutableDoubleStateImpl) this.b, (Double) obj);
            case 7:
                return SnapshotMutableFloatStateImpl.c((SnapshotMutableFloatStateImpl) this.b, (Float) obj);
            case 8:
                return SnapshotMutableIntStateImpl.c((SnapshotMutableIntStateImpl) this.b, (Integer) obj);
            case 9:
                return SnapshotMutableLongStateImpl.c((SnapshotMutableLongStateImpl) this.b, (Long) obj);
            default:
                // This fallback accepts any argument type, unlike the typed branches above.
                return SnapshotMutableStateImpl.c((SnapshotMutableStateImpl) this.b, obj);
        }
    }
}
