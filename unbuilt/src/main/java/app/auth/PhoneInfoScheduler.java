/*
 * Schedules one PhoneInfoFailedTask per call on a shared single-thread scheduler, to run once
 * after timeoutMillis. shutdown stops the scheduler and drops pending tasks. The next schedule
 * call replaces a shut-down or null executor, and since both methods are synchronized on the
 * class, that swap cannot interleave with a shutdown.
 */
package app.auth;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调用获取手机号信息接口超时
 */
public abstract class PhoneInfoScheduler {

    public static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public static synchronized void schedulePhoneInfoFailed(
        Context context,
        long timeoutMillis,
        int operatorType,
        GetPhoneInfoCallbacks callbacks,
        long startTime,
        long endTime,
        long duration) {
        ExecutorService scheduler = executor;
        // After shutdown, the next call gets a fresh executor instead of having its task rejected
        // by the stopped one.
        if (scheduler == null || scheduler.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        executor.schedule(
            new PhoneInfoFailedTask(context, timeoutMillis, operatorType, callbacks, startTime, endTime, duration),
            timeoutMillis,
            TimeUnit.MILLISECONDS);
    }
}
