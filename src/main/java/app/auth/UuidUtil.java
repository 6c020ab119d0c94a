/*
 * Builds random UUID strings with hyphens removed, leaving 32 hex characters.
 */
package app.auth;

import java.util.UUID;

public abstract class UuidUtil {
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
