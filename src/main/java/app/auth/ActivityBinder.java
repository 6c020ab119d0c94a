/*
 * Declares one callback that hands an Activity to an implementer.
 */
package app.auth;

import android.app.Activity;

public interface ActivityBinder {
    void bindActivity(Activity activity);
}
