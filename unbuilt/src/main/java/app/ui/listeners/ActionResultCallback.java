package app.ui.listeners;

import com.byazt.ja.gv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback passing its result to {@code gv} and finishing the delegate activity.
 */
public class ActionResultCallback extends com.byazt.lm.r {

    public final TTDelegateActivity activity;
    public final String tag;

    /**
     * @param activity Delegate activity
     * @param tag      Tag passed to the gv calls
     */
    public ActionResultCallback(TTDelegateActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * @param label Label passed along with the tag
     */
    @Override
    public void yn(String label) {
        // The tag always goes first. Without a label the one-argument gv.yn overload is used.
        gv.yn(tag, label);
        // Both overloads finish the activity after reporting.
        activity.finish();
    }

    @Override
    public void yn() {
        gv.yn(tag);
        activity.finish();
    }
}
