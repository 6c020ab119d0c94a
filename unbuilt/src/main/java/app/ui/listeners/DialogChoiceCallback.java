package app.ui.listeners;

import android.app.Dialog;

import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback for the button actions of [com.byazt.hs.l].
 * <p>
 * This class assumes `TTDelegateActivity` class has publicly accessible `f`
 * variable.
 */
public class DialogChoiceCallback implements com.byazt.hs.l.yn {

    public final TTDelegateActivity activity;
    public final String label;
    public final boolean closeOnConfirm;
    public final Dialog dialog;

    /**
     * @param activity       Delegate activity
     * @param label          Label passed to the tv calls
     * @param closeOnConfirm Whether to finish Activity with confirmation
     * @param dialog         Dialog shown when the activity is not finished
     */
    public DialogChoiceCallback(TTDelegateActivity activity, String label, boolean closeOnConfirm, Dialog dialog) {
        this.activity = activity;
        this.label = label;
        this.closeOnConfirm = closeOnConfirm;
        this.dialog = dialog;
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void dh(Dialog dialog) {
        // Both dh and ja (with closeOnConfirm) report through tv.u. Only yn reports through tv.dh.
        tv.u(label);
        activity.finish();
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void ja(Dialog dialog) {
        // When f is null nothing happens, and the activity is not even finished.
        Dialog legacyDialog = activity.f;
        if (legacyDialog != null) {
            if (closeOnConfirm) {
                tv.u(label);
                activity.finish();
            } else {
                // The passed dialog is shown before f is dismissed, so one replaces the other. The
                // activity stays open on this path.
                if (this.dialog != null) {
                    this.dialog.show();
                }
                legacyDialog.dismiss();
            }
        }
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void yn(Dialog dialog) {
        tv.dh(label);
        activity.finish();
    }
}
