/*
 * Wraps RenderEffect.createBlurEffect with CLAMP tiling, so samples beyond the edges take the
 * nearest edge pixel.
 */
package com.sg.brisarex.utils;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/**
 * 模糊效果工具类
 */
public abstract class BlurEffectUtils
{
    public static RenderEffect createBlur(float radiusX, float radiusY, RenderEffect inputEffect)
    {
        return RenderEffect.createBlurEffect(radiusX, radiusY, inputEffect, Shader.TileMode.CLAMP);
    }
}
