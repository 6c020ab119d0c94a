/*
 * Holds two captured objects and forwards them, together with the single argument given to invoke,
 * to one of five targets chosen by an explicit selector. Selectors 0 to 3 have their own cases,
 * and any other value goes to the FocusableNode branch. The invoke argument is cast per branch to
 * a Context, a placement scope, a content draw scope or a Throwable, so each instance must be
 * invoked with the kind of value its selector expects.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument callback; {@code selector} picks the target.
 */
public final class DispatchFunction1 implements Function1 {

    public final int selector;

    public final Object first;

    public final Object second;

    /**
     * Takes the selector from the caller with no check, so first and second must already have the
     * types the chosen branch casts them to.
     */
    public DispatchFunction1(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {

        switch (this.selector) {
            case 0:
                return AndroidExternalSurface_androidKt.a(((Function1) this.first), ((AndroidExternalSurfaceState) this.second), ((Context) argument));
            case 1:
                return MarqueeModifierNode.b(((Placeable) this.first), (MarqueeModifierNode) this.second, (Placeable.PlacementScope) argument);
            case 2:
                return BorderModifierNode.d(((Path) this.first), (Brush) this.second, (ContentDrawScope) argument);
            case 3:
                return BorderModifierNode.b((Outline.Generic) this.first, (Brush) this.second, (ContentDrawScope) argument);
            // Covers selector 4 and every unlisted value. A null argument passes the cast to
            // Throwable, because casting null never fails in Java.
            default:
                return FocusableNode.b(((MutableInteractionSource) this.first), ((Interaction) this.second), (Throwable) argument);
        }
    }
}
