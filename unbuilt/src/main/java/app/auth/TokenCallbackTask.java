/*
 * Delivers a login token result to every login listener in the session, reporting once per
 * listener, then clears the list. Before any listener runs, it stops the token timeout scheduler
 * and releases the shared session instance, so the timeout path is stopped before listeners hear
 * the result.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

public final class TokenCallbackTask implements Runnable {
    public final AuthSession2 session;
    public final int code;
    public final String result;
    public final String operator;
    public final int operatorType;
    public final String appId;
    public final int flag;
    public final int status;
    public final long timeStart;
    public final long timeEnd;
    public final long timeCost;

    public TokenCallbackTask(int code, int operatorType, int flag, int status,
                      long timeStart, long timeEnd, long timeCost,
                      String result, String operator, String appId,
                      AuthSession2 session) {
        this.session = session;
        this.code = code;
        this.result = result;
        this.operator = operator;
        this.operatorType = operatorType;
        this.appId = appId;
        this.flag = flag;
        this.status = status;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.timeCost = timeCost;
    }

    @Override
    public void run() {
        try {
            TokenTimeoutScheduler.shutdown();
            AuthSession2.getInstance().release();

            for (LoginAuthListener listener : session.loginListeners) {
                AuthLogger.log("ProcessFenroNiaLogger", "getLoginTokenCallBack code", code, "processName", "result", result, "operator", operator);
                listener.getLoginTokenStatus(code, result);
                // 上报
                boolean hasSecondRequest = session.loginListeners.size() > 1;
                ReportManager.getInstance().report(code, operatorType, result, appId, operator,
                        4, flag, status, timeStart, timeEnd, timeCost,
                        hasSecondRequest, session.loginListeners.size());
            }
            // Skipped if any listener throws; the exception is then logged and the remaining
            // listeners are not notified.
            session.loginListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
            AuthLogger.error("ExceptionFenroNiaLogger", "getLoginTokenCallBack Exception", e);
        }
    }
}
