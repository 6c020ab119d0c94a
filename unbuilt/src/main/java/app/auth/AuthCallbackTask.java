/*
 * Carries one fixed authentication result and, when run, delivers it to each listener registered
 * on the session. Each delivery is logged and reported, and the session's listener list is cleared
 * afterwards. Every field is set at construction and passed unchanged to the report call.
 */
package app.auth;

import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;

import java.util.Iterator;

public final class AuthCallbackTask  implements Runnable {
    public final AuthSession2 session;
    public final int code;
    public final String operator;
    public final String result;
    public final int networkType;
    public final String token;
    public final int retryCount;
    public final int statusCode;
    public final long timestamp;
    public final long duration;
    public final long deadline;

    public  AuthCallbackTask(int code, int networkType, int retryCount, int statusCode, long timestamp,
                             long duration, long deadline, String operator, String result, String token, AuthSession2 session)
    {
        this.session=session;
        this.code=code;
        this.operator = operator;
        this.result = result;
        this.networkType=networkType;
        this.token=token;
        this.retryCount=retryCount;
        this.statusCode=statusCode;
        this.timestamp = timestamp;
        this.duration = duration;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        try {
            // Listeners are cleared only after the loop, so each one present at the start is
            // notified once. An exception from any listener skips the remaining ones and the
            // clear.
            Iterator iterator = session.listeners.iterator();
            boolean isRepeat=false;
            while( iterator.hasNext()) {
                AuthenticationExecuteListener authenticationExecuteListener = (AuthenticationExecuteListener)iterator.next();
                AuthLogger.log("ProcessFenroNiaLogger","getAuthTokenCallBack code",code,"processName","operator",operator,"result",result);
                authenticationExecuteListener.authenticationRespond(code, result);
                // With two listeners, the size check is true on the first pass, so both reports
                // carry isRepeat true. A single listener reports false.
                if(session.listeners.size() > 1){
                    isRepeat=true;
                }
                ReportManager.getInstance().report(code,networkType,result,this.token,operator,11,retryCount,statusCode,
                        timestamp, duration, deadline,isRepeat,1);
            }

           // Clearing stops a later run on the same session from notifying these listeners again.
           session. listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
            AuthLogger.logError("ExceptionFenroNiaLogger", "getAuthTokenCallBack Exception", e);
        }
    }
}
