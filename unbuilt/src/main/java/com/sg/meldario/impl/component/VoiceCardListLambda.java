/*
 * A function object taking a Composer and flags, which re-runs one of three composables. Each
 * takes a modifier, a list, a changed mask, a defaults mask, the Composer and the per-call flags.
 * Variant 0 targets the voice card grid, 1 the emotion ratio card and any other value the comment
 * component. Only the target differs between branches; the captured fields are passed in the same
 * order in each.
 */
package com.sg.meldario.impl.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.dalsalix.component.replay.ContentAnalysisComponentKt;
import com.sg.synerel.impl.component.CommentComponentKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class VoiceCardListLambda implements Function2 {
    // Selects which composable invoke() recomposes.
    public final int variant;
    public final Modifier modifier;
    /**
     * The list reference is stored without copying, so changes the caller makes to it afterwards
     * are seen when invoke() runs.
     */
    public final List items;
    public final int changed;
    public final int defaults;

    public VoiceCardListLambda(Modifier modifier, List items, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer)composerArg;
                int intValue = ((Integer)flagsArg).intValue();
                return VoiceCardGridKt.updateVoiceCardGrid(this.modifier, this.items, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer)composerArg;
                int intValue2 = ((Integer)flagsArg).intValue();
                return ContentAnalysisComponentKt.updateEmotionRatioCard(this.modifier, this.items, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer)composerArg;
                int intValue3 = ((Integer)flagsArg).intValue();
                return CommentComponentKt.commentComponentScopeUpdate(this.modifier, this.items, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
