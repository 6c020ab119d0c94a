package com.sg.dalsalix.component

/**
 * 键盘数据封装类
 * 
 * 将键盘状态和回调函数封装在一起，便于传递
 */
data class KeyboardData(
    val state: KeyboardState,
    val callbacks: KeyboardCallbacks
)
