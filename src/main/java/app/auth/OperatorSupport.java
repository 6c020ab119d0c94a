/*
 * Declares context-based queries for whether an operator is supported or enabled, and its type.
 */
package app.auth;

import android.content.Context;

public interface OperatorSupport {
    boolean isSupported(Context context);

    boolean isEnabled(Context context);

    String getOperatorType(Context context);
}
