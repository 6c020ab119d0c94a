/*
 * Satisfies the GenLoginClickListener callbacks with empty bodies, so login-click start and
 * completion events are received and ignored.
 */
package app.auth;

import android.content.Context;

import com.cmic.gen.sdk.view.GenLoginClickListener;

import org.json.JSONObject;

public final class NoOpLoginClickListener implements GenLoginClickListener {
    @Override
    public void onLoginClickStart(Context context, JSONObject jsonObject) {
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
    }
}
