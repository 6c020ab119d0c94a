/*
 * Routes the yn(int) callback by the native page activity's intent. When is_replace_dialog is set
 * and the static P still holds a live object, it notifies that object and clears P. Otherwise it
 * copies every extra into an intent for the video or plain web page activity and starts it. Either
 * way the native page activity then finishes.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.byazt.di.pb;
import com.byazt.icg.dh;
import com.byazt.icg.za;
import com.byazt.ja.oq;
import com.byazt.zwu.yn;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

/**
 * Either notifies the replaced dialog or opens the matching web page activity,
 * then finishes the native page activity.
 */
public class NativePageRedirectListener implements yn {

    public final TTNativePageActivity activity;

    public NativePageRedirectListener(TTNativePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void yn(int ignored) {
        Intent oldIntent = activity.getIntent();
        // With no intent there is nothing to route, so it returns early and the activity is not
        // finished here.
        if (oldIntent == null) {
            return;
        }
        if (oldIntent.getBooleanExtra("is_replace_dialog", false)
                && TTNativePageActivity.P != null
                && TTNativePageActivity.P.get() != null) {
            ((com.byazt.tiq.u) TTNativePageActivity.P.get()).yn(false);
            ((com.byazt.tiq.u) TTNativePageActivity.P.get()).yn(oq.li(activity.uv_2), false);
            // Clearing the static P makes later calls take the web page branch unless P is set
            // again.
            TTNativePageActivity.P = null;
        } else {
            Intent newIntent;
            if (pb.ja(activity.uv_2) && oq.tv(activity.uv_2)) {
                newIntent = new Intent(activity, TTVideoWebPageActivity.class);
            } else {
                newIntent = new Intent(activity, TTWebPageActivity.class);
            }
            newIntent.putExtras(oldIntent);
            try {
                dh.yn(activity.l_3, newIntent, null);
            } catch (Throwable t) {
                za.dh("TTNativePageActivity", t);
            }
        }
        activity.finish();
    }

    @Override
    public void yn(View ignored) {
    }
}
