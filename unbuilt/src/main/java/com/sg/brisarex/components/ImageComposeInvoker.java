/*
 * Holds the modifier, drawable and scale type of an image composable, plus the changed and
 * defaultFlags words. When invoked with a Composer and an int, it replays them into
 * NinePathImageComponentKt. kind picks LogoPreviewOther for 0 and LogoPreviewSend otherwise. Both
 * receive the same five stored values in the same order, followed by the two call-time arguments.
 */
package com.sg.brisarex.components;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ImageComposeInvoker implements Function2 {

    // Selects which composable restart callback is invoked.
    public final int kind;

    public final Modifier modifier;
    public final Drawable drawable;
    public final ImageView.ScaleType scaleType;
    public final int changed;
    /**
     * Passed just after changed. Swapping the two constructor arguments would still compile but
     * would hand each callback the wrong word, since both are plain ints.
     */
    public final int defaultFlags;

    public ImageComposeInvoker(Modifier modifier, Drawable drawable, ImageView.ScaleType scaleType, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.drawable = drawable;
        this.scaleType = scaleType;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Any kind other than 0, including negatives, selects LogoPreviewSend.
        switch (this.kind) {
            case 0:
                return NinePathImageComponentKt.LogoPreviewOther$lambda$0(this.modifier, this.drawable, this.scaleType, this.changed, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
            default:
                return NinePathImageComponentKt.LogoPreviewSend$lambda$0(this.modifier, this.drawable, this.scaleType, this.changed, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
        }
    }
}
