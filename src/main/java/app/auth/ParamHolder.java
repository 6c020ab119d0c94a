/*
 * Holds nothing; its constructor discards both of its arguments.
 */
package app.auth;

public class ParamHolder {
    public ParamHolder(final String ignoredActionName, final int seedUnused) {
    }
}
