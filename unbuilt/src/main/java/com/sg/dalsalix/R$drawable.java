/*
 * Holds the integer resource identifier for the drawable named ic_add; the private constructor
 * stops instantiation.
 */
package com.sg.dalsalix;

public final class R$drawable {
    public static int ic_add = 2131230937;

    private R$drawable() {
    }
}
