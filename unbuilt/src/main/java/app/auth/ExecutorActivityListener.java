/*
 * For each bound activity, builds one task around this listener and hands it to the executor that
 * the owning report manager supplies; the activity itself is not passed along.
 */
package app.auth;

import android.app.Activity;

import androidx.compose.material.ripple.a_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorActivityListener implements ActivityBinder {

    public final ReportManager owner;

    public ExecutorActivityListener(ReportManager owner) {
        this.owner = owner;
    }

    @Override
    public void bindActivity(Activity activity) {
        ExecutorService executor = owner.getExecutor();
        a_2 runnable = new a_2(this, 27);
        ((ThreadPoolExecutor) executor).execute(runnable);
    }
}
