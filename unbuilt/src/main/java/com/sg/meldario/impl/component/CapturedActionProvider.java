/*
 * A no-argument function object that pairs one stored callback with one stored value and, when
 * invoked, hands both to one of five static handlers picked by variant. The value's expected type
 * depends on variant: a MutableFloatState for 0, an ArticleBean for 1, a MutableState for 2, a
 * String for 3, and a VoiceItemBean otherwise. A mismatch fails with ClassCastException when
 * invoke() runs, not at construction.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.sg.meldario.api.bean.ArticleBean;
import com.sg.meldario.api.bean.VoiceItemBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CapturedActionProvider implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    /**
     * Stored as Object so one class can carry any of the five payload types; invoke() casts it
     * back according to variant.
     */
    public final Object captured;
    public final Function1 callback;

    public CapturedActionProvider(Function1 callback, Object captured, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return HdHeartComponentKt$HdHeartComponent$2$1$1.notifyFillPercent(this.callback, (MutableFloatState) this.captured);
            case 1:
                return CheatsScreenKt.articleListItemClick(this.callback, (ArticleBean)this.captured);
            case 2:
                return TryRootComponentKt.forwardSendAndClear(this.callback, (MutableState)this.captured);
            case 3:
                return TrySystemTipComponentKt.invokeCopyCallback(this.callback, (String)this.captured);
            // Any variant other than 0 to 3, including negative values, lands here; unlike the
            // other branches, this handler takes the captured value before the callback.
            default:
                return VoiceCardGridKt.onVoiceCardClick((VoiceItemBean)this.captured, this.callback);
        }
    }
}
