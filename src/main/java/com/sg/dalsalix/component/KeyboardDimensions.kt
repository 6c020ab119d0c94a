/*
 * Holds fixed keyboard container sizes: a 48 dp top menu, a 1.5 result-height multiplier and two
 * keyboard aspect ratios.
 */
package com.sg.dalsalix.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 键盘容器尺寸常量定义
 */
internal object KeyboardDimensions {
    // 键盘容器基础尺寸
    val topMenuHeight: Dp = 48.dp  // 顶部菜单高度
    
    // 高度调整
    const val analysisResultHeightMultiplier: Float = 1.5f  // 分析结果视图高度倍数
    
    // 键盘宽高比
    val inputKeyboardHeightAspectRatio: Float = 1.671875f
    /**
     * Lower than the input keyboard's 1.671875, so handwriting gets different proportions.
     */
    val handwritingKeyboardHeightAspectRatio: Float = 1.2901678f
}
