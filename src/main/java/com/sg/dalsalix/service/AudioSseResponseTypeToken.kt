package com.sg.dalsalix.service

import com.sg.dalsalix.model.AiStreamData
import com.sg.quaroro.model.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * 语音合成 SSE 事件数据的类型标记（用于 Gson 反序列化）
 */
class AudioSseResponseTypeToken : TypeToken<ApiResponse<AiStreamData>>()
