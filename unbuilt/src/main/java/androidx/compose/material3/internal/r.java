package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable lambda that forwards to one of two functions, chosen by {@link #a}. */
public final class r implements Function2 {
    public final int a;
    public final long b;
    public final Object d;
    public final int c;

    public r(long j, Function2 function2, int i) {
        this.a = 0;
        this.b = j;
        this.d = function2;
        this.c = i;
    }

    public r(FloatProducer floatProducer, long j, int i) {
        this.a = 1;
        this.d = floatProducer;
        this.b = j;
        this.c = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                Function2 function2 = (Function2) this.d;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return TextFieldImplKt.d(this.b, function2, this.c, composer, intValue);
            default:
                FloatProducer floatProducer = (FloatProducer) this.d;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PullToRefreshKt.d(floatProducer, this.b, this.c, composer2, intValue2);
        }
    }
}
