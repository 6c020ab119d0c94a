/*
 * Handles the text reply of a request on behalf of a ReportManager, parsing it as JSON and
 * checking its r1 code. With retry set, a success may use up one limiter slot and schedule another
 * attempt, and every failure notifies the controller. Without retry, failures are only logged or
 * ignored. On a transport error, the first failure on the controller sends one follow-up report,
 * and later failures fall back to notifyFailure.
 */
package app.auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener extends TextResponseHandler {

    public final ReportManager controller;
    public final boolean retry;
    public final JSONObject params;
    public final String traceId;

    public LoginResponseListener(ReportManager controller, boolean retry, JSONObject params, String traceId) {
        this.controller = controller;
        this.retry = retry;
        this.params = params;
        this.traceId = traceId;
    }


    @Override
    public void onTextReceived(String body) {
        ReportManager controller = this.controller;
        boolean retry = this.retry;
        try {
            AuthLogger.info("NetworkFenroNiaLogger", "onSuccess", body);
            // An empty body counts as a failure, but only a retrying request reports it.
            if (AuthErrorMessage.isEmpty(body)) {
                if (retry) {
                    controller.notifyFailure();
                }
                return;
            }

            JSONObject objRoot = new JSONObject(body);
            // optInt gives 0 when r1 is missing or not numeric, so a reply with no r1 takes the
            // success branch.
            int rc = objRoot.optInt("r1");
            if (rc == 0) {
                if (retry) {
                    RequestLimiter limiter = controller.limiter;
                    if (limiter != null) {
                        // Passes whatever acquire returns straight back to release, then lowers
                        // remaining by one. With no limiter, remaining is left unchanged.
                        limiter.release(limiter.acquire());
                        controller.remaining--;
                    }

                    if (controller.remaining > 0) {
                        int retryCount = controller.retryCount;
                        // Retries stop at ten. A retryCount of 9 becomes 10 and schedules one more
                        // retry; at 10 nothing is scheduled, but handleResponse still runs.
                        if (retryCount < 10) {
                            retryCount++;
                            controller.retryCount = retryCount;
                            controller.scheduleRetry();
                        }
                    }
                }
                // Runs on every r1 of 0, whether or not retry is set, after any retry has been
                // scheduled.
                controller.handleResponse(objRoot);
            }
            else if (retry) {
                controller.notifyFailure();
            }
        } catch (JSONException e) {
            AuthLogger.error("NetworkFenroNiaLogger", "Response parsing failed", e);
            if (retry) {
                controller.notifyFailure();
            }
        }
    }


    @Override
    public void onError(String exception, String code) {
        ReportManager controller = this.controller;
        JSONObject params = this.params;
        String traceId = this.traceId;

        try {
            AuthLogger.info("NetworkFenroNiaLogger", "onFailure", exception, code);
            // The flag lives on the controller, so only the first error among the listeners
            // sharing it sends the report. Setting it before reporting keeps later errors out of
            // this branch.
            boolean failureReported = controller.failureReported;
            boolean retry = this.retry;
            try {
                if (!failureReported) {
                    controller.failureReported = true;
                    HttpRequest request = new HttpRequest("https://sylogs.cl2009.com/log/fdr/v3", controller.context);
                    // Forwards this request's params, retry flag and traceId unchanged.
                    controller.report(request, params, retry, traceId);
                } else if (retry) {
                    controller.notifyFailure();
                }
            } catch (Exception e) {
                AuthLogger.error("NetworkFenroNiaLogger", "Failure handling failed", e);
            }
        } catch (Exception e) {
            AuthLogger.error("NetworkFenroNiaLogger", "Failure handling failed", e);
        }
    }
}
