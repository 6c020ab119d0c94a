/*
 * Delivers a finished initialization result to every init listener held by the session, logging
 * and reporting once per listener. It then empties the list so those listeners are not called
 * again. All values are captured in the constructor so the task can run later on another thread.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.InitListener;

public final class InitCallbackTask implements Runnable {

    public final AuthSession2 session;
    public final int code;
    public final int processId;
    public final String result;
    public final String operator;
    public final int operatorType;
    public final String appId;
    public final int status;
    public final long timeStart;
    public final long timeEnd;
    public final long timeCost;

    public InitCallbackTask(int code, int processId, int operatorType, int status,
                     long timeStart, long timeEnd, long timeCost,
                     String result, String operator, String appId,
                     AuthSession2 session) {
        this.session = session;
        this.code = code;
        this.processId = processId;
        this.result = result;
        this.operator = operator;
        this.operatorType = operatorType;
        this.appId = appId;
        this.status = status;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.timeCost = timeCost;
    }

    @Override
    public void run() {
        try {
            for (InitListener listener : session.initListeners) {
                // The processId value is logged under the processName key.
                AuthLogger.log("ProcessFenroNiaLogger", "initCallBack code", code, "processName", processId, "result", result, "operator", operator);
                listener.getInitStatus(code, result);
                // 上报
                boolean hasSecondInitRequest = session.initListeners.size() > 1;
                ReportManager.getInstance().report(code, operatorType, result, appId, operator,
                        processId, 1, status, timeStart, timeEnd, timeCost,
                        hasSecondInitRequest, 1);
            }
            // 清理
            session.initListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
            AuthLogger.error("ExceptionFenroNiaLogger", "initCallBack Exception", e);
        }
    }
}
