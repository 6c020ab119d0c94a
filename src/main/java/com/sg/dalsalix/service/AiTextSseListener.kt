/*
 * Listens to an OkHttp server-sent event stream and parses each event's data as an ApiResponse of
 * AiStreamData. On code 0 it passes the data to onEventCallback; otherwise it passes the mapped
 * message to onErrorCallback. A failed event does not end the stream. onFailure and onClosed share
 * isCompleted, so only the first of them reports. Failure calls onFailureErrorCallback and then
 * onFailureCompleteCallback, while close calls onCompleteCallback.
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
import com.google.gson.reflect.TypeToken

class AiTextSseListener(
    private val startTime: Long,
    private val onEventCallback: (AiStreamData?) -> Unit,
    private val onErrorCallback: (String?) -> Unit,
    private val onCompleteCallback: () -> Unit,
    private val onFailureErrorCallback: (String?) -> Unit,
    private val onFailureCompleteCallback: () -> Unit
) : EventSourceListener() {

    /**
     * Set by whichever of onFailure or onClosed runs first, so the other one then does nothing.
     */
    private var isCompleted = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        // Elapsed time since the caller's startTime, covering the whole wait until the response
        // opened; for example, a start of 1000 and a current time of 1350 gives 350ms.
        val totalTime = System.currentTimeMillis() - startTime
        val headersString = response.headers.joinToString(";") { "${it.first}: ${it.second}" }
        Logger.error("SSE onOpen 回调, 总耗时: ${totalTime}ms, code: ${response.code}, headers: $headersString")
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        super.onEvent(eventSource, id, type, data)
        Logger.error("SSE Event: type=$type, id=$id, data=$data")
        // Malformed JSON yields null here instead of throwing, which routes the event to
        // onErrorCallback with a null message.
        var result = try {
            Gson().fromJson<ApiResponse<AiStreamData>>(data, object : TypeToken<ApiResponse<AiStreamData>>() {}.type)
        } catch (e: Exception) {
            null
        }
        result?.let {
            // Replaces the message with whatever MsgCoverUtils.errorMessage returns for the code
            // and the original message, before any callback sees it.
            it.message = MsgCoverUtils.errorMessage(it.code, it.message)
        }
        // Only code 0 counts as success; the data may still be null and is passed on as is.
        if (result != null && result.code == 0) {
            onEventCallback(result.data)
        } else {
            Logger.error("SSE请求失败返回非0状态码：" + if (result != null) result.toJson() else null)
            onErrorCallback(result?.message)
        }
    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        super.onFailure(eventSource, t, response)
        if (!isCompleted) {
            isCompleted = true
            try {
                // peekBody reads a copy of the body without consuming it; a null response, as when
                // no response arrived, skips parsing and reports a null message.
                val errorBody = response?.peekBody(Long.MAX_VALUE)?.string()
                val result = if (errorBody != null) {
                    try {
                        Gson().fromJson<ApiResponse<AiStreamData>>(
                            errorBody,
                            object : TypeToken<ApiResponse<AiStreamData>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                } else null
                result?.let {
                    it.message = MsgCoverUtils.errorMessage(it.code, it.message)
                }
                Logger.error("SSE请求失败onFailure：${result.toJson()}")
                onFailureErrorCallback.invoke(result?.message)
                onFailureCompleteCallback.invoke()
            } catch (e: Exception) {
                Logger.error("SSE请求失败onFailure：${null.toJson()}")
                onFailureErrorCallback.invoke(null)
                onFailureCompleteCallback.invoke()
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        // A close after a failure is ignored, so the normal completion callback does not follow a
        // failure report.
        if (!isCompleted) {
            isCompleted = true
            Logger.error("SSE Connection closed")
            onCompleteCallback.invoke()
        }
    }

}
