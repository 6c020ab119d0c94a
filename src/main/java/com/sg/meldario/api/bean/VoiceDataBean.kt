package com.sg.meldario.api.bean

/**
 * 音色列表: info groups the voices by three nested keys (oal, then obsl, then pType). Any level may
 * be null.
 */
data class VoiceDataBean(
    val category: String? = null,
    val info: Map<String, Map<String, Map<String, List<VoiceItemBean>?>?>?>? = null,
)
