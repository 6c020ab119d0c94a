/*
 * On every frame, unboxes the animator's current value as an int and passes it straight to the
 * activity's C method, so the animator must be int-valued.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public class ScreenOffsetUpdateListenerB implements ValueAnimator.AnimatorUpdateListener {

    public final TTSevenScreenWebPageActivity activity;

    public ScreenOffsetUpdateListenerB(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        activity.C(value);
    }
}
