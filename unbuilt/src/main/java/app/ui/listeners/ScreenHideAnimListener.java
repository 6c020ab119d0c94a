package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener that clears the state flags and finishes the seven-screen activity.
 */
public class ScreenHideAnimListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public ScreenHideAnimListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * @param animation Finished animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing F before finishing makes ScreenGestureListener ignore gestures arriving while
        // the activity closes. G, set by ScreenResetAnimListener, is cleared too.
        activity.F = false;
        activity.G = false;
        activity.H = false;
        activity.finish();
    }
}
