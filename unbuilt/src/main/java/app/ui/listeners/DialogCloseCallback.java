/*
 * Finishes the delegate activity from both dh() and the three-argument yn(), ignoring the error
 * code, message key and popup flag that yn() receives.
 */
package app.ui.listeners;

import com.byazt.ele.dh;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback of [com.byazt.ele.dh] that finishes the delegate activity.
 */
public class DialogCloseCallback implements dh.yn {

    public final TTDelegateActivity activity;

    /**
     * @param activity Delegate activity
     */
    public DialogCloseCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dh() {
        activity.finish();
    }

    @Override
    public void yn(int errorCode, String messageKey, boolean popup) {
        activity.finish();
    }

    /**
     * Left empty, so this callback does not end the activity.
     */
    @Override
    public void yn() {

    }
}
