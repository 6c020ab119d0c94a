/*
 * Holds XML resource IDs with type byte 0x15 as non-final static ints. The indexes jump from
 * 0x0002 to 0x0008 at network_security_config.
 */
package com.sg.zalroren;

public final class R$xml {
    private R$xml() {}

    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;

    public static int file_paths=0x7f150002;

    public static int network_security_config=0x7f150008;

    public static int pangle_file_paths=0x7f150009;
}
