/*
 * Turns a hex colour string into a Compose Color, adding a missing leading '#', and falls back to
 * a default colour when parsing fails.
 */
package com.sg.brisarex.utils

import androidx.compose.ui.graphics.Color

object ColorUtils {
    fun hexToComposeColor(hexString: String, defaultColor: Color = Color.Black): Color {
        return try {
            // 确保字符串格式正确，例如 "#RRGGBB" 或 "#AARRGGBB"
            val colorInt = android.graphics.Color.parseColor(if (hexString.startsWith("#")) hexString else "#$hexString")
            Color(colorInt)
        } catch (e: IllegalArgumentException) {
            // 如果输入的字符串格式错误，返回默认颜色
            e.printStackTrace()
            // Only IllegalArgumentException is caught; a malformed string returns defaultColor,
            // black unless another is given.
            defaultColor
        }
    }
}
