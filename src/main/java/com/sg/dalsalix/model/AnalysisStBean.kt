package com.sg.dalsalix.model

/**
 * 核心态度: s holds the suggested attitudes in order.
 */
data class AnalysisStBean(
    val t: String? = null,
    val s: List<CoreAttitude>? = null,
)
