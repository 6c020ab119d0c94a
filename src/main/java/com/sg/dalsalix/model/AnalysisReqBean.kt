package com.sg.dalsalix.model

/**
 * 需求: explicit 明显需求, implicit 暗显需求.
 */
data class AnalysisReqBean(
    val explicit: String? = null,
    val implicit: String? = null,
)
