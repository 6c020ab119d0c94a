/*
 * A Runnable that, when executed, passes its stored Context to
 * AuthPrefetcher.getInstance().prefetch.
 */
package app.auth;

import android.content.Context;

public final class ContextInitTask implements Runnable {
    public final Context context;

    public ContextInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AuthPrefetcher.getInstance().prefetch(context);
    }
}
