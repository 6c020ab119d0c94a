package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.byazt.aw.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener that calls the hint view's {@code yn()} when the animation ends.
 */
public class HintHideAnimListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public HintHideAnimListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * @param animation Finished animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // W is read when the animation ends, not at construction, so a view set or cleared later
        // is seen. A null W skips the call.
        BottomGradientHintView hintView = activity.W;
        if (hintView != null) {
            hintView.yn();
        }
    }
}
