/*
 * Runs the shared prefetcher's prefetch with the context captured at construction, so the work can
 * be handed to an executor.
 */
package app.auth;

import android.content.Context;

public final class ContextInitTask2 implements Runnable {
    public final Context context;

    public ContextInitTask2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 执行预拉取
        AuthPrefetcher.getInstance().prefetch(context);
    }
}
