package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.aw.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener for showing hint view and enabling swipe gesture.
 */
public class ShowHintAnimListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public ShowHintAnimListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * @param animation Finished animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting F and clearing H lets ScreenGestureListener pass scrolls and taps to E. O takes
        // the current value of I.
        activity.F = true;
        activity.H = false;
        activity.O = activity.I;
        // The flags are set even when W is null.
        BottomGradientHintView hintView = activity.W;
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
