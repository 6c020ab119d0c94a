@file:JvmName("SkinManagerKt")

package com.sg.quanemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Composable that provides skinned context to its content.
 * Allows Composables to access skinned resources.
 */
@Composable
fun SkinSupport(
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Reading this state subscribes the composition, so applying or clearing a skin recomposes
    // here.
    val skinUpdate by SkinLoader.skinUpdateState
    // 当 skinUpdate 变化时，重新计算皮肤上下文，确保使用最新皮肤
    val skinContext = remember(skinUpdate) {
        SkinManager.getSkinContext(context)
    }
    
    // Descendants reading LocalContext get the skinned context.
    CompositionLocalProvider(
        LocalContext provides skinContext
    ) {
        content()
    }
}

/**
 * Composable that gets a color from skinned resources.
 */
@Composable
fun rememberSkinColor(colorId: Int): Color {
    val context = LocalContext.current
    val skinUpdate by SkinLoader.skinUpdateState
    // The color is read again whenever a skin is applied or cleared.
    return remember(skinUpdate, colorId) {
        Color(SkinManager.getColor(context, colorId))
    }
}
