package app.ui.listeners;

import android.content.DialogInterface;

import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Listener for finishing delegate activity when the dialog is canceled.
 */
public class CancelFinishListener implements DialogInterface.OnCancelListener {

    public final TTDelegateActivity activity;
    public final String label;

    /**
     * @param activity Delegate activity
     * @param label    Label passed to the tv call
     */
    public CancelFinishListener(TTDelegateActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    /**
     * @param dialog Canceled dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as a back press or outside touch, reports through tv.u like the dialog
        // callbacks' dh action, then finishes the activity.
        tv.u(label);
        activity.finish();
    }
}
