package com.sg.dalsalix.service

import com.sg.dalsalix.model.AiStreamData
import com.sg.quaroro.model.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * 语音合成 SSE 请求失败时响应体的类型标记
 */
class AudioSseErrorTypeToken : TypeToken<ApiResponse<AiStreamData>>()
