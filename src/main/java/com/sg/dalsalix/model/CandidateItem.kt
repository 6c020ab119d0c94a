package com.sg.dalsalix.model

/**
 * 候选词
 */
data class CandidateItem(
    val id: String = "",
    val text: String = "",
    val desc: String = "",
)
