/*
 * Replays one of two text-and-modifier composable calls as a Function2 taking a Composer and an
 * int, and the last constructor argument chooses which call is made.
 */
package com.sg.dalsalix.component.voicechange;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RecordSendComposable implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final int changed;

    public RecordSendComposable(String str, Modifier modifier, int i, int i2) {
        // Variant 0 selects flagTwoComponentContent; every other value selects
        // flagOneComponentContent.
        this.variant = i2;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Both arguments are cast before the switch, so a wrong Composer or a null or non-Integer
        // second argument throws whichever variant is set.
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0:
                return RecordSendComponentKt.flagTwoComponentContent(this.text, this.modifier, this.changed, composer, intValue);
            default:
                return RecordSendComponentKt.flagOneComponentContent(this.text, this.modifier, this.changed, composer, intValue);
        }
    }
}
