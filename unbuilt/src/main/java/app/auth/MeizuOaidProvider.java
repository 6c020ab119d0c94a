/*
 * Fixes OaidProvider2's two constructor arguments to a package string and an empty string.
 */
package app.auth;

public class MeizuOaidProvider extends OaidProvider2 {
    public MeizuOaidProvider() {
        super("com.meizu.flyme.openidsdk", "");
    }
}
