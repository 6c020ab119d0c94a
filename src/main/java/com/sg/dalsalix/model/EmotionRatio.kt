package com.sg.dalsalix.model

/**
 * 情绪占比: n is the emotion name, r its share in percent.
 */
data class EmotionRatio(
    val n: String? = null,
    val r: Int = 0,
)
