package app.ui.listeners;

import android.animation.ValueAnimator;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener that passes the animated int value to the activity's {@code C} method.
 */
public class ScreenOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public ScreenOffsetUpdateListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires upon each animation frame.
     *
     * @param animation Updating animation
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an Integer-valued animator, such as one built with ofInt. A float
        // animator throws ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        activity.C(value);
    }
}
