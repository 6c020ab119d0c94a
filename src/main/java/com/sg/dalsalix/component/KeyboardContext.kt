/*
 * Hands one KeyboardState and one KeyboardCallbacks to every composable inside content through
 * composition locals.
 */
package com.sg.dalsalix.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Reads null outside ProvideKeyboardData, so readers must handle a missing provider.
 */
val LocalKeyboardState = compositionLocalOf<KeyboardState?> { null }
val LocalKeyboardCallbacks = compositionLocalOf<KeyboardCallbacks?> { null }

@Composable
fun ProvideKeyboardData(
    state: KeyboardState,
    callbacks: KeyboardCallbacks,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalKeyboardState provides state,
        LocalKeyboardCallbacks provides callbacks,
        content = content
    )
}
