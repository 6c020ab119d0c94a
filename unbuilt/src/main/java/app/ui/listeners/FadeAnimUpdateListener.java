package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener that applies the animated alpha to helper views.
 * <p>
 * This class assumes `TTSevenScreenWebPageActivity` class has publicly accessible
 * `L`, `W` view variables.
 */
public class FadeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public FadeAnimUpdateListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires upon each animation frame.
     *
     * @param animation Updating animation
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to float, so the animator must produce Float values. An int
        // animator throws ClassCastException.
        View helperView = activity.L;
        if (helperView != null) {
            helperView.setAlpha((float) animation.getAnimatedValue());
        }
        // L and W are re-read every frame and each is skipped while null, so either view can be
        // absent.
        View hintView = activity.W;
        if (hintView != null) {
            hintView.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
