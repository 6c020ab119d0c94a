/*
 * Receives the token callback from the carrier SDK and turns it into a success or failure report
 * on the AuthSession it was built with. Each callback is logged first. A null result, a result
 * code other than 103000, or an empty value from the lookup on the session context all go to
 * AuthSession.notifyFailure with the session's ids, timing and timeout fields. Only a 103000 code
 * with a non-empty value reaches notifySuccess. An exception thrown along the way is routed to the
 * session's onException, so the callback does not propagate it.
 */
package app.auth;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public final class CarrierTokenListener implements GenTokenListener {

    public final AuthSession context;

    public CarrierTokenListener(final AuthSession authSession) {
        this.context = authSession;
    }

    @Override
    public void onGetTokenComplete(final int requestCode, final JSONObject jsonResult) {
        final AuthSession session = this.context;
        try {
            AuthLogger.logInfo(
                    "LogInfoFenroNiaLogger", 
                    "cm onGetTokenComplete", 
                    jsonResult, 
                    requestCode);
            
            // A null JSON carries no code, so -1 is reported, and the fixed text goes in the
            // trace-id argument position.
            if (jsonResult == null) {
                AuthSession.notifyFailure(
                        session, 
                        session.appId, 
                        session.appKey, 
                        session.startTime, 
                        session.endTime, 
                        session.timeout, 
                        -1, 
                        null, 
                        "cm response isEmpty");
                return;
            }
            
            // optInt and optString yield 0 and an empty string for absent keys, so a missing
            // resultCode fails the 103000 check.
            int resultCode = jsonResult.optInt("resultCode");
            String desc = jsonResult.optString("desc");
            String traceId = jsonResult.optString("traceId");
            
            if (resultCode != 103000) {
                AuthSession.notifyFailure(
                        session, 
                        session.appId, 
                        session.appKey, 
                        session.startTime, 
                        session.endTime, 
                        session.timeout, 
                        resultCode, 
                        desc, 
                        traceId);
            } else {
                String phone = com.cmic.gen.sdk.f.i.b(session.context);
                if (!AuthErrorMessage.isEmpty(phone)) {
                    AuthSession.notifySuccess(session, phone, resultCode);
                } else {
                    AuthSession.notifyFailure(
                            session, 
                            session.appId, 
                            session.appKey, 
                            session.startTime, 
                            session.endTime, 
                            session.timeout, 
                            resultCode, 
                            desc, 
                            traceId);
                }
            }
        } catch (Exception e) {
            session.onException(
                    "cm onGetTokenComplete Exception" + e, 
                    session.appKey, 
                    session.appId, 
                    session.startTime, 
                    session.endTime, 
                    session.timeout);
        }
    }
}
