package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.byazt.icg.gj;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

/**
 * Click listener for mute button.
 * <p>
 * This class assumes `TTNativePageActivity` class has a publicly
 * accessible boolean variable `G` and a variable `E` whose `ja` method
 * receives the new state.
 */
public class MuteToggleClickListener implements View.OnClickListener {

    public final TTNativePageActivity activity;
    public final ImageView imageView;

    /**
     * @param activity  Native web page activity
     * @param imageView Mute icon view
     */
    public MuteToggleClickListener(TTNativePageActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * @param view Clicked view
     */
    @Override
    public void onClick(View view) {
        // G is flipped first, so the icon and E.ja both get the new state: tt_mute while muted,
        // tt_unmute otherwise.
        activity.G = !activity.G;
        gj.yn(activity.l_3, activity.G ? "tt_mute" : "tt_unmute", imageView, 320);
        activity.E.ja(activity.G);
    }
}
