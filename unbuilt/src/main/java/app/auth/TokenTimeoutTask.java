/*
 * When run, reports a login timeout to LoginAuthCallbacks. It uses the fixed TIME_OUT_CODE error
 * plus the app id, the timeout and the three timestamps captured at construction. All of its
 * fields are final and nothing is computed until run.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.LoginAuthCallbacks;

/**
 * 登录接口超时处理
 */
public final class TokenTimeoutTask implements Runnable {

    public final LoginAuthCallbacks callbacks;
    public final long timeoutMillis;
    public final String appId;
    public final long startTime;
    public final long sendTime;
    public final long endTime;

    public TokenTimeoutTask(String appId, long timeoutMillis, LoginAuthCallbacks callbacks,
                     long startTime, long sendTime, long endTime) {
        this.callbacks = callbacks;
        this.timeoutMillis = timeoutMillis;
        this.appId = appId;
        this.startTime = startTime;
        this.sendTime = sendTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        AuthErrorCode errorCode = AuthErrorCode.TIME_OUT_CODE;
        // The detail text is the error's message prefix followed directly by the timeout, e.g.
        // 5000 appends "5000". The appId and the start, send and end times are passed through
        // unchanged.
        callbacks.getTokenFailed(
            errorCode.getCode(),
            errorCode.getSubCode(),
            errorCode.getMessage(),
            errorCode.getMessagePrefix() + timeoutMillis,
            appId,
            startTime,
            sendTime,
            endTime);
    }
}
