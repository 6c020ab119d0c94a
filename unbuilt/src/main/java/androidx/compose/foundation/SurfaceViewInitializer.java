/*
 * Captures a long, an int and two booleans, and applies them to a SurfaceView through one call
 * each time it is invoked with that view.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public final class SurfaceViewInitializer implements Function1 {

    public final long key;

    public final boolean enabled;

    public final int mode;

    public final boolean opaque;

    /**
     * Takes mode before enabled, while invoke passes enabled before mode, so a caller must follow
     * this constructor's order.
     */
    public SurfaceViewInitializer(long key, int mode, boolean enabled, boolean opaque) {
        this.key = key;
        this.enabled = enabled;
        this.mode = mode;
        this.opaque = opaque;
    }

    @Override
    public final Object invoke(Object view) {
        // The argument must be a SurfaceView or null, otherwise the cast throws a
        // ClassCastException.
        return AndroidExternalSurface_androidKt.d(this.key, this.enabled, this.mode, this.opaque, (SurfaceView) view);
    }
}
