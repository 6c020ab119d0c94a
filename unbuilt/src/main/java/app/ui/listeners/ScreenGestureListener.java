package app.ui.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Gesture listener for the seven-screen web page.
 * <p>
 * This class assumes `TTSevenScreenWebPageActivity` class has publicly accessible
 * boolean variable `F`, `H` and instance method `E`.
 */
public class ScreenGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * @param activity Seven-screen web page activity
     */
    public ScreenGestureListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Filter touchdown event.
     *
     * @param event Touchdown event
     * @return `true` to allow subsequent operation
     */
    @Override
    public boolean onDown(MotionEvent event) {
        // Must return true. Otherwise GestureDetector drops the rest of the gesture, and onScroll
        // and onSingleTapUp never fire.
        return true;
    }

    /**
     * @param eventBegin Gesture event start
     * @param eventEnd   Gesture event end
     * @param distanceX  X scrolled distance
     * @param distanceY  Y scrolled distance
     * @return `true` when the gesture was handled
     */
    @Override
    public boolean onScroll(MotionEvent eventBegin, MotionEvent eventEnd, float distanceX, float distanceY) {
        // E runs only while F is set and H is clear, the state ShowHintAnimListener leaves.
        // Otherwise the event is left unhandled.
        if (activity.F && !activity.H) {
            // Called on every scroll event of a gesture while the condition holds, not once per
            // gesture.
            activity.E();
            return true;
        }
        return false;
    }

    /**
     * @param event Tapup operation event
     * @return `true` when the gesture was handled
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (activity.F && !activity.H) {
            activity.E();
            return true;
        }
        return false;
    }
}
