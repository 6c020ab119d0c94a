package app.ui.listeners;

import com.byazt.gny.yn;
import com.byazt.nf.gv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

/**
 * Listener passing the current video position to {@code gv.v()} while the activity's
 * {@code x()} holds.
 */
public class VideoProgressListener extends yn {

    public final TTVideoWebPageActivity activity;

    /**
     * @param activity Video web page activity
     */
    public VideoProgressListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback on video progress updated.
     *
     * @param current Current position
     * @param total   Total length
     */
    @Override
    public void onProgressUpdate(long current, long total) {
        // Checked on every update, so progress is dropped whenever x() is false. The total is
        // never used; only the current position reaches gv.v().
        if (activity.x()) {
            gv.v().yn(current);
        }
    }
}
