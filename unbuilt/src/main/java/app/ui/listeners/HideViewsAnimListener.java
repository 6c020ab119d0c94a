/*
 * When an animation ends, takes the activity's L view and W hint view out of the layout by setting
 * each to GONE, skipping whichever is null at that moment.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.aw.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener for hiding helper views.
 */
public class HideViewsAnimListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public HideViewsAnimListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * @param animation Finished animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The field is read when the animation ends, not when the listener is built, so views set
        // or cleared in between are handled.
        if (activity.L != null) {
            activity.L.setVisibility(View.GONE);
        }
        BottomGradientHintView hintView = activity.W;
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }
}
