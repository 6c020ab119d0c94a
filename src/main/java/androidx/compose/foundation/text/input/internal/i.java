/*
 * Holds static one-call helpers, each of which performs a single platform operation on its
 * argument and returns that result. No state is shared, so the methods can be called in any order.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.ActivityOptions;
import android.net.http.UploadDataSink;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

/** Static wrappers around platform APIs that only exist on newer Android versions. */
public abstract class i {
    public static void r(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }

    /**
     * Performs an unchecked cast, so an argument that is not a SegmentFinder throws
     * ClassCastException here.
     */
    public static SegmentFinder j(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void s(UploadDataSink uploadDataSink) {
        // Passing false reports that the chunk just read is not the final chunk of the upload
        // body.
        uploadDataSink.onReadSucceeded(false);
    }

    public static GraphemeClusterSegmentFinder i(CharSequence charSequence, TextPaint textPaint) {
        // Builds a new finder on each call, using the given text and paint.
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static void q() {
    }
}
