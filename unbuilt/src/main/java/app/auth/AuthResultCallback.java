/*
 * Receives the outcome of an auth attempt, stores the status in the shared AuthState.authResult,
 * then forwards it to AuthSession2. Elapsed times are derived from uptime. Only the failure path
 * first rewrites the message through AuthErrorMessage.
 */
package app.auth;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;

public class AuthResultCallback implements AuthCallbacks {
    @Override
    public void authFailed(int code, int innerCode, String message, String innerDesc, int type, String deviceInfo, long startTime, long dispatchTime, long fetchTime) {
        String messageForAuth = AuthErrorMessage.messageForAuth(innerCode, innerDesc, message);
        // Elapsed time is now minus the passed timestamp, for example fetchTime 1000 at uptime
        // 1250 gives 250. This is meaningful only if callers took the timestamps from
        // SystemClock.uptimeMillis.
        long fetchElapsed = SystemClock.uptimeMillis() - fetchTime;
        long dispatchElapsed = SystemClock.uptimeMillis() - dispatchTime;
        // The shared status is set before the report call, so it is already updated when
        // AuthSession2 runs.
        AuthState.authResult.set(AuthState.statusFailed);
        AuthSession2.getInstance().reportAuthResult(code, innerCode, messageForAuth, innerDesc, deviceInfo, 11, AuthState.statusFailed, startTime, dispatchElapsed, fetchElapsed);
    }

    @Override
    public void authSuccessed(int code, int innerCode, String message, String innerDesc, int type, String deviceInfo, long startTime, long dispatchTime, long fetchTime) {
        long fetchElapsed = SystemClock.uptimeMillis() - fetchTime;
        long dispatchElapsed = SystemClock.uptimeMillis() - dispatchTime;
        AuthState.authResult.set(AuthState.statusSuccess);
        AuthSession2.getInstance().reportAuthResult(code, innerCode, message, innerDesc, deviceInfo, 11, AuthState.statusSuccess, startTime, dispatchElapsed, fetchElapsed);
    }
}
