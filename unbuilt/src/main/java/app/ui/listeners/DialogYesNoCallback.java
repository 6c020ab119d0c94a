package app.ui.listeners;

import android.app.Dialog;

import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Callback for yes/no action choices from [com.byazt.hs.s].
 */
public class DialogYesNoCallback implements com.byazt.hs.s.yn {

    public final TTDelegateActivity activity;
    public final String label;

    /**
     * @param activity Delegate activity
     * @param label    Label passed to the tv calls
     */
    public DialogYesNoCallback(TTDelegateActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void onClickNo(Dialog dialog) {
        // No reports through tv.ja and yes through tv.dh. Either way the activity finishes
        // afterwards, and neither action touches the dialog itself.
        tv.ja(label);
        activity.finish();
    }

    /**
     * @param dialog Clicked dialog
     */
    @Override
    public void onClickYes(Dialog dialog) {
        tv.dh(label);
        activity.finish();
    }
}
