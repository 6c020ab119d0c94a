package com.sg.quanemex

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Context whose resources are the active skin's, so lookups through it (colors, fonts, Lottie)
 * see the skin while everything else behaves like [base].
 */
internal class SkinContextWrapper(
    base: Context,
    private val skinResources: SkinResources
) : ContextWrapper(base) {

    override fun getResources(): Resources = skinResources
}
