/*
 * Puts off producing a value from a SettingsActivity until invoke runs, and kind chooses between
 * two static factories.
 */
package com.sg.brivotra.impl;

import kotlin.jvm.functions.Function0;

public final class SettingsActivityProvider implements Function0 {
    // Selects which SettingsActivity value is produced.
    public final int kind;
    public final SettingsActivity activity;

    public SettingsActivityProvider(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, including negatives, goes to createAlternateValue.
        switch (kind) {
            case 0:
                return SettingsActivity.createValue(activity);
            default:
                return SettingsActivity.createAlternateValue(activity);
        }
    }
}
