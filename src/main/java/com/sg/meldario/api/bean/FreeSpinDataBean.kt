package com.sg.meldario.api.bean

import java.util.HashMap

/**
 * 语音积分信息
 */
data class FreeSpinDataBean(
    val status: Int,
    var free_info: FreeInfoBean?,
    var voice_free_info: HashMap<String, FreeInfoBean>?,
)
