/*
 * Holds one shared, mutable static string key that any code can read or replace.
 */
package app.auth;

public abstract class ConfigKeys {

    public static String storeKey = "cl_jm_a1";
}
