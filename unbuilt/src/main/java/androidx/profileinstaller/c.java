/*
 * Packs a Context and a selector a into a Runnable so that one of four static calls can run later
 * with that context. Because run takes no arguments, the context has to be bound at construction.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.therouter.TheRouter;
import com.therouter.router.RouteMapKt;

public final class c implements Runnable {
    public final int a;
    public final Context b;

    public c(Context context, int i) {
        this.a = i;
        this.b = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.b;
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.b(context);
                break;
            case 1:
                ProfileInstallerInitializer.a(context);
                break;
            case 2:
                TheRouter.a(context);
                break;
            // Any a other than 0 to 2 runs this call.
            default:
                RouteMapKt.b(context);
                break;
        }
    }
}
