/*
 * Holds Android color resource IDs as public static ints. Each ID is built from the package byte
 * 0x7f, the type byte 0x06 and a 16-bit entry index, so every value here falls between 0x7f060000
 * and 0x7f06ffff. The values are keys into the resource table, not color words, so a caller must
 * resolve them through the resources before drawing.
 */
package com.sg.zalroren;

public final class R$color {
    /**
     * The private, empty constructor means no instance can be made, so all access goes through the
     * static fields.
     */
    private R$color() {}

    /**
     * The fields are not final, so Java does not treat them as compile-time constants. They cannot
     * appear as switch case labels or annotation values, and each read loads the field at run
     * time. Names sort with digits before letters, which is why color_00000000 and color_1A000000
     * come before the FF group and take the lowest indexes, 0x2f and 0x30.
     */
    public static int color_00000000=0x7f06002f;

    public static int color_1A000000=0x7f060030;

    public static int color_FF000000=0x7f060031;

    public static int color_FF02D065=0x7f060032;

    public static int color_FF099C50=0x7f060033;

    public static int color_FF0D48CC=0x7f060034;

    public static int color_FF0D4BCC=0x7f060035;

    public static int color_FF15BA52=0x7f060036;

    public static int color_FF1E1E22=0x7f060037;

    public static int color_FF212121=0x7f060038;

    /**
     * The entry index skips 0x39 between the previous field (0x38) and this one (0x3a). IDs in
     * this class are therefore not contiguous, and each must be read by name rather than reached
     * by adding an offset to a neighbour.
     */
    public static int color_FF2B3541=0x7f06003a;

    public static int color_FF2F77FF=0x7f06003b;

    public static int color_FF300058=0x7f06003c;

    public static int color_FF333333=0x7f06003d;

    public static int color_FF393B3F=0x7f06003e;

    public static int color_FF4D9FFF=0x7f06003f;

    public static int color_FF50DCD9=0x7f060040;

    public static int color_FF6300FF=0x7f060041;

    public static int color_FF666666=0x7f060042;

    public static int color_FF8274FF=0x7f060043;

    public static int color_FF868686=0x7f060044;

    public static int color_FF87A3EC=0x7f060045;

    public static int color_FF9291E7=0x7f060046;

    public static int color_FF92989E=0x7f060047;

    public static int color_FF9862FF=0x7f060048;

    public static int color_FF988DEB=0x7f060049;

    public static int color_FF999999=0x7f06004a;

    /**
     * The index jumps from 0x4a to 0x4c here, and it skips again at 0x52, 0x54, 0x57 and 0x5b
     * further down.
     */
    public static int color_FFA9AFB5=0x7f06004c;

    public static int color_FFADC4FF=0x7f06004d;

    public static int color_FFAFCEFF=0x7f06004e;

    public static int color_FFBFC0FC=0x7f06004f;

    public static int color_FFC48CF0=0x7f060050;

    public static int color_FFD0E5FE=0x7f060051;

    public static int color_FFD6DAEB=0x7f060053;

    public static int color_FFD9E1FF=0x7f060055;

    public static int color_FFE6F2FF=0x7f060056;

    public static int color_FFEDEBED=0x7f060058;

    public static int color_FFEDEBFF=0x7f060059;

    public static int color_FFEEA8F8=0x7f06005a;

    public static int color_FFF4F4F4=0x7f06005c;

    public static int color_FFF6C4FC=0x7f06005d;

    public static int color_FFFF0000=0x7f06005e;

    public static int color_FFFFFFFF=0x7f06005f;

    /**
     * After 0x5f the index jumps to 0xa3. The IDs still rise in field order, and no two fields
     * share a value.
     */
    public static int ic_launcher_background=0x7f0600a3;

    public static int ic_launcher_hongdou_background=0x7f0600a4;
}
