/*
 * A Runnable that initializes the SDK for the request's context and then branches on the shared
 * init status. On success it starts auth through the AuthRequest singleton. On failure it either
 * reports an account-disabled error straight to the request's callbacks or hands off to
 * AuthFallbackHandler. Any exception is routed to notifyStartFailure with the same timings.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;

public final class AuthStartTask implements Runnable {
    public final AuthRequest session;
    public final long startTime;
    public final long fetchTime;
    public final long dispatchTime;

    /**
     * The arguments come in the order start, dispatch, fetch, which differs from the order the
     * fields are declared in.
     */
    public AuthStartTask(AuthRequest session, long startTime, long dispatchTime, long fetchTime) {
        this.session = session;
        this.startTime = startTime;
        this.dispatchTime = dispatchTime;
        this.fetchTime = fetchTime;
    }

    @Override
    public void run() {
        AuthRequest request = this.session;

        try {
            // Initialization has to run first, because the status it leaves in
            // AuthState.initStatus is read right after.
            SdkInitializer.initialize(request.context);
            AuthLogger.log("ProcessFenroNiaLogger", "authStart processName", 11, "INIT_STATUS", AuthState.initStatus.get());
            if (AuthState.initStatus.get() == AuthState.statusFailed) {
                // A disabled account is reported straight to the callbacks
                int accountState = ConfigReader.getInt(request.context, "cl_jm_a6", CodeConstants.defaultFlag);
                if (CodeConstants.disabledFlag == accountState) {
                    // Clears a static flag shared by all requests, not just this one.
                    AuthState.authAllowed = false;
                    AuthCallbacks callbacks = request.callbacks;
                    AuthErrorCode errorCode = AuthErrorCode.ACCOUNT_DISABLED_CODE;
                    callbacks.authFailed(errorCode.getCode(), errorCode.getInnerCode(), errorCode.getMessage(), errorCode.getInnerDesc(), 11, DeviceInfoProvider.getInstance().getDeviceInfo(request.context), this.startTime, this.dispatchTime, this.fetchTime);
                    return;
                }

                // Init failed but the account is not disabled, so the fallback handler takes over.
                AuthFallbackHandler.getInstance().handle(11, this.startTime, this.dispatchTime);
                return;
            }

            AuthRequest.getInstance().startAuth(this.startTime, this.dispatchTime, this.fetchTime);
        } catch (Exception e) {
            request.notifyStartFailure(DeviceInfoProvider.getInstance().getDeviceInfo(request.context),
                    "authStart Exception" + e, this.startTime, this.dispatchTime, this.fetchTime);
        }
    }
}
