/*
 * Holds the integer resource identifier for the XML resource named method; the private constructor
 * stops instantiation.
 */
package com.sg.dalsalix;

public final class R$xml {
    public static int method = 2132082695;

    private R$xml() {
    }
}
