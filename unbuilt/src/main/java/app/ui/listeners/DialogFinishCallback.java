package app.ui.listeners;

import android.app.Dialog;

import com.byazt.hs.cl;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback that finishes the delegate activity.
 */
public class DialogFinishCallback implements cl.yn {

    public final TTDelegateActivity activity;

    /**
     * @param activity Delegate activity
     */
    public DialogFinishCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void yn(Dialog dialog) {
        // Finishes whichever dialog was clicked. The dialog itself is not dismissed here.
        activity.finish();
    }
}
