package com.sg.dalsalix.model

/**
 * 对方分析结果。Streamed in parts and merged, so every field may be null until its part arrives.
 * timeL is set when the finished result is cached; lastScope is the previous run's score.
 */
data class AnalysisDataBean(
    var st: AnalysisStBean? = null,
    var emo: List<EmotionRatio>? = null,
    var req: AnalysisReqBean? = null,
    var lang: List<Lang>? = null,
    var persona: List<AnalysisPersonaBean>? = null,
    var score: Int? = null,
    var lastScope: Int = 0,
    var timeL: Long? = null,
) {
    /**
     * 推荐回复人设: lang_style is the persona name.
     */
    data class Lang(
        val lang_style: String? = null,
        val desc: String? = null,
    )
}
