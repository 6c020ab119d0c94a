/*
 * Converts between dp and pixel values for Compose. Each conversion comes in two forms: a
 * @Composable one that reads the density from LocalDensity during composition, and a plain one
 * that takes an explicit Density for code outside composition. The internal dp and sp properties
 * below wrap numbers without any density scaling.
 */
package com.sg.brisarex.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * dp值转成px值
 */
@Composable
fun dpToPx(dp: Int): Float {
    return with(LocalDensity.current) {
        dp.dp.toPx()
    }
}

/**
 * dp值转成px值
 */
fun Int.dpToPx(density: Density): Float {
    return with(density) {
        dp.toPx()
    }
}

/**
 * Dp 转 Px
 */
@Composable
fun Dp.toPx(): Float {
    return with(LocalDensity.current) {
        toPx()
    }
}

/**
 * Dp 转 Px
 */
fun Dp.toPx(density: Density): Float {
    return with(density) { toPx() }
}

/**
 * Dp 转 Int Px
 */
@Composable
fun Dp.toIntPx(): Int {
    return with(LocalDensity.current) {
        // toInt truncates toward zero, so 10.7f px becomes 10.
        toPx().toInt()
    }
}

/**
 * Dp 转 Int Px
 */
fun Dp.toIntPx(density: Density): Int {
    return with(density) { toPx().toInt() }
}

/**
 * Returns the number unchanged as a Float, not as a Compose TextUnit.
 */
internal inline val Float.sp: Float
    get() = this

internal inline val Int.sp: Float
    get() = toFloat()

internal inline val Float.dp: Dp
    get() = Dp(this)

internal inline val Int.dp: Dp
    get() = Dp(toFloat())

/**
 * Float to Dp
 */
fun Float.toDp(density: Density): Dp {
    // The Float is read as pixels and divided by the density, so 300f at density 3 gives 100.dp.
    return with(density) { toDp() }
}

/**
 * Float to Dp
 */
@Composable
fun Float.toDp(): Dp {
    return with(LocalDensity.current) {
        toDp()
    }
}

/**
 * Int to Dp
 */
fun Int.toDp(density: Density): Dp {
    return with(density) { toDp() }
}

/**
 * Int to Dp
 */
@Composable
fun Int.toDp(): Dp {
    return with(LocalDensity.current) {
        toDp()
    }
}
