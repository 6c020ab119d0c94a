/*
 * Single-argument function that draws a shadow into the DrawScope it receives, using the color,
 * offsets and radius captured at construction; variant 0 calls drawTopShadow, and any other
 * variant calls drawBottomShadow.
 */
package com.sg.brisarex.utils;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DrawScopeEffectLambda implements Function1 {
    public final int variant;
    public final float offsetX;
    public final float offsetY;
    public final float radius;
    public final long color;

    @Override
    public final Object invoke(Object scope) {
        switch (this.variant) {
            case 0:
                // The drawing call's result is returned as is, and an argument that is not a
                // DrawScope throws ClassCastException.
                return CommonUtilsKt.drawTopShadow(this.color, this.offsetX, this.offsetY, this.radius, (DrawScope)scope);
            default:
                return CommonUtilsKt.drawBottomShadow(this.color, this.offsetX, this.offsetY, this.radius, (DrawScope)scope);
        }
    }



    public DrawScopeEffectLambda(float offsetX, float offsetY, float radius, int variant, long color) {
        this.variant = variant;
        this.color = color;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
    }
}
