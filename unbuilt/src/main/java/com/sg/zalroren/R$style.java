/*
 * Holds style resource IDs with type byte 0x13 as non-final static ints, in name order with wide
 * gaps between indexes.
 */
package com.sg.zalroren;

public final class R$style {
    private R$style() {}

    public static int APPTheme=0x7f130000;

    public static int HdLauncherTheme=0x7f130156;

    public static int LauncherTheme=0x7f130158;

    public static int TransparentTheme=0x7f13036f;
}
