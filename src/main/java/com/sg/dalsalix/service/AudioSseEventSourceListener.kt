/*
 * Turns an OkHttp server-sent event stream for speech synthesis into callbacks. Each event's data
 * is parsed with Gson into ApiResponse<AiStreamData>, and its message is rewritten through
 * MsgCoverUtils.errorMessage. The event then goes to onEvent when the code is 0, or to onError
 * when the code is nonzero or the data cannot be parsed. onClosed and onFailure share isCompleted,
 * so only the first of them to run fires its terminal callbacks.
 */
package com.sg.dalsalix.service

import com.google.gson.Gson
import com.sg.dalsalix.model.AiStreamData
import com.sg.quaroro.model.ApiResponse
import com.sg.quaroro.utils.MsgCoverUtils
import com.sg.beldelix.Logger
import com.sg.beldelix.toJson

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * 语音合成 SSE 监听器
 */
class AudioSseEventSourceListener(
    private val startTime: Long,
    private val onEvent: (String?, Int) -> Unit,
    private val onError: (String?) -> Unit,
    private val onComplete: () -> Unit,
    private val onFailureError: (String) -> Unit,
    private val onFailureComplete: () -> Unit
) : EventSourceListener() {
    /**
     * Set by whichever of onClosed or onFailure runs first; any later call to either one then does
     * nothing.
     */
    private var isCompleted = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        // Headers are logged as "name = value" pairs joined by semicolons.
        val headers = response.headers.joinToString(";") { "${it.first} = ${it.second}" }
        Logger.error("SSE onOpen 回调, 总耗时: ${System.currentTimeMillis() - startTime}ms, code: ${response.code}, headers: $headers")
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        super.onEvent(eventSource, id, type, data)
        Logger.error("SSE Event: type=$type, id=$id, data=$data")
        
        // Malformed JSON becomes null instead of throwing, and it is then handled as an error
        // below, with onError(null).
        val event = try {
            val type = AudioSseResponseTypeToken().type
            Gson().fromJson<ApiResponse<AiStreamData>>(data, type)
        } catch (e: Exception) {
            null
        }
        if (event != null) {
            event.message = MsgCoverUtils.errorMessage(event.code, event.message)
        }

        if (event != null && event.code == 0) {
            // 响应码为0表示成功，检查 data 是否为 null
            val data = event.data
            if (data != null) {
                // 有响应数据，取第一条内容
                val audioUrl = data.content?.firstOrNull()
                // Missing free_info or reserved_times gives 0; e.g. content ["u1","u2"] with
                // reserved_times 3 calls onEvent("u1", 3), while empty content gives onEvent(null,
                // 3).
                val reservedTimes = data.free_info?.reserved_times ?: 0
                onEvent(audioUrl, reservedTimes)
            } else {
                // 响应码为0但 data 为 null，不触发错误回调
                onEvent(null, 0)
            }
        } else {
            // 响应码非0或响应无法解析表示错误
            Logger.error("语音合成：响应错误${event?.message}")
            // The message is null when the data could not be parsed.
            onError(event?.message)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        if (!isCompleted) {
            isCompleted = true
            Logger.error("SSE Connection closed")
            Logger.error("语音合成：音频数据接收完成")
            onComplete()
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        super.onFailure(eventSource, t, response)
        if (!isCompleted) {
            isCompleted = true
            try {
                // 尝试解析请求失败时返回的响应体
                val errorResponse = response?.peekBody(Long.MAX_VALUE)?.string()?.let {
                    try {
                        Gson().fromJson<ApiResponse<AiStreamData>>(
                            it,
                            AudioSseErrorTypeToken().type
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                if (errorResponse != null) {
                    errorResponse.message = MsgCoverUtils.errorMessage(errorResponse.code, errorResponse.message)
                }
                Logger.error("语音合成：SSE请求失败返回非0状态码：${errorResponse?.toJson()}")
                // "未知错误" is used when there is no body, the body cannot be parsed, or its message
                // is null; onFailureError always runs before onFailureComplete.
                onFailureError(errorResponse?.message ?: "未知错误")
                onFailureComplete()
            } catch (e: Exception) {
                Logger.error("语音合成：SSE请求失败返回非0状态码：null")
                onFailureError("未知错误")
                onFailureComplete()
            }
        }
    }
}
