/*
 * Maps a manufacturer name, matched exactly and case-sensitively against upper-case literals, to
 * an OperatorSupport strategy through a numeric vendor code held in a shared static field.
 */
package app.auth;

public abstract class DeviceStrategyFactory {
    public static int vendorCode;

    /**
     * Synchronized because every call rewrites the static vendorCode; a null name throws on the
     * first equals call.
     */
    public static synchronized OperatorSupport forManufacturer(String manufacturer) {
        // Reset first so that an unmatched name falls to the default branch and returns null; the
        // names are distinct, so at most one check below assigns.
        vendorCode = -1;
        if (manufacturer.equals("SAMSUNG")) {
            vendorCode = 10;
        }
        if (manufacturer.equals("XIAOMI")) {
            vendorCode = 5;
        }
        if (manufacturer.equals("BLACKSHARK")) {
            vendorCode = 4;
        }
        if (manufacturer.equals("IQOO")) {
            vendorCode = 1;
        }
        if (manufacturer.equals("OPPO")) {
            vendorCode = 0;
        }
        if (manufacturer.equals("VIVO")) {
            vendorCode = 2;
        }
        if (manufacturer.equals("HONOR")) {
            vendorCode = 6;
        }
        if (manufacturer.equals("MEIZU")) {
            vendorCode = 9;
        }
        if (manufacturer.equals("REDMI")) {
            vendorCode = 3;
        }
        if (manufacturer.equals("HUA_WEI")) {
            vendorCode = 7;
        }
        if (manufacturer.equals("HUAWEI")) {
            vendorCode = 8;
        }
        // Several codes share a strategy: for example "REDMI" gives 3 and "XIAOMI" gives 5, and
        // both return OaidProvider.
        switch (vendorCode) {
            case 0:
                return new OppoStrategy();
            case 1:
            case 2:
                return new VivoOaidProvider();
            case 3:
            case 4:
            case 5:
                return new OaidProvider();
            case 6:
            case 7:
            case 8:
                return new HuaweiHonorStrategy();
            case 9:
                return new MeizuOaidProvider();
            case 10:
                return new SamsungStrategy();
            default:
                return null;
        }
    }
}
