/*
 * Packs a deferred action into a Runnable. The constructor stores a target object and an integer
 * selector, and run() casts the target to the type that selector expects and invokes the matching
 * call on it. Many unrelated callbacks can share this one class because the selector alone picks
 * the branch. The caller must pair each selector with a target of the right type, or run() fails
 * with ClassCastException. Both fields are final, so an instance performs the same action each
 * time it runs.
 */
package androidx.compose.material.ripple;

import android.app.Activity;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;

import app.auth.AuthLogger;
import app.auth.ExecutorActivityListener;
import app.auth.ReportManager;

import com.airbnb.lottie.d0_2;
import com.airbnb.lottie.n0_2;
import com.byazt.core.Worker;
import com.byazt.event.Event;
import com.byazt.event.EventDispatcher;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.sg.meldario.impl.TryActivity;
import com.therouter.flow.Digraph;
import com.therouter.history.History;
import com.therouter.history.HistoryRecorder;
import com.therouter.router.action.ActionManager;
import com.therouter.router.action.interceptor.ActionInterceptor;

import layer.ProgressLayer;

import resource.ResourceHandle;

import screen.OrientationHelper;

import tasks.CallCounter;
import tasks.DelayedAction;
import tasks.PendingAction;
import tasks.QueuedAction;

import util.IoUtils;

import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function0;

import okio.Source;

/** Runnable that runs one of several callbacks, chosen by {@link #a}, on the object {@link #b}. */
public final class a_2 implements Runnable {
    /**
     * Values 0 to 27 pick a specific branch, and any other value falls to the default, which
     * dispatches the target as an Event.
     */
    public final int a;
    /**
     * Holds the target that is handed to the chosen branch, and its runtime type must match the
     * type that branch casts to.
     */
    public final Object b;

    /**
     * Note the argument order, target first and selector second: new a_2(future, 15) cancels that
     * future when run.
     */
    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                RippleHostView.a((RippleHostView) this.b);
                return;
            case 1:
                Actual_androidKt.a((Function0) this.b);
                return;
            case 2:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.b);
                return;
            case 3:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.b);
                return;
            case 4:
                Carousel.a((Carousel) this.b);
                return;
            case 5:
                DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) this.b);
                return;
            case 6:
                CompositingVideoSinkProvider.a((CompositingVideoSinkProvider) this.b);
                return;
            case 7:
                // Cases 7 to 9 each close a different kind of resource through
                // IoUtils.closeQuietly, and the cast chooses the overload.
                IoUtils.closeQuietly((ResourceHandle) this.b);
                return;
            case 8:
                IoUtils.closeQuietly((Source) this.b);
                return;
            case 9:
                IoUtils.closeQuietly((InputStream) this.b);
                return;
            case 10:
                // Sets the layer's progress from the drawable's current absolute animated value
                // while a permit from the drawable's semaphore Q is held.
                d0_2 drawable = (d0_2) this.b;
                Semaphore semaphore = drawable.Q;
                ProgressLayer layer = drawable.r;
                // With no layer r there is nothing to update, so the branch returns without
                // touching the semaphore.
                if (layer != null) {
                    try {
                        semaphore.acquire();
                        layer.setProgress(drawable.b.getAnimatedValueAbsolute());
                    } catch (InterruptedException ignored) {
                        // If the thread is interrupted while waiting, no permit was acquired, so
                        // none is released, and the interrupt flag is restored for callers further
                        // up.
                        Thread.currentThread().interrupt();
                        return;
                    } catch (Throwable throwable) {
                        // Any other failure releases the permit before rethrowing, so a throwing
                        // setProgress does not leave the semaphore short a permit.
                        semaphore.release();
                        throw throwable;
                    }
                    // On the normal path, releases the single permit taken above.
                    semaphore.release();
                    return;
                }
                return;
            case 11:
                n0_2 task = (n0_2) this.b;
                Executor executor = n0_2.EXECUTOR;
                task.a();
                return;
            case 12:
                MaterialButton.a((MaterialButton) this.b);
                return;
            case 13:
                CarouselLayoutManager.a((CarouselLayoutManager) this.b);
                return;
            case 14:
                ((MaterialBackOrchestrator) this.b).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 15:
                ((Future) this.b).cancel(false);
                return;
            case 16:
                TryActivity.showKeyboard((TryActivity) this.b);
                return;
            case 17:
                HistoryRecorder.a((History) this.b);
                return;
            case 18:
                ActionManager.c((ActionInterceptor) this.b);
                return;
            case 19:
                ((PendingAction) this.b).perform();
                return;
            case 20:
                ((DelayedAction) this.b).perform();
                return;
            case 21:
                ((CallCounter) this.b).count++;
                return;
            case 22:
                OrientationHelper.unlockActivityOrientation((Activity) this.b);
                return;
            case 23:
                ((QueuedAction) this.b).perform();
                return;
            case 24:
                Digraph.a((Digraph) this.b);
                return;
            case 25:
                Worker.process((Worker) this.b);
                return;
            case 26:
                ((ReportManager) this.b).report();
                return;
            case 27:
                ExecutorActivityListener executorActivityListener = (ExecutorActivityListener) this.b;
                // The getClass() call has no effect beyond throwing NullPointerException if the
                // target is null.
                executorActivityListener.getClass();
                // Logs the background transition under a fixed tag before the report is delegated
                // to the listener's owner.
                AuthLogger.log("ActivityLifecycleFenroNiaLogger", "onApplicationEnterBackground");
                executorActivityListener.owner.report();
                return;
            default:
                // Any selector outside 0 to 27, negatives included, lands here and treats the
                // target as an Event.
                EventDispatcher.dispatch((Event) this.b);
                return;
        }
    }
}
