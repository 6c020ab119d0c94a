package com.sg.dalsalix.model

/**
 * 推荐人设: p is the persona name, desc the reason.
 */
data class AnalysisPersonaBean(
    val p: String? = null,
    val desc: String? = null,
)
