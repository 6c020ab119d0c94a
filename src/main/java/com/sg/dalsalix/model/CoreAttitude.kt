package com.sg.dalsalix.model

/**
 * 单条态度建议
 */
data class CoreAttitude(
    val attitude: String = "",
    val actions: String = "",
    val direction: String = "",
)
