/*
 * Holds drawable resource IDs, type byte 0x08, as non-final static ints that rise in alphabetical
 * name order.
 */
package com.sg.zalroren;

public final class R$drawable {
    private R$drawable() {}

    public static int base_theme=0x7f080079;

    public static int hd_theme=0x7f0800d8;

    public static int ic_emotion_arrow_down=0x7f0800e3;

    public static int ic_emotion_arrow_up=0x7f0800e4;

    public static int ic_emotion_index_icon=0x7f0800e5;
}
