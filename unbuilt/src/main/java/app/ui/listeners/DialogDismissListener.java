package app.ui.listeners;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback for dismissing dialog and finishing delegate activity.
 */
public class DialogDismissListener implements com.byazt.hs.u.yn {

    public final TTDelegateActivity activity;

    /**
     * @param activity Delegate activity
     */
    public DialogDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void yn(Dialog dialog) {
        // The dialog argument is ignored. Only the activity's own e dialog is dismissed, and the
        // activity finishes only when e is set.
        Dialog legacyDialog = activity.e;
        if (legacyDialog != null) {
            legacyDialog.dismiss();
            activity.finish();
        }
    }
}
