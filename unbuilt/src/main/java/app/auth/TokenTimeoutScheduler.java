/*
 * Queues one TokenTimeoutTask per call on a shared single-thread scheduled executor, to fire after
 * timeoutMillis. shutdown cancels pending tasks through shutdownNow. A later scheduleTokenTimeout
 * then builds a new executor, since a shut-down one would reject new work.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.LoginAuthCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调用登录接口超时
 */
public abstract class TokenTimeoutScheduler {

    public static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);


    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public static synchronized void scheduleTokenTimeout(
        String appId,
        long timeoutMillis,
        LoginAuthCallbacks callbacks,
        long startTime,
        long sendTime,
        long endTime) {
        ExecutorService scheduler = executor;
        if (scheduler == null || scheduler.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        // A zero or negative timeoutMillis runs the task as soon as the scheduler's thread is
        // free.
        executor.schedule(
            new TokenTimeoutTask(appId, timeoutMillis, callbacks, startTime, sendTime, endTime),
            timeoutMillis,
            TimeUnit.MILLISECONDS);
    }
}
