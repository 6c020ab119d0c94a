/*
 * When run, delivers a timeout failure to the phone-info callbacks. It uses the fixed
 * TIME_OUT_CODE error together with the timeout, operator type and three time values captured at
 * construction. PhoneInfoScheduler creates one of these per call and runs it after timeoutMillis.
 */
package app.auth;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoCallbacks;

/**
 * 手机号信息超时处理
 */
public final class PhoneInfoFailedTask implements Runnable {

    public final long duration;
    public final long startTime;
    public final long endTime;
    public final int operatorType;
    public final long timeoutMillis;
    public final Context context;
    public final GetPhoneInfoCallbacks callbacks;

    public PhoneInfoFailedTask(
        Context context,
        long timeoutMillis,
        int operatorType,
        GetPhoneInfoCallbacks callbacks,
        long startTime,
        long endTime,
        long duration) {
        this.callbacks = callbacks;
        this.timeoutMillis = timeoutMillis;
        this.operatorType = operatorType;
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public void run() {
        AuthErrorCode errorCode = AuthErrorCode.TIME_OUT_CODE;
        // The detail text is the error's message prefix followed directly by the timeout, e.g.
        // 3000 appends "3000". Device info is looked up when the task runs, not when it is
        // scheduled.
        callbacks.getPhoneInfoFailed(
            errorCode.getCode(),
            errorCode.getSubCode(),
            errorCode.getMessage(),
            errorCode.getMessagePrefix() + timeoutMillis,
            operatorType,
            DeviceInfoProvider.getInstance().getDeviceInfo(context),
            startTime,
            endTime,
            duration);
    }
}
