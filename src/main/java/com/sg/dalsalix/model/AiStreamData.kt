package com.sg.dalsalix.model

import android.os.Parcelable
import com.sg.meldario.api.bean.FreeInfoBean
import kotlinx.parcelize.Parcelize

/**
 * AI 流式响应解析结果
 */
@Parcelize
data class AiStreamData(
    /** 消息状态 */
    val status: Int = 0,
    /** 文本内容列表 */
    val content: List<String>? = null,
    val free_info: FreeInfoBean? = null
) : Parcelable
