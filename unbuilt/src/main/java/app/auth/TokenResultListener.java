/*
 * Turns the SDK's token callback into a result on the shared AuthHelper. The JSON reply is checked
 * in order: a missing reply, then a non-success code or absent token key, then an empty token.
 * Each failure goes to AuthHelper.notifyFailure and returns. On success it joins the helper's
 * appId and appKey with an operator-chosen prefix and the token, then passes that and the helper's
 * timing fields to AuthHelper.notifySuccess.
 */
package app.auth;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public final class TokenResultListener implements GenTokenListener {
    public final AuthHelper authHelper;

    public TokenResultListener(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onGetTokenComplete(int code, JSONObject jsonObject) {
        AuthHelper helper = authHelper;

        try {
            SmartAuthLogger.info("LogInfoFenroNiaLogger", "cm onGetTokenComplete", new Object[]{jsonObject, code});
            if (jsonObject == null) {
                AuthHelper.notifyFailure(helper, -1, null, "auth response isEmpty");
                return;
            }

            // optInt yields 0 when resultCode is absent, so such replies fail the check below.
            int nativeCode = jsonObject.optInt("resultCode");
            String desc = jsonObject.optString("desc");
            String respTrace = jsonObject.optString("traceId");
            if (!jsonObject.has("token") || nativeCode != 103000) {
                AuthHelper.notifyFailure(helper, nativeCode, desc, respTrace);
                return;
            }

            String token = jsonObject.optString("token");
            if (StringUtils.isEmpty(token)) {
                AuthHelper.notifyFailure(helper, nativeCode, desc, "token is empty" + respTrace);
                return;
            }

            String reqTrace = helper.operator;
            String operator = helper.operator;
            // Operator-specific prefix placed before the token
            String scopePrefix;
            // A null operator makes this String switch throw, which the catch reports; any
            // unlisted operator gets "m,".
            switch (operator) {
                case "CTCC":
                    scopePrefix = "t,";
                    break;
                case "CUCC":
                    scopePrefix = "u,";
                    break;
                case "CMHK":
                    scopePrefix = AuthConstants.authPrefix;
                    break;
                default:
                    scopePrefix = "m,";
                    break;
            }

            // With appId "A", appKey "K", operator "CUCC" and token "T", the credential is
            // "AK,u,T".
            AuthHelper.notifySuccess(
                    helper,
                    reqTrace,
                    helper.appId + helper.appKey + "," + scopePrefix + token,
                    "",
                    helper.startTime,
                    helper.endTime,
                    helper.timeout
            );
        } catch (Exception e) {
            // Keeps exceptions from leaving the callback, reporting them with the operator and the
            // helper's timing values.
            helper.reportError(
                    helper.operator,
                    "mCMCCAuth onGetTokenComplete Exception" + e,
                    helper.startTime,
                    helper.endTime,
                    helper.timeout
            );
        }
    }
}
