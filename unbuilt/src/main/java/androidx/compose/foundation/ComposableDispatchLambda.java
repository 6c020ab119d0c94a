/*
 * Captures a modifier, a long, a boolean, two ints and two objects, and on invoke forwards them
 * with the composer and an int flag to one of two composable targets. Only the two constructors
 * set selector, and each fixes both the selector and the runtime types it stores: 0 goes with a
 * float array and a Function1, and 1 goes with two strings. So the casts in invoke always match
 * the constructor that was used.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {

    public final int selector;

    public final Modifier modifier;

    /**
     * Declared as Serializable so that one field can hold either the String or the float array,
     * since Java arrays are Serializable.
     */
    public final Serializable payload;

    /**
     * Holds either the String label or the Function1 callback, depending on the constructor.
     */
    public final Object label;

    public final long timestamp;

    public final boolean enabled;

    public final int flags;

    public final int extra;

    public ComposableDispatchLambda(Modifier modifier, String payload, String label, long timestamp, boolean enabled, int flags, int extra) {
        this.selector = 1;
        this.modifier = modifier;
        this.payload = payload;
        this.label = label;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Parameter order differs from the String constructor's, but invoke's case 0 passes modifier,
     * enabled, timestamp, values and callback in the order this constructor receives them.
     */
    public ComposableDispatchLambda(Modifier modifier, boolean enabled, long timestamp, float[] values, Function1 callback, int flags, int extra) {
        this.selector = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.payload = values;
        this.label = callback;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {

        switch (this.selector) {
            case 0:
                return AndroidExternalSurface_androidKt.h(this.modifier, this.enabled, this.timestamp, (float[]) this.payload, (Function1) this.label, this.flags, this.extra, (Composer) composer, ((Integer) updateFlags).intValue());
            // Only selector 1 reaches this branch, because no constructor stores any other value.
            default:
                return ContentAnalysisComponentKt.recomposeContentAnalysis(this.modifier, (String) this.payload, (String) this.label, this.timestamp, this.enabled, this.flags, this.extra, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
