/*
 * Replays one of two five-argument calls as a Function5, and the constructor's int chooses which
 * call is made.
 */
package com.sg.dalsalix.component.voicechange;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

import kotlin.jvm.functions.Function5;

public final class VoiceChangeFunction5 implements Function5 {
    // Selects which wrapped call invoke() makes.
    public final int variant;

    public VoiceChangeFunction5(int i) {
        // The variant is not checked, so only 0 reaches the String handler.
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.variant) {
            // Variant 0 casts all five arguments to String; any other variant casts them to
            // Context, ResolveInfo, Boolean, CharSequence and TextRange in that order and calls
            // ProcessTextApi23Impl.b.
            case 0:
                return KeyboardVoiceComponentKt.onVoiceTextChange((String) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5);
            default:
                return ProcessTextApi23Impl.b((Context) obj, (ResolveInfo) obj2, (Boolean) obj3, (CharSequence) obj4,
                        (TextRange) obj5);
        }
    }
}
