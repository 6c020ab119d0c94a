package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.aw.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Animator listener that updates the state flags, hides the hint view and calls
 * {@code F(0f)} on the seven-screen activity.
 * <p>
 * This class assumes `TTSevenScreenWebPageActivity` class has publicly accessible
 * `W` view and `G`, `H`, `O` variables.
 */
public class ScreenResetAnimListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public ScreenResetAnimListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * @param animation Finished animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Unlike ShowHintAnimListener, this leaves F unchanged, sets G, and resets O to 0 instead
        // of copying I.
        activity.G = true;
        activity.H = false;
        activity.O = 0f;
        BottomGradientHintView hintView = activity.W;
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        // F(0f) runs last, after O is zeroed and W is hidden. A null W still reaches this call.
        activity.F(0f);
    }
}
