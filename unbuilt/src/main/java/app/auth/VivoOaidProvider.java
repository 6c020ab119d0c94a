/*
 * Fixes OaidProvider2's arguments to com.vivo.vms.IdProvider and the path IdentifierId/OAID.
 */
package app.auth;

public class VivoOaidProvider extends OaidProvider2 {
    public VivoOaidProvider() {
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
